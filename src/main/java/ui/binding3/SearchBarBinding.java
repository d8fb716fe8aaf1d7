/*
 * Inflates the search bar layout into a SearchView and binds its edit text. The inflated views are
 * attached to the SearchView, which becomes the binding's root. A TextInputLayout must also exist
 * among the descendants for inflate to succeed, although no field holds it. That check runs after
 * the edit text is found.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import it.subito.common.ui.search.SearchView;
import it.subito.common.ui.widget.SubitoEditSearchView;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final SubitoEditSearchView searchEditText;

  private SearchBarBinding(@NonNull ViewGroup rootView,
      @NonNull SubitoEditSearchView searchEditText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull SearchView parent) {
    // parent is non-null, so attachToRoot defaults to true. The views are added to parent, and the
    // lookups below search it.
    inflater.inflate(2131559127, parent);

    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      id = 2131364284;
      SubitoEditSearchView searchEditText = ViewBindings.findChildViewById(parent, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = 2131364489;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(parent, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SearchBarBinding(parent, searchEditText);
    }
    // Names the first missing view: the edit text if it is absent, otherwise the input layout.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
