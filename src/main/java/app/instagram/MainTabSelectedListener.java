/*
 * Moves the FilesFragment pager to the page of whichever tab is selected; unselect and reselect do
 * nothing. The fragment's viewPager is read at selection time, so it must be set first.
 */
package app.instagram;

import com.google.android.material.tabs.TabLayout;

public class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
   public final FilesFragment fragment;

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
   }

   // selecting a tab shows its page
   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      fragment.viewPager.setCurrentItem(tab.getPosition());
   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }

   public MainTabSelectedListener(FilesFragment fragment) {
      this.fragment = fragment;
   }
}
