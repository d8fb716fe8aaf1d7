/*
 * Inflates the shop header layout and confirms that a listing header and a shop toolbar exist
 * beneath its FrameLayout root, keeping neither. Callers reach those children through getRoot().
 * The first one missing triggers a NullPointerException with its resource name.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.shops.impl.detail.widget.ListingHeaderView;
import it.subito.shops.impl.detail.widget.ShopToolbar;

public final class ShopHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShopHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent shapes layout params only and the caller adds the header to
    // it.
    View root = inflater.inflate(R.layout.shop_header, parent, false);
    int id;
    // Checks run listingHeader then shopToolbar, with id set before each so a break reports the
    // one that was absent.
    missingId: {
      id = R.id.listingHeader;
      ListingHeaderView header = ViewBindings.findChildViewById(root, R.id.listingHeader);
      if (header == null) {
        break missingId;
      }

      id = R.id.shopToolbar;
      ShopToolbar toolbar = ViewBindings.findChildViewById(root, R.id.shopToolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check; another root element type fails here with
      // ClassCastException.
      return new ShopHeaderBinding((FrameLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
