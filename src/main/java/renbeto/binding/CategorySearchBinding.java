/*
 * Inflates the category_search layout with no parent and gathers its toolbar, list, search view
 * and a nested footer binding into one object. inflate looks up each required view by ID in order
 * and wraps the footer view with TextPairBinding.bind, so one binding sits inside another. A
 * missing ID ends the sequence with a NullPointerException naming that ID, so a returned instance
 * has no null fields.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.R;
import it.subito.adin.impl.categoryselection.search.CategorySuggestionSearchView;

public final class CategorySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the categoryFooterShadow view by TextPairBinding.bind; its getRoot() is that view.
   */
  @NonNull
  public final TextPairBinding categoryFooterShadow;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final CategorySuggestionSearchView categorySearchView;

  @NonNull
  public final Toolbar toolbar;

  private CategorySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextPairBinding categoryFooterShadow, @NonNull RecyclerView categoryList,
      @NonNull CategorySuggestionSearchView categorySearchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.categoryFooterShadow = categoryFooterShadow;
    this.categoryList = categoryList;
    this.categorySearchView = categorySearchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CategorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent and is attached
    // nowhere, so the caller must place getRoot() itself.
    View rootView = inflater.inflate(R.layout.category_search, null, false);
    int id;
    missingId: {
      id = R.id.categoryFooterShadow;
      View categoryFooterShadow = ViewBindings.findChildViewById(rootView, id);
      if (categoryFooterShadow == null) {
        break missingId;
      }
      // The footer is bound before the remaining lookups, so it is wrapped even when a later ID
      // turns out to be missing and the whole call throws.
      TextPairBinding binding_categoryFooterShadow = TextPairBinding.bind(categoryFooterShadow);

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.categorySearchView;
      CategorySuggestionSearchView categorySearchView = ViewBindings.findChildViewById(rootView, id);
      if (categorySearchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CategorySearchBinding((ConstraintLayout) rootView, binding_categoryFooterShadow,
          categoryList, categorySearchView, toolbar);
    }
    // id holds the last ID tried, which is the one not found, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
