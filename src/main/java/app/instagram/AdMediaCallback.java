/*
 * Callback registered with the ad controller in HomeNativeAdListener; its constructor ignores the
 * fragment and its a() override does nothing.
 */
package app.instagram;

public class AdMediaCallback extends c4.s_2.a {

    public AdMediaCallback(HomeFragment fragment) {
    }

    @Override
    public void a() {
    }

}
