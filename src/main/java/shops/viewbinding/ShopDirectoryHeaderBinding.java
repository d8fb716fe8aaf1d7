/*
 * Inflates the directory-only shop header into a supplied ShopDirectoryListingHeaderView and
 * exposes its single title text view. The layout is attached straight to the parent, which then
 * acts as the binding root, and title_text is searched for under it.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.shops.impl.R;
import it.subito.shops.impl.directory.widget.ShopDirectoryListingHeaderView;

public final class ShopDirectoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView titleText;

  private ShopDirectoryHeaderBinding(@NonNull ViewGroup rootView,
      @NonNull CactusTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDirectoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ShopDirectoryListingHeaderView parent) {
    // Attaching to parent means views already in parent are searched too, so a title_text already
    // there would satisfy the check.
    inflater.inflate(R.layout.shop_directory_only_shop_header, parent);
    // The required child must be present; otherwise its ID is reported.
    int id;
    missingId: {
      id = R.id.title_text;
      CactusTextView titleText = ViewBindings.findChildViewById(parent, id);
      if (titleText == null) {
        break missingId;
      }

      return new ShopDirectoryHeaderBinding(parent, titleText);
    }
    // Reached only when title_text is absent; getResourceName turns the int ID into its full
    // resource name for the message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
