/*
 * Attaches one layout's children to an AdAdvertiserPrivateTopViewImpl and binds its single
 * required child, an AdvertiserPrivateHeaderView. If that view is not found, inflate throws a
 * NullPointerException naming the missing id. The parent serves as root, so getRoot returns it.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserPrivateHeaderView;
import it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi.AdAdvertiserPrivateTopViewImpl;

//CHECKSTYLE.OFF: .*
public final class AdAdvertiserPrivateTopBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final AdvertiserPrivateHeaderView privateHeader;

  private AdAdvertiserPrivateTopBinding(@NonNull ViewGroup rootView,
      @NonNull AdvertiserPrivateHeaderView privateHeader) {
    this.rootView = rootView;
    this.privateHeader = privateHeader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAdvertiserPrivateTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdAdvertiserPrivateTopViewImpl parent) {
    // Attaches the inflated views to parent; calling this again on the same parent adds them a
    // second time.
    inflater.inflate(2131558504, parent);
    int id;
    missingId: {
      id = 2131362008;
      // Searches below parent only, not parent itself, and casts the match to
      // AdvertiserPrivateHeaderView.
      AdvertiserPrivateHeaderView privateHeader = ViewBindings.findChildViewById(parent, id);
      if (privateHeader == null) {
        break missingId;
      }

      return new AdAdvertiserPrivateTopBinding(parent, privateHeader);
    }
    // Only reached when the header lookup returned null.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//CHECKSTYLE.ON: .*
