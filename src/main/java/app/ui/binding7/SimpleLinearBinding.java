/*
 * Wraps a layout whose root is a LinearLayout with no bound children, so the binding carries only
 * the root view.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SimpleLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SimpleLinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching; parent, which may be null, only guides the root's layout params,
    // and the caller adds getRoot() to a container.
    View root = inflater.inflate(2131558875, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new SimpleLinearBinding((LinearLayout) root);
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }
}
