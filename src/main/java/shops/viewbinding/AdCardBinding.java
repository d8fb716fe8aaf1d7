/*
 * Inflates the ad card layout and checks that four child views are present before wrapping the
 * LinearLayout root. The children are looked up only to verify them and none is stored, so callers
 * reach them through getRoot(). A missing child stops inflation with a NullPointerException that
 * names the first absent ID.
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

import it.subito.ad.ui.AdCellFenveTorView;
import it.subito.ad.ui.AdCellSellerView;
import it.subito.ad.ui.baseview.small.ListingAdCardSmallBaseView;
import it.subito.ad.ui.info.AdCellInfoView;

public final class AdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Because attachToRoot is false, parent only supplies layout params and the caller adds the
    // returned root to a container.
    View root = inflater.inflate(R.layout.ad_card, parent, false);
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was not found;
    // checks run adInfoView, cardView, fenveTorView, sellerView, and only the first failure is
    // reported.
    missingId: {
      id = R.id.adInfoView;
      AdCellInfoView adInfoView = ViewBindings.findChildViewById(root, R.id.adInfoView);
      if (adInfoView == null) {
        break missingId;
      }

      id = R.id.cardView;
      ListingAdCardSmallBaseView cardView = ViewBindings.findChildViewById(root, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fenveTorView;
      AdCellFenveTorView fenveTorView = ViewBindings.findChildViewById(root, R.id.fenveTorView);
      if (fenveTorView == null) {
        break missingId;
      }

      id = R.id.sellerView;
      AdCellSellerView sellerView = ViewBindings.findChildViewById(root, R.id.sellerView);
      if (sellerView == null) {
        break missingId;
      }

      return new AdCardBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
