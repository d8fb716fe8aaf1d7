/*
 * Inflates a shop directory row without attaching it to the parent and wraps the LinearLayout
 * root. The button and the address and name text views must exist, but the binding keeps only the
 * root, so callers reach those children through getRoot. The parent, which may be null, only
 * supplies layout parameters.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.shops.impl.R;

public final class ShopActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShopActionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.shop_directory_row, parent, false);
    // The cast happens before any child check, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing child is reported.
    LinearLayout layout = (LinearLayout) root;
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.show_shop_button;
      CactusButton showShopButton = ViewBindings.findChildViewById(root, id);
      if (showShopButton == null) {
        break missingId;
      }

      id = R.id.tv_shop_address;
      CactusTextView shopAddressText = ViewBindings.findChildViewById(root, id);
      if (shopAddressText == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      CactusTextView shopNameText = ViewBindings.findChildViewById(root, id);
      if (shopNameText == null) {
        break missingId;
      }

      return new ShopActionsBinding(layout);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
