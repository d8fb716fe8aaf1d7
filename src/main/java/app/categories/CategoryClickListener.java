/*
 * Forwards a click on a category row to the static onItemClicked of
 * CategoryPickerView.CategoryAdapter. It passes the adapter, category data and label captured at
 * construction, and ignores the clicked view.
 */
package app.categories;

import android.view.View;
import android.widget.TextView;

import it.subito.search.impl.category.CategoryPickerView;

public final class CategoryClickListener implements View.OnClickListener {

  public final CategoryPickerView.CategoryAdapter picker;

  public final CategoryData category;

  public final TextView label;

  public CategoryClickListener(CategoryPickerView.CategoryAdapter picker,
                               CategoryData category, TextView label) {
    this.picker = picker;
    this.category = category;
    this.label = label;
  }

  @Override
  public final void onClick(View view) {
    CategoryPickerView.CategoryAdapter.onItemClicked(picker, category, label);
  }

}
