/*
 * Inflates a layout whose root is a CactusNotificationView, with no parent and no child views to
 * bind, and wraps that root in the binding.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import it.subito.common.ui.snackbar.CactusNotificationView;

public final class NotificationRootBinding implements ViewBinding {
  @NonNull
  private final CactusNotificationView rootView;

  private NotificationRootBinding(@NonNull CactusNotificationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CactusNotificationView getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot. Both getters are typed as CactusNotificationView.
   */
  @NonNull
  public CactusNotificationView getRootView() {
    return rootView;
  }

  @NonNull
  public static NotificationRootBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container LayoutParams are applied, so the caller sets them when
    // adding the view.
    View root = inflater.inflate(2131559140, null, false);
    // Guards the cast below. A null root is reported as a NullPointerException with the message
    // "rootView".
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationRootBinding((CactusNotificationView) root);
  }
}
