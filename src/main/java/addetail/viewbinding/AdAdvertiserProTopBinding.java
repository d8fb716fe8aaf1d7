/*
 * Attaches one layout's children to an AdAdvertiserProTopViewImpl and binds its only required
 * child, an AdvertiserProHeaderView. If that view is absent, inflate throws a NullPointerException
 * carrying its resource name instead of returning a binding. getRoot returns the parent itself.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserProHeaderView;
import it.subito.addetail.impl.ui.blocks.advertiser.top.promvi.AdAdvertiserProTopViewImpl;

//CHECKSTYLE.OFF: .*
public final class AdAdvertiserProTopBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final AdvertiserProHeaderView proHeader;

  private AdAdvertiserProTopBinding(@NonNull ViewGroup rootView,
      @NonNull AdvertiserProHeaderView proHeader) {
    this.rootView = rootView;
    this.proHeader = proHeader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAdvertiserProTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdAdvertiserProTopViewImpl parent) {
    // The return value is the parent, so it is dropped; a repeated call on the same parent
    // attaches a second copy.
    inflater.inflate(2131558508, parent);
    int id;
    missingId: {
      id = 2131362022;
      // Searches below parent, not parent itself, and casts the match to AdvertiserProHeaderView.
      AdvertiserProHeaderView proHeader = ViewBindings.findChildViewById(parent, id);
      if (proHeader == null) {
        break missingId;
      }

      return new AdAdvertiserProTopBinding(parent, proHeader);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//CHECKSTYLE.ON: .*
