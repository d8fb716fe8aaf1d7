/*
 * Inflates the shop directory screen and binds its header, an included button row, a recycler, two
 * toolbars and a content frame to a LinearLayout root. The row under R.id.listing is found as a
 * plain View and wrapped by LinearButtonBinding.bind, so its own children are resolved through
 * that binding. A CoordinatorLayout at R.id.container must exist but is not kept. Lookups run in a
 * fixed order, and the first absent ID ends inflation with a NullPointerException naming it.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.shops.impl.directory.ShopDirectoryToolbar;
import it.subito.shops.impl.directory.widget.ShopDirectoryListingHeaderView;
import ui.binding3.LinearButtonBinding;

public final class ShopDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShopDirectoryListingHeaderView header;

  /**
   * Holds the nested binding for the included row rather than the included view itself.
   */
  @NonNull
  public final LinearButtonBinding listing;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Custom directory toolbar found under R.id.shopDirectoryToolbar; appToolbar is the separate
   * Toolbar under R.id.toolbar.
   */
  @NonNull
  public final ShopDirectoryToolbar toolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar appToolbar;

  private ShopDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull ShopDirectoryListingHeaderView header, @NonNull LinearButtonBinding listing,
      @NonNull RecyclerView recycler, @NonNull ShopDirectoryToolbar toolbar,
      @NonNull FrameLayout contentFrame, @NonNull Toolbar appToolbar) {
    this.rootView = rootView;
    this.header = header;
    this.listing = listing;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.contentFrame = contentFrame;
    this.appToolbar = appToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.shop_directory, null, false);
    int id;
    // id is updated before every lookup, so the throw after the block reports the first view that
    // was missing.
    missingId: {
      id = R.id.container;
      // container is only checked for presence; once the check passes its reference is discarded.
      CoordinatorLayout container = ViewBindings.findChildViewById(root, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      ShopDirectoryListingHeaderView header = ViewBindings.findChildViewById(root, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.listing;
      View listing = ViewBindings.findChildViewById(root, R.id.listing);
      if (listing == null) {
        break missingId;
      }
      // bind is reached only after the null check above, so it is never handed a missing view.
      LinearButtonBinding binding_listing = LinearButtonBinding.bind(listing);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(root, R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.shopDirectoryToolbar;
      ShopDirectoryToolbar toolbar = ViewBindings.findChildViewById(root, R.id.shopDirectoryToolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(root, R.id.contentFrame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
      if (appToolbar == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout, so this screen's layout must have a
      // LinearLayout at its top.
      return new ShopDirectoryBinding((LinearLayout) root, header, binding_listing, recycler,
          toolbar, contentFrame, appToolbar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
