package app.instagram;

import com.google.android.material.tabs.TabLayout;

import app.download.DownloadFragment;

/**
 * Value 0 pauses the static WebView in DownloadFragment and 1 resumes it; the same value then
 * selects the host's pager page.
 */
public class MainTabListener implements TabLayout.d_2 {

    public final FacebookDownloadFragment host;




    @Override
    public void c(TabLayout.Tab tab) {
        if(tab.d == 0){
            DownloadFragment.webView.onPause();
        }
        if(tab.d == 1){
            DownloadFragment.webView.onResume();
        }
        host.viewPager.setCurrentItem(tab.d);
 }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    public MainTabListener(FacebookDownloadFragment host) {
        this.host = host;
    }

}
