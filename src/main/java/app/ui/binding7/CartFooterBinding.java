/*
 * Binds a footer ConstraintLayout that is already inflated, exposing a divider, a Group and a
 * button as typed fields. bind checks five child ids in order and returns a binding only if each
 * one is present. Two text views are checked but not kept.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class CartFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton checkoutButton;

  @NonNull
  public final View divider;

  @NonNull
  public final Group summaryGroup;

  private CartFooterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Group summaryGroup, @NonNull CactusButton checkoutButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.summaryGroup = summaryGroup;
    this.checkoutButton = checkoutButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Nothing is inflated here: rootView must already hold the footer's children. The first id whose
   * lookup returns null is reported in the thrown NullPointerException. A view found with an
   * unexpected class fails with ClassCastException at the assignment instead.
   */
  @NonNull
  public static CartFooterBinding bind(@NonNull ConstraintLayout rootView) {
    int id;
    missingId: {
      id = 2131362714;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362715;
      // This text view and the next must exist for bind to succeed, yet neither is stored, so this
      // binding gives callers no field for them.
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362716;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363669;
      Group summaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryGroup == null) {
        break missingId;
      }

      id = 2131363945;
      CactusButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      return new CartFooterBinding(rootView, divider, summaryGroup, checkoutButton);
    }
    // id still holds the value that failed when control reaches here, because each break leaves it
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
