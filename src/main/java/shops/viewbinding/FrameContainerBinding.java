/*
 * Inflates the frame container layout and wraps its root FrameLayout, which serves as both
 * getRoot() and the public container field; no children are searched.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FrameContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.frame_container, parent, false);
    // A null result from inflate raises a NullPointerException labelled rootView rather than
    // reaching the cast.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast without a type check, so the layout's root element has to be a FrameLayout
    // or this line throws.
    FrameLayout container = (FrameLayout) root;

    return new FrameContainerBinding(container, container);
  }
}
