/*
 * Inflates a layout into a given BuyerTipView and requires one CactusTextView child, exposed as
 * tipText. The binding's root is the passed view group itself, so getRoot returns the custom view
 * rather than a separately inflated root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusSpanTextView;
import it.subito.transactions.impl.common.ui.pricesview.components.BuyerTipView;

/**
 * View binding for {@link BuyerTipView}.
 */
public final class BuyerTipViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusSpanTextView tipText;

  private BuyerTipViewBinding(@NonNull ViewGroup rootView, @NonNull CactusSpanTextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull BuyerTipView viewGroup) {
    // Because the root argument is non-null, LayoutInflater attaches the inflated views as
    // children of viewGroup, which is why the lookup below searches viewGroup.
    inflater.inflate(2131559196, viewGroup);
    int id;
    // The block ends in a return, so the code after it runs only after a break, with id still
    // holding the ID that was not found.
    missingId: {
      id = 2131363039;
      CactusSpanTextView tipText = ViewBindings.findChildViewById(viewGroup, id);
      if (tipText == null) {
        break missingId;
      }

      return new BuyerTipViewBinding(viewGroup, tipText);
    }
    String missingId = viewGroup.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
