/*
 * Inflates the radius search layout without a parent and wraps its root as a ConstraintLayout. If
 * the container view is missing, inflation fails with a NullPointerException that names it.
 */
package radius;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RalveDorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  private RalveDorLayoutBinding(@NonNull ConstraintLayout root) {
    this.rootView = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RalveDorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached, and the caller must add it to a view
    // hierarchy.
    View root = inflater.inflate(R.layout.radius_search_layout, null, false);
    // The fragment container is required, but the binding does not keep it
    FragmentContainerView container = ViewBindings.findChildViewById(root, R.id.radius_search_container);
    if (container == null) {
      String missingId = root.getResources().getResourceName(R.id.radius_search_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast expects the layout's root to be a ConstraintLayout, and any other root type throws
    // ClassCastException here.
    return new RalveDorLayoutBinding((ConstraintLayout) root);
  }
}
