/*
 * Wraps an inflated ConstraintLayout as a ViewBinding and exposes it through both getRootLayout
 * and getRoot.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ConstraintBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the view detached from parent, which only supplies layout parameters.
    View root = inflater.inflate(2131558862, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
    return new ConstraintBinding((ConstraintLayout) root);
  }
}
