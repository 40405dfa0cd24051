/*
 * Swaps between the native ad card and the banner image: I() shows the card and hides the image,
 * and u(int) does the reverse and ignores its argument. HomeFragment hands it to the ad loader
 * builder through E1.
 */
package app.instagram;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public class AdVisibilityCallback extends c4.c_2 {

    public final CardView adCard;
    public final ImageView adImage;

    public AdVisibilityCallback(
            HomeFragment fragment, CardView adCard, ImageView adImage) {
        this.adCard = adCard;
        this.adImage = adImage;
    }

    @Override
    public void I() {
        adCard.setVisibility(View.VISIBLE);
        adImage.setVisibility(View.GONE);
    }

    @Override
    public void u(int i) {
        adCard.setVisibility(View.GONE);
        adImage.setVisibility(View.VISIBLE);
    }
}
