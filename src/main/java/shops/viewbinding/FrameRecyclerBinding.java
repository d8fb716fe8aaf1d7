/*
 * Binds an already inflated FrameLayout and the RecyclerView beneath it, without inflating
 * anything. The passed view becomes both root and container, and the RecyclerView must be found
 * under it or a NullPointerException naming recyclerView is thrown.
 */
package shops.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  private FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a rootView that is not a FrameLayout throws
      // ClassCastException even when the recycler exists.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // container and rootView are the same object, typed as FrameLayout for both fields.
      return new FrameRecyclerBinding(container, container, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
