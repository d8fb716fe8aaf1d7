/*
 * Binds an already inflated view tree rather than inflating one. bind takes the root, checks seven
 * child IDs in order, and stores five of the found views plus the root as fields. The footerTitle
 * and footer_logo IDs are only checked for presence, and the footerLogo field holds the root
 * itself, cast to ConstraintLayout. The first absent ID stops the checks and throws a
 * NullPointerException carrying that ID's resource name, so a returned instance has every field
 * set.
 */
package renbeto.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.R;
import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusSpanTextView;
import it.subito.common.ui.widget.CactusTextView;

public final class NotificationSpanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton buttonNotWorking;

  @NonNull
  public final CactusSpanTextView itemNotMatch;

  /**
   * Refers to the same object as rootView, not to the view with the footer_logo ID.
   */
  @NonNull
  public final ConstraintLayout footerLogo;

  @NonNull
  public final CactusTextView footerMessage;

  @NonNull
  public final CactusTextView fragmentSubtitle;

  @NonNull
  public final CactusNotificationView fragmentTitle;

  private NotificationSpanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusButton buttonNotWorking, @NonNull CactusSpanTextView itemNotMatch,
      @NonNull ConstraintLayout footerLogo, @NonNull CactusTextView footerMessage,
      @NonNull CactusTextView fragmentSubtitle, @NonNull CactusNotificationView fragmentTitle) {
    this.rootView = rootView;
    this.buttonNotWorking = buttonNotWorking;
    this.itemNotMatch = itemNotMatch;
    this.footerLogo = footerLogo;
    this.footerMessage = footerMessage;
    this.fragmentSubtitle = fragmentSubtitle;
    this.fragmentTitle = fragmentTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout whose descendants include all seven IDs; the root itself
   * is not searched.
   */
  @NonNull
  public static NotificationSpanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_not_working;
      CactusButton buttonNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotWorking == null) {
        break missingId;
      }

      id = R.id.item_not_match;
      CactusSpanTextView itemNotMatch = ViewBindings.findChildViewById(rootView, id);
      if (itemNotMatch == null) {
        break missingId;
      }

      // The cast runs after the first two lookups, so a root of another type passes those checks
      // and then fails here with ClassCastException.
      ConstraintLayout footerLogo = (ConstraintLayout) rootView;

      // Presence check only: the found view is discarded, but a missing footerTitle still fails
      // the bind.
      id = R.id.footerTitle;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.footer_logo;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.footerMessage;
      CactusTextView footerMessage = ViewBindings.findChildViewById(rootView, id);
      if (footerMessage == null) {
        break missingId;
      }

      id = R.id.fragmentSubtitle;
      CactusTextView fragmentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubtitle == null) {
        break missingId;
      }

      id = R.id.fragmentTitle;
      CactusNotificationView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, because several share a type
      // and a swap would still compile.
      return new NotificationSpanBinding((ConstraintLayout) rootView, buttonNotWorking,
          itemNotMatch, footerLogo, footerMessage, fragmentSubtitle, fragmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
