package app.instagram;

import android.view.View;

/**
 * Forwards a back-arrow tap to onBackPressed, and skips it when getActivity() returns null.
 */
public class WhatsAppBackClickListener implements View.OnClickListener {
   public final WhatsAppDownloadFragment fragment;

   public WhatsAppBackClickListener(WhatsAppDownloadFragment whatsAppDownloadFragment) {
      this.fragment = whatsAppDownloadFragment;
   }

   public void onClick(View view) {
      if (fragment.getActivity() != null) {
         this.fragment.getActivity().onBackPressed();
      }

   }
}
