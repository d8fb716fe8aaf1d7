/*
 * Inflates the search_view_inflated layout directly into a given search view and binds the result,
 * with that search view as the root. bind checks two IDs but keeps only the edit field.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import it.subito.adin.impl.R;
import it.subito.adin.impl.categoryselection.search.CategorySuggestionSearchView;
import it.subito.common.ui.widget.SubitoEditSearchView;

public final class SearchViewInflatedBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final SubitoEditSearchView editSearch;

  private SearchViewInflatedBinding(@NonNull ViewGroup rootView,
      @NonNull SubitoEditSearchView editSearch) {
    this.rootView = rootView;
    this.editSearch = editSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewInflatedBinding bind(@NonNull LayoutInflater inflater,
      @NonNull CategorySuggestionSearchView rootView) {
    // With a non-null root and no attach flag, inflate attaches the layout's views to rootView, so
    // a second call on the same view adds a second copy.
    inflater.inflate(R.layout.search_view_inflated, rootView);

    int id;
    missingId: {
      id = R.id.editSearchLayout;
      // Presence check only; the layout found here is not stored.
      TextInputLayout editSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (editSearchLayout == null) {
        break missingId;
      }

      id = R.id.editSearch;
      SubitoEditSearchView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      return new SearchViewInflatedBinding(rootView, editSearch);
    }
    // id names whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
