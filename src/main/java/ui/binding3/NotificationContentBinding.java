/*
 * Inflates notification content directly into a CactusNotificationView and binds its leading icon,
 * content layout, trailing icon, action text and message text. inflate is given the parent and
 * attachToRoot defaults to true, so the inflated views become children of parent. The binding's
 * root is then parent itself, not a separate view. Lookups therefore search parent, and each one
 * must succeed in turn, or inflate throws an exception naming the first missing ID.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusSpanTextView;

public final class NotificationContentBinding implements ViewBinding {
  /**
   * Declared as ViewGroup but holds the CactusNotificationView passed to inflate, since the
   * content has no root of its own here.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusSpanTextView actionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final CactusSpanTextView messageText;

  @NonNull
  public final ImageView trailingIcon;

  private NotificationContentBinding(@NonNull ViewGroup rootView,
      @NonNull CactusSpanTextView actionText, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView leadingIcon, @NonNull CactusSpanTextView messageText,
      @NonNull ImageView trailingIcon) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.leadingIcon = leadingIcon;
    this.messageText = messageText;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull CactusNotificationView parent) {
    // The return value is ignored. With a non-null parent and attachToRoot true, inflate returns
    // parent, which is already in hand.
    inflater.inflate(2131558998, parent);

    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      id = 2131363586;
      // Lookups search parent's descendants. These include the views just inflated and any
      // children parent already had.
      ImageView leadingIcon = ViewBindings.findChildViewById(parent, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = 2131363587;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(parent, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363588;
      ImageView trailingIcon = ViewBindings.findChildViewById(parent, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = 2131363589;
      CactusSpanTextView actionText = ViewBindings.findChildViewById(parent, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131363592;
      CactusSpanTextView messageText = ViewBindings.findChildViewById(parent, id);
      if (messageText == null) {
        break missingId;
      }

      // parent is passed as the root, so getRoot returns the notification view, not the inflated
      // content.
      return new NotificationContentBinding(parent, actionText, contentLayout, leadingIcon,
          messageText, trailingIcon);
    }
    // parent supplies the Resources used to turn the first missing ID into its name for the
    // message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
