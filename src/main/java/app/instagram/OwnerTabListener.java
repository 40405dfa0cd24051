/*
 * Keeps the browse page in step with MainFragment's tabs: position 0 pauses the static
 * InstaBrowseFragment.webView, position 1 resumes it, and every selection moves host.pager to the
 * chosen page.
 */
package app.instagram;

import com.google.android.material.tabs.TabLayout;

public class OwnerTabListener implements TabLayout.OnTabSelectedListener {

    public final MainFragment host;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(tab.getPosition() == 0){
            InstaBrowseFragment.webView.onPause();
        }
        if(tab.getPosition() == 1){
            InstaBrowseFragment.webView.onResume();
        }
        host.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public OwnerTabListener(MainFragment host) {
        this.host = host;
    }

}
