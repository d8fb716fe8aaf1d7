/*
 * Inflates the vertical category item layout, whose root is a VerticalItemCategoryView, and wraps
 * that view with no child lookups, so getRoot() returns it already typed.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.vertical.api.view.widget.VerticalItemCategoryView;

public final class VerticalCategoryItemBinding implements ViewBinding {
  @NonNull
  private final VerticalItemCategoryView rootView;

  private VerticalCategoryItemBinding(@NonNull VerticalItemCategoryView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VerticalItemCategoryView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.vertical_category_item, parent, false);
    // A null inflation result raises a NullPointerException labelled rootView before the cast is
    // attempted.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is unchecked, so the layout's root element must be a VerticalItemCategoryView or
    // this line throws ClassCastException.
    VerticalItemCategoryView categoryItem = (VerticalItemCategoryView) root;

    return new VerticalCategoryItemBinding(categoryItem);
  }
}
