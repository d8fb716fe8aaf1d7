/*
 * Inflates a layout into a given TotalPriceView and binds four required children: three text views
 * and a divider. inflate attaches the inflated views to the passed view and looks each child up by
 * ID in order, throwing with the name of the first one missing. The binding's root is the
 * TotalPriceView itself.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.common.ui.pricesview.components.TotalPriceView;

/**
 * View binding for {@link TotalPriceView}.
 */
public final class TotalPriceViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final CactusTextView amount;

  @NonNull
  public final CactusTextView subtitle;

  @NonNull
  public final View divider;

  private TotalPriceViewBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView title,
      @NonNull CactusTextView amount, @NonNull CactusTextView subtitle, @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.amount = amount;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull TotalPriceView viewGroup) {
    // A non-null root makes LayoutInflater add the inflated views to viewGroup rather than
    // returning a detached tree.
    inflater.inflate(2131559191, viewGroup);
    int id;
    // If title and amount are found but subtitle is not, the break leaves id at 2131363039, so the
    // exception names that resource.
    missingId: {
      id = 2131362049;
      CactusTextView title = ViewBindings.findChildViewById(viewGroup, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362050;
      CactusTextView amount = ViewBindings.findChildViewById(viewGroup, id);
      if (amount == null) {
        break missingId;
      }

      id = 2131363039;
      // The same child ID appears in the tip bindings, but the search stays under this view group,
      // so there is no mix-up.
      CactusTextView subtitle = ViewBindings.findChildViewById(viewGroup, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131364109;
      View divider = ViewBindings.findChildViewById(viewGroup, id);
      if (divider == null) {
        break missingId;
      }

      // The root passed here is viewGroup itself; no separate container is created.
      return new TotalPriceViewBinding(viewGroup, title, amount, subtitle, divider);
    }
    String missingId = viewGroup.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
