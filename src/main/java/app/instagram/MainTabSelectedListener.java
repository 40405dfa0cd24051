package app.instagram;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab bar listener for FilesFragment. Only the selection callback does anything.
 */
public class MainTabSelectedListener implements TabLayout.d_2 {
   public final FilesFragment fragment;

   @Override
   public void a(TabLayout.Tab tab) {
   }

   // selecting a tab shows its page
   @Override
   public void c(TabLayout.Tab tab) {
      fragment.viewPager.setCurrentItem(tab.d);
   }

   @Override
   public void b(TabLayout.Tab tab) {
   }

   public MainTabSelectedListener(FilesFragment fragment) {
      this.fragment = fragment;
   }
}
