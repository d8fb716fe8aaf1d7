/*
 * Wraps a view that must already be a ComposeView, exposing it both as root and as the compose
 * field; bind does no lookup and no inflation.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeBinding2 implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView compose;

  private ComposeBinding2(@NonNull ComposeView rootView, @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.compose = compose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeBinding2 bind(@NonNull View rootView) {
    // A null view fails at once, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view type other than ComposeView throws ClassCastException here.
    ComposeView compose = (ComposeView) rootView;

    return new ComposeBinding2(compose, compose);
  }
}
