/*
 * Binds a layout whose only view is a ComposeView root, which getRoot returns with its concrete
 * type.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeRootBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComposeRootBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeRootBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException naming rootView; a root that is not a
    // ComposeView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComposeRootBinding((ComposeView) rootView);
  }
}
