/*
 * Inflates a layout into a given SellerTipView and requires one CactusTextView child before
 * returning a binding whose root is that view. The child ID matches the one BuyerTipViewBinding
 * uses, but each lookup searches only under its own view group, so the shared ID causes no clash.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.common.ui.pricesview.components.SellerTipView;

/**
 * View binding for {@link SellerTipView}.
 */
public final class SellerTipViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  private SellerTipViewBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView view) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull SellerTipView viewGroup) {
    // With viewGroup as the root, the inflated views become its children, which the lookup below
    // relies on.
    inflater.inflate(2131559197, viewGroup);
    int id;
    missingId: {
      id = 2131363039;
      CactusTextView tipText = ViewBindings.findChildViewById(viewGroup, id);
      // If the child is absent, the break leaves id set to the tip text ID, and the exception
      // names it.
      if (tipText == null) {
        break missingId;
      }

      return new SellerTipViewBinding(viewGroup, tipText);
    }
    String missingId = viewGroup.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
