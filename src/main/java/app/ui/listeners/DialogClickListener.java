/*
 * Click listener whose actionId picks one of three actions on a target of the matching type. Id 0
 * sends a negative result from a VerticalCactusDialogFragment, 1 passes a LazyValue and the view
 * to ConfirmShareMessageDialog.onDismissClick, and any other id runs a snackbar action.
 */
package app.ui.listeners;

import app.lazy.LazyValue;

import android.view.View;

import com.fenlelia.messaging.core.common.ui.base.widget.SnackBarHelperKt;
import com.fenlelia.messaging.core.confirmshare.ui.ConfirmShareMessageDialog;

import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment;

public final class DialogClickListener implements View.OnClickListener {

  // Selects which action the click runs on the target.
  public final int actionId;

  public final Object target;

  public DialogClickListener(Object obj, int actionId) {
    this.actionId = actionId;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    switch (this.actionId) {
      case 0:
          VerticalCactusDialogFragment.sendNegativeResult((VerticalCactusDialogFragment) target);
          return;
      case 1:
          ConfirmShareMessageDialog.onDismissClick((LazyValue) target, view);
          return;
      // Catches every id above 1, so those listeners need a Runnable target.
      default:
          SnackBarHelperKt.onSnackBarActionClick((Runnable) target, view);
          return;
    }
  }
}
