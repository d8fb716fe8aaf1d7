/*
 * Binds the autocomplete row layout, whose root is a LinearLayout, to its address and city text
 * views. inflate inflates the layout detached, optionally adds it to parent, and defers to bind.
 * bind looks up the address view first, then the city view, and either builds the binding or
 * reports the first id it could not find.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

/**
 * Binds mc_location_autocomplete_item_view: the address and the city of a suggested place.
 */
public final class McLocationAutocompleteItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcLocationAutocompleteAddress;

  @NonNull
  public final TextView mcLocationAutocompleteCity;

  private McLocationAutocompleteItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcLocationAutocompleteAddress, @NonNull TextView mcLocationAutocompleteCity) {
    this.rootView = rootView;
    this.mcLocationAutocompleteAddress = mcLocationAutocompleteAddress;
    this.mcLocationAutocompleteCity = mcLocationAutocompleteCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLocationAutocompleteItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_location_autocomplete_item_view, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLocationAutocompleteItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call while id still
    // holds the id just tried, so the error names the first missing view, e.g. the address id when
    // both views are absent.
    missingId: {
      id = R.id.mc_location_autocomplete_address;
      TextView mcLocationAutocompleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationAutocompleteAddress == null) {
        break missingId;
      }
      id = R.id.mc_location_autocomplete_city;
      TextView mcLocationAutocompleteCity = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationAutocompleteCity == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; a root of another type throws
      // ClassCastException here instead of a missing-view error.
      return new McLocationAutocompleteItemViewBinding((LinearLayout) rootView,
          mcLocationAutocompleteAddress, mcLocationAutocompleteCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
