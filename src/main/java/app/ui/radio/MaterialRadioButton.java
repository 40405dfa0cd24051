/*
 * A radio button that can tint itself from the current theme. The constructor wraps the context in
 * a theme overlay, reads an explicit button tint and a useMaterialThemeColors flag from the styled
 * attributes, and applies the explicit tint at once. The theme-based tint is built lazily and
 * cached in tintList. It is applied through setUseMaterialThemeColors, or on window attach when
 * the flag is set and no tint exists.
 */
package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

public class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Each row lines up with the same index in rbColors; a negative attribute means that state must
   * be absent. ColorStateList uses the first row that matches, so the order matters.
   */
  public static final int[][] CHECKED_STATE_COLORS =
          new int[][] {
                  new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                  new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                  new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                  new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
          };

  /**
   * Built once from the theme at first use and then reused, so a later theme change doesn't
   * rebuild it.
   */
  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
            MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
            attrs,
            R.attr.radioButtonStyle);

    // This is the overlay-wrapped context passed to super, so the attributes below resolve against
    // the overlay.
    Context materialButtonContext = getContext();
    TypedArray a =
            ThemeEnforcement.obtainStyledAttributes(
                    materialButtonContext,
                    attrs,
                    com.google.android.material.R.styleable.MaterialRadioButton,
                    R.attr.radioButtonStyle,
                    R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Index 0: button tint, index 1: use material theme colors.
    if (a.hasValue(0)) {
      CompoundButtonCompat.setButtonTintList(
              this, MaterialResources.getColorStateList(materialButtonContext, a, 0));
    }
    useMaterialThemeColors = a.getBoolean(1, false);
    // The TypedArray must not be read after recycle.
    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int[] rbColors = new int[CHECKED_STATE_COLORS.length];
      // layer draws the second color over colorSurface at the given alpha: enabled and checked
      // uses colorControlActivated fully, enabled and unchecked uses colorOnSurface at 0.54, and
      // both disabled states use it at 0.38.
      rbColors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
      rbColors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      rbColors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      rbColors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      tintList = new ColorStateList(CHECKED_STATE_COLORS, rbColors);
    }
    return tintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Applied on attach only while useMaterialThemeColors is set and getButtonTintList(this)
    // returns null.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Passing false sets the tint to null, which also removes a tint that came from attributes.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    CompoundButtonCompat.setButtonTintList(
            this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }


}
