/*
 * Binds a ConstraintLayout-rooted screen that holds buttons, a container, a toolbar and a nested
 * item-details layout. The static bind method looks up eight child IDs in order and builds an
 * ItemDetailsBinding from the quantity-layout view right after finding it. On success it stores
 * five references with the root. The content layout, the notification view and the label must be
 * present but are not kept, and the first missing view in lookup order is reported by a
 * NullPointerException.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class NotificationButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton button;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final CactusButton secondaryButton;

  /**
   * Stores the result of ItemDetailsBinding.bind applied to the view found under the
   * quantity-layout ID, not that view itself.
   */
  @NonNull
  public final ItemDetailsBinding quantityLayout;

  @NonNull
  public final Toolbar toolbar;

  private NotificationButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusButton button, @NonNull LinearLayoutCompat container,
      @NonNull CactusButton secondaryButton, @NonNull ItemDetailsBinding quantityLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.secondaryButton = secondaryButton;
    this.quantityLayout = quantityLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationButtonsBinding bind(@NonNull View rootView) {
    // Receives the ID of the first failed lookup; only the break paths assign it, and those are
    // the only paths that reach the throw.
    int id;
    // A break from this block skips construction and reaches the throw; a successful pass ends in
    // the return and never reaches it.
    missingId: {
      CactusButton button = ViewBindings.findChildViewById(rootView, 2131362097);
      if (button == null) {
        id = 2131362097;
        break missingId;
      }

      // Presence check only: a missing content layout makes bind throw even though the instance
      // never exposes that layout.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, 2131362301);
      if (content == null) {
        id = 2131362301;
        break missingId;
      }

      // Like the content layout and the label, this view only has to exist; the generic lookup
      // still casts it, so a different class under this ID throws ClassCastException.
      CactusNotificationView notificationComponent = ViewBindings.findChildViewById(rootView, 2131363585);
      if (notificationComponent == null) {
        id = 2131363585;
        break missingId;
      }

      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, 2131363647);
      if (container == null) {
        id = 2131363647;
        break missingId;
      }

      CactusTextView label = ViewBindings.findChildViewById(rootView, 2131363648);
      if (label == null) {
        id = 2131363648;
        break missingId;
      }

      CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, 2131364061);
      if (secondaryButton == null) {
        id = 2131364061;
        break missingId;
      }

      View quantityLayout = ViewBindings.findChildViewById(rootView, 2131364116);
      if (quantityLayout == null) {
        id = 2131364116;
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so it has already executed when a missing
      // toolbar makes this bind throw.
      ItemDetailsBinding binding3 = ItemDetailsBinding.bind(quantityLayout);

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131364536);
      if (toolbar == null) {
        id = 2131364536;
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout fails here after all eight
      // lookups have passed.
      return new NotificationButtonsBinding((ConstraintLayout) rootView, button, container,
          secondaryButton, binding3, toolbar);
    }
    // Converts the ID to its resource name for the message and reports the failure as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
