/*
 * Inflates a LinearLayout-rooted layout that has no bound children, optionally adds it to a
 * parent, and exposes the root through two getters.
 */
package ui.binding3;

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
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SimpleLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131559035, parent, false);
    // This runs before the null check and the cast. A root of the wrong type therefore fails with
    // ClassCastException after it is already inside parent.
    if (parent != null) {
      parent.addView(root);
    }
    // A null root is reported as a NullPointerException with the message "rootView" instead of
    // failing at the cast.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleLinearBinding((LinearLayout) root);
  }
}
