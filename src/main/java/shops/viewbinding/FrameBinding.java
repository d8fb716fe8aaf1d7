/*
 * Inflates the frame layout and exposes its root FrameLayout both as the root and as container,
 * with no child lookups.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.frame, parent, false);
    // The explicit check turns a null inflation result into a NullPointerException labelled
    // rootView before the cast runs.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) root;

    // Both constructor arguments are the same FrameLayout, so container and getRoot() refer to one
    // view.
    return new FrameBinding(container, container);
  }
}
