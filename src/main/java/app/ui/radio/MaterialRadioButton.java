package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import n6.l_2;

import o.r_2;

import u5.b_2;

public class MaterialRadioButton extends r_2 {

  /**
   * Row order matches the rbColors indices; the first matching row wins, so specific states
   * precede general ones.
   */
  public static final int[][] CHECKED_STATE_COLORS =
          new int[][] {
                  new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                  new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                  new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                  new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
          };

  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
            x6.a.a(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
            attrs,
            R.attr.radioButtonStyle);

    Context materialButtonContext = getContext();
    TypedArray a =
            l_2.d(
                    materialButtonContext,
                    attrs,
                    b_2.p,
                    R.attr.radioButtonStyle,
                    R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Index 0: button tint, index 1: use material theme colors.
    if (a.hasValue(0)) {
      y.b_2.P(
              this, u5.a.p(materialButtonContext, a, 0));
    }
    // Read before recycle; the TypedArray must not be used afterwards.
    useMaterialThemeColors = a.getBoolean(1, false);
    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached; later theme changes do not rebuild it.
    if (tintList == null) {
      int colorControlActivated = u5.a.o(this, R.attr.colorControlActivated);
      int colorOnSurface = u5.a.o(this, R.attr.colorOnSurface);
      int colorSurface = u5.a.o(this, R.attr.colorSurface);
      int[] rbColors = new int[CHECKED_STATE_COLORS.length];
      // Same index as CHECKED_STATE_COLORS: 1f for checked-enabled, 0.54f for unchecked-enabled,
      // 0.38f for both disabled rows.
      rbColors[0] = u5.a.H(colorSurface, colorControlActivated, 1f);
      rbColors[1] = u5.a.H(colorSurface, colorOnSurface, 0.54f);
      rbColors[2] = u5.a.H(colorSurface, colorOnSurface, 0.38f);
      rbColors[3] = u5.a.H(colorSurface, colorOnSurface, 0.38f);
      tintList = new ColorStateList(CHECKED_STATE_COLORS, rbColors);
    }
    return tintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Applied on attach only while useMaterialThemeColors is set and y.b_2.v(this) returns null.
    if (useMaterialThemeColors && y.b_2.v(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Passing false sets the tint to null rather than restoring the attribute value.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    y.b_2.P(
            this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }


}
