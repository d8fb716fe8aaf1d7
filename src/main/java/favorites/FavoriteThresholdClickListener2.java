/*
 * Dialog click handler that dismisses the given FavoriteThresholdDialogFragment, doing the same
 * for every button since which is never checked.
 */
package favorites;

import android.content.DialogInterface;

import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment;

public final class FavoriteThresholdClickListener2 implements DialogInterface.OnClickListener {
   public final FavoriteThresholdDialogFragment fragment;

   public FavoriteThresholdClickListener2(FavoriteThresholdDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.fragment.dismiss();
   }
}
