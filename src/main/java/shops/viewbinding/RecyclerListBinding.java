/*
 * Inflates the recycler list layout, whose root element is itself a RecyclerView, and exposes that
 * single view as both the root and recyclerView.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches getRoot() and supplies its layout params.
    View root = inflater.inflate(R.layout.recycler_list, null, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: a layout with another root type throws ClassCastException here, after the
    // null check.
    RecyclerView recyclerView = (RecyclerView) root;

    return new RecyclerListBinding(recyclerView, recyclerView);
  }
}
