package app.instagram;

import android.view.View;

/**
 * Back-arrow handler that calls onBackPressed only when f() is not null.
 */
public class TabsBackClickListener implements View.OnClickListener {
   public final FilesFragment fragment;

   public TabsBackClickListener( FilesFragment filesFragment) {
      this.fragment = filesFragment;
   }

   public void onClick(View view) {
      if (fragment.f() != null) {
         fragment.f().onBackPressed();
      }

   }
}
