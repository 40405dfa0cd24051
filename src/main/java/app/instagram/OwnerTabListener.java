package app.instagram;

import com.google.android.material.tabs.TabLayout;

/**
 * Value 0 pauses the static browse WebView and 1 resumes it; the same value then selects the pager
 * page.
 */
public class OwnerTabListener implements TabLayout.d_2 {

    public final MainFragment host;

    @Override
    public void c(TabLayout.Tab tab) {
        if(tab.d == 0){
            InstaBrowseFragment.webView.onPause();
        }
        if(tab.d == 1){
            InstaBrowseFragment.webView.onResume();
        }
        host.pager.setCurrentItem(tab.d);
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    public OwnerTabListener(MainFragment host) {
        this.host = host;
    }

}
