/*
 * Keeps a WebView in step with the tabs: position 0 pauses the static DownloadFragment.webView,
 * position 1 resumes it, and every selection moves the host's viewPager to the chosen page.
 * Positions above 1 only move the pager.
 */
package app.instagram;

import com.google.android.material.tabs.TabLayout;

import app.download.DownloadFragment;

public class MainTabListener implements TabLayout.OnTabSelectedListener {

    public final FacebookDownloadFragment host;




    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(tab.getPosition() == 0){
            DownloadFragment.webView.onPause();
        }
        if(tab.getPosition() == 1){
            DownloadFragment.webView.onResume();
        }
        host.viewPager.setCurrentItem(tab.getPosition());
 }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public MainTabListener(FacebookDownloadFragment host) {
        this.host = host;
    }

}
