/*
 * Inflates the price form layout into a FormWidgetPrice and binds its field layout and price text
 * field. inflate checks three ids in order, the first being a text view, and builds the binding
 * from the last two once all three are found; any absent view ends the method with a
 * NullPointerException naming it.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPrice;
import it.subito.common.ui.widget.CactusPriceTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class FormWidgetPriceBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final CactusFieldLayout fieldLayout;

  @NonNull
  public final CactusPriceTextField priceField;

  private FormWidgetPriceBinding(@NonNull ViewGroup root, @NonNull CactusFieldLayout fieldLayout,
      @NonNull CactusPriceTextField priceField) {
    this.root = root;
    this.fieldLayout = fieldLayout;
    this.priceField = priceField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormWidgetPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FormWidgetPrice parent) {
    inflater.inflate(2131558841, parent);

    // id holds the resource id of the first required child view that is missing
    int id;
    missingId: {
      // This view must exist for inflate to succeed, and its absence is reported before the other
      // two views are checked.
      id = 2131363805;
      CactusTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363807;
      CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(parent, id);
      if (fieldLayout == null) {
        break missingId;
      }

      id = 2131363812;
      CactusPriceTextField priceField = ViewBindings.findChildViewById(parent, id);
      if (priceField == null) {
        break missingId;
      }

      return new FormWidgetPriceBinding(parent, fieldLayout, priceField);
    }
    // Converts the remembered id to its resource name only on failure, so a successful inflate
    // does no resource-name lookup.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
