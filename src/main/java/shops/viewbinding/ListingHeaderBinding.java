/*
 * Inflates the shop listing header layout directly into a supplied ListingHeaderView and exposes
 * its title and subtitle text views. Because the layout is attached to the parent, the parent
 * itself serves as the binding root and every child lookup runs against it. A missing child aborts
 * with a NullPointerException naming that child's resource.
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
import it.subito.shops.impl.detail.widget.ListingHeaderView;

public final class ListingHeaderBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView subtitleText;

  @NonNull
  public final CactusTextView titleText;

  private ListingHeaderBinding(@NonNull ViewGroup rootView,
      @NonNull CactusTextView subtitleText, @NonNull CactusTextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ListingHeaderView parent) {
    // The two-argument inflate attaches the inflated views to parent, so nothing needs adding
    // afterwards.
    inflater.inflate(R.layout.shop_listing_header_layout, parent);
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.subtitle_text;
      CactusTextView subtitleText = ViewBindings.findChildViewById(parent, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      CactusTextView titleText = ViewBindings.findChildViewById(parent, id);
      if (titleText == null) {
        break missingId;
      }

      return new ListingHeaderBinding(parent, subtitleText, titleText);
    }
    // Reached only through a break, when id holds the ID that failed; e.g. if subtitle_text is
    // found but title_text is absent, the message names title_text.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
