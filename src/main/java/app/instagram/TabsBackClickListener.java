package app.instagram;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Back-arrow handler that calls onBackPressed only when getActivity() is not null.
 */
public class TabsBackClickListener implements View.OnClickListener {
   public final Fragment fragment;

   public TabsBackClickListener( Fragment filesFragment) {
      this.fragment = filesFragment;
   }

   public void onClick(View view) {
      if (fragment.getActivity() != null) {
         fragment.getActivity().onBackPressed();
      }

   }
}
