/*
 * Home screen with three buttons, each opening a download screen, plus a native ad loaded in
 * onCreateView. The ad loader is built step by step on the ak2 builder: HomeNativeAdListener, the
 * native options and AdVisibilityCallback are handed to it, N2 yields what c4.d_2 wraps, and O2
 * sends the request. Every remote call catches and drops RemoteException, so a failed step is
 * skipped and the later steps still run.
 */
package app.instagram;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import f5.ak2;
import f5.fb;
import f5.fj2;
import f5.h5_2;
import f5.oj2;
import f5.pi2;
import f5.q2_2;
import f5.sj2;
import f5.ti2;
import f5.xl2;

import app.util.AppUtils;

public class HomeFragment extends Fragment implements View.OnClickListener {

    public static final int START_INDEX = 0;

    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView whatsAppButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // ivAd and cvAd go to AdVisibilityCallback; adView goes to HomeNativeAdListener, which
        // fills it with the loaded ad.
        ImageView ivAd = (ImageView) view.findViewById(R.id.iv_banner);
        CardView cvAd = (CardView) view.findViewById(R.id.cv_native_ad);
        LinearLayout adView = (LinearLayout) view.findViewById(R.id.native_ad_container);

        FragmentActivity context = getActivity();
        String adUnitId = getString(R.string.admob_native);
        c4.o_2.k(context, "context cannot be null");
        fj2 builderFactory = sj2.j.b;
        fb adapterCreator = new fb();
        // Every later ad step goes through this builder, which is cast to ak2 from the result of
        // b.
        ak2 loaderBuilder = (ak2) new oj2(builderFactory, context, adUnitId, adapterCreator).b(context, false);
        HomeNativeAdListener nativeAdListener = new HomeNativeAdListener(this, adView);
        try {
            loaderBuilder.H1(new h5_2(nativeAdListener));
        } catch (RemoteException e) {
        }
        c4.t_2.a videoOptionsBuilder = new c4.t_2.a();
        c4.d_2 adLoader = null;
        // The video options come from a builder left at its defaults.
        c4.t_2 videoOptions = new c4.t_2(videoOptionsBuilder, null);
        e4.c_2.a nativeOptionsBuilder = new e4.c_2.a();
        // The video options must be stored in d before a() builds the native options, which are
        // then handed to W2 wrapped in q2_2.
        nativeOptionsBuilder.d = videoOptions;
        e4.c_2 nativeOptions = nativeOptionsBuilder.a();
        try {
            loaderBuilder.W2(new q2_2(nativeOptions));
        } catch (RemoteException e) {
        }
        AdVisibilityCallback adListener = new AdVisibilityCallback(this, cvAd, ivAd);
        try {
            loaderBuilder.E1(new pi2(adListener));
        } catch (RemoteException e) {
        }
        try {
            adLoader = new c4.d_2(context, loaderBuilder.N2());
        } catch (RemoteException e) {
        }
        // The request is built with no custom settings.
        c4.e_2 adRequest = new c4.e_2.a().a();
        xl2 requestData = adRequest.a;
        try {
            // With no loader built, because N2() threw, no ad is requested.
            if (adLoader != null) {
                adLoader.b.O2(ti2.a(adLoader.a, requestData));
            }
        } catch (RemoteException e) {
        }

        // This fragment is the click listener for all three buttons, and onClick tells them apart
        // by view id.
        facebookButton = view.findViewById(R.id.fbContainer);
        whatsAppButton = view.findViewById(R.id.whatsContainer);
        instagramButton = view.findViewById(R.id.instaContainer);

        facebookButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);

        AppUtils.hideKeyboard(getActivity());

        return view;
    }

    /**
     * Each button opens its screen through AppUtils.showFragment and then logs a select_content
     * event. An IllegalStateException from showFragment is printed and swallowed, so the event is
     * logged even when showFragment threw.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.instaContainer:
                try {
                    AppUtils.showFragment(getContext(), new MainFragment());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                AppUtils.logContentSelect("instaContainer", "InstagramButton", "select_content");
                break;
            case R.id.whatsContainer:
                try {
                    AppUtils.showFragment(getContext(), new WhatsAppDownloadFragment());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                AppUtils.logContentSelect("whatsContainer", "WhatsAppButton", "select_content");
                break;

            case R.id.fbContainer:
                try {
                    AppUtils.showFragment(getContext(), new FacebookDownloadFragment());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                AppUtils.logContentSelect("fbContainer", "FacebookButton", "select_content");
                break;
            default:
                break;
        }
    }


}
