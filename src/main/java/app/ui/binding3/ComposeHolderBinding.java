/*
 * Wraps a ComposeView root with no child references. bind rejects null with a NullPointerException
 * and casts the root to ComposeView. getRootView returns it with that type, while getRoot returns
 * it as a plain View.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeHolderBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComposeHolderBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ComposeView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComposeHolderBinding((ComposeView) rootView);
  }
}
