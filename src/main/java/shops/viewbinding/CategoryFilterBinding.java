/*
 * Inflates the category filter layout without a parent and exposes its button, category item, text
 * field and toolbar as public fields on a LinearLayout root. Six IDs must resolve, including a
 * constraint layout and a field layout that are checked but not stored. Lookup stops at the first
 * missing view and throws a NullPointerException carrying that view's resource name.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.layout.CactusFieldLayout;
import it.subito.selvora.ui.widget.CategoryListItem;

public final class CategoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CactusButton button;

  @NonNull
  public final CategoryListItem item;

  @NonNull
  public final CactusTextField field;

  @NonNull
  public final Toolbar toolbar;

  private CategoryFilterBinding(@NonNull LinearLayout rootView, @NonNull CactusButton button,
      @NonNull CategoryListItem item, @NonNull CactusTextField field, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.item = item;
    this.field = field;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have no container to apply to, so
    // whoever adds getRoot() to a parent decides its layout params.
    View root = inflater.inflate(R.layout.category_filter, null, false);
    int id;
    // id is assigned just before each lookup, so after a break it names the view that failed; the
    // order is button, categoryItem, constraint, field, layout, toolbar.
    missingId: {
      id = R.id.button;
      CactusButton button = ViewBindings.findChildViewById(root, R.id.button);
      if (button == null) {
        break missingId;
      }

      // The view under R.id.categoryItem is stored in the field named item.
      id = R.id.categoryItem;
      CategoryListItem item = ViewBindings.findChildViewById(root, R.id.categoryItem);
      if (item == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(root, R.id.constraint);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.field;
      CactusTextField field = ViewBindings.findChildViewById(root, R.id.field);
      if (field == null) {
        break missingId;
      }

      id = R.id.layout;
      CactusFieldLayout layout = ViewBindings.findChildViewById(root, R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout whose root element is
      // another type throws ClassCastException here.
      return new CategoryFilterBinding((LinearLayout) root, button, item, field, toolbar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
