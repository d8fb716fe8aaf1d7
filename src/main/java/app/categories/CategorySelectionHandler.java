/*
 * Adapts a two-argument Kotlin function to CategoriesActivity.finishWithResult, bound to the
 * activity given at construction.
 */
package app.categories;

import it.subito.networking.models.search.CategorySearchValue;
import it.subito.networking.models.search.SingleSearchValue;
import it.subito.search.impl.category.CategoriesActivity;

import kotlin.jvm.functions.Function2;

public final class CategorySelectionHandler implements Function2 {

  public final CategoriesActivity activity;

  public CategorySelectionHandler(CategoriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The casts throw ClassCastException unless p1 is a CategorySearchValue and p2 a
    // SingleSearchValue; null arguments pass the casts.
    return CategoriesActivity.finishWithResult(activity, (CategorySearchValue) p1, (SingleSearchValue) p2);
  }

}
