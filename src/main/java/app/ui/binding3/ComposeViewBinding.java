/*
 * Wraps a view that must itself be a ComposeView, with no child lookups; getRoot and
 * getComposeView both return that same object.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeViewBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComposeViewBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeViewBinding bind(@NonNull View rootView) {
    // Checked even though the parameter is annotated, so a null argument fails with the message
    // "rootView"; a non-ComposeView argument fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComposeViewBinding((ComposeView) rootView);
  }

  @NonNull
  public ComposeView getComposeView() {
    return rootView;
  }
}
