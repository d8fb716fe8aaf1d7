/*
 * Wraps a view that is itself a ComposeView and exposes it both as the binding root and as
 * composeView; bind() performs no child lookups.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ComposeBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException with the message rootView. Any other
    // view that is not a ComposeView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new ComposeBinding(composeView, composeView);
  }
}
