package ad.cell.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.info.AdCellInfoView;
import it.subito.common.ui.widget.CactusTextView;

/**
 * Binds the views of a layout inflated straight into an AdCellInfoView. The parent itself serves
 * as the root.
 */
public final class AdCellInfoViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final CactusTextView adCellSubtitle;

  @NonNull
  public final CactusTextView adCellTitle;

  @NonNull
  public final Group badgeGroup;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final CactusTextView label1;

  @NonNull
  public final CactusTextView label2;

  @NonNull
  public final CactusTextView label3;

  @NonNull
  public final CactusTextView label4;

  @NonNull
  public final CactusTextView label5;

  @NonNull
  public final CactusTextView label6;

  @NonNull
  public final CactusTextView location;

  @NonNull
  public final CactusTextView price;

  @NonNull
  public final Group priceGroup;

  private AdCellInfoViewBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView adCellSubtitle,
      @NonNull CactusTextView adCellTitle, @NonNull Group badgeGroup, @NonNull Group detailsGroup,
      @NonNull CactusTextView label1, @NonNull CactusTextView label2, @NonNull CactusTextView label3,
      @NonNull CactusTextView label4, @NonNull CactusTextView label5, @NonNull CactusTextView label6,
      @NonNull CactusTextView location, @NonNull CactusTextView price,
      @NonNull Group priceGroup) {
    this.root = rootView;
    this.adCellSubtitle = adCellSubtitle;
    this.adCellTitle = adCellTitle;
    this.badgeGroup = badgeGroup;
    this.detailsGroup = detailsGroup;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.location = location;
    this.price = price;
    this.priceGroup = priceGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Attaches the layout to the parent, then looks up every required child in a fixed order. The
   * first missing one throws, naming its resource.
   */
  @NonNull
  public static AdCellInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdCellInfoView parent) {
    inflater.inflate(2131558573, parent);
    // i is reassigned before each lookup so that, after a break, it still holds the ID that was
    // not found.
    int i = 2131362667;
    missingId: {
      CactusTextView adCellSubtitle = ViewBindings.findChildViewById(parent, i);
      if (adCellSubtitle == null) {
        break missingId;
      }

      i = 2131362755;
      CactusTextView adCellTitle = ViewBindings.findChildViewById(parent, i);
      if (adCellTitle == null) {
        break missingId;
      }

      i = 2131362770;
      CactusTextView label1 = ViewBindings.findChildViewById(parent, i);
      if (label1 == null) {
        break missingId;
      }

      i = 2131362771;
      // Barriers are not kept in the binding, but a missing one still fails inflation like any
      // other view.
      Barrier label2Barrier = ViewBindings.findChildViewById(parent, i);
      if (label2Barrier == null) {
        break missingId;
      }

      i = 2131362791;
      CactusTextView label2 = ViewBindings.findChildViewById(parent, i);
      if (label2 == null) {
        break missingId;
      }

      i = 2131362974;
      Group badgeGroup = ViewBindings.findChildViewById(parent, i);
      if (badgeGroup == null) {
        break missingId;
      }

      i = 2131362975;
      Group detailsGroup = ViewBindings.findChildViewById(parent, i);
      if (detailsGroup == null) {
        break missingId;
      }

      i = 2131362976;
      Group priceGroup = ViewBindings.findChildViewById(parent, i);
      if (priceGroup == null) {
        break missingId;
      }

      i = 2131363570;
      CactusTextView label3 = ViewBindings.findChildViewById(parent, i);
      if (label3 == null) {
        break missingId;
      }

      i = 2131364042;
      CactusTextView label4 = ViewBindings.findChildViewById(parent, i);
      if (label4 == null) {
        break missingId;
      }

      i = 2131364043;
      Barrier label6Barrier = ViewBindings.findChildViewById(parent, i);
      if (label6Barrier == null) {
        break missingId;
      }

      i = 2131364124;
      CactusTextView label5 = ViewBindings.findChildViewById(parent, i);
      if (label5 == null) {
        break missingId;
      }

      i = 2131364180;
      CactusTextView label6 = ViewBindings.findChildViewById(parent, i);
      if (label6 == null) {
        break missingId;
      }

      i = 2131364338;
      CactusTextView location = ViewBindings.findChildViewById(parent, i);
      if (location == null) {
        break missingId;
      }

      i = 2131364486;
      CactusTextView price = ViewBindings.findChildViewById(parent, i);
      if (price == null) {
        break missingId;
      }

      i = 2131364487;
      Barrier priceBarrier = ViewBindings.findChildViewById(parent, i);
      if (priceBarrier == null) {
        break missingId;
      }

      // The root passed here is the parent itself, not a separately inflated view.
      return new AdCellInfoViewBinding(parent, adCellSubtitle, adCellTitle, badgeGroup, detailsGroup,
          label1, label2, label3, label4, label5, label6, location, price, priceGroup);
    }
    // Reached only through a break, so i is the ID of the first absent view.
    String missingId = parent.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
