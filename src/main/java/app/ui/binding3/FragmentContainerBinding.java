/*
 * Inflates a detached ConstraintLayout and verifies that it holds a FragmentContainerView,
 * exposing only the root. The container is required but not stored, so callers reach it through
 * its id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is not attached, and the root's XML layout params are not
    // resolved.
    View rootView = inflater.inflate(2131558476, null, false);
    // id holds the view being looked up, for the error message.
    int id;
    missingId: {
      id = 2131363540;
      // Only the container's presence is checked; a layout without this child fails binding with a
      // NullPointerException.
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentContainerBinding((ConstraintLayout) rootView);
    }
    // The only possible failure here is the container lookup, so the message always names its
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
