/*
 * Binds an already inflated ConstraintLayout row to sixteen child views: labels, icons, prices,
 * dividers and a detail button. bind does not inflate anything; the caller passes a view whose
 * layout contains all the ids, and the first id that cannot be found stops binding with a
 * NullPointerException that names it. The first ten ids are numeric literals and the last six come
 * from R.id, so the bound layout must define every one of them. getRoot and getRootLayout return
 * the same view.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.R;

public final class ItemDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CactusTextView label;

  @NonNull
  public final CactusTextView note;

  @NonNull
  public final View separator;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final CactusTextView total;

  @NonNull
  public final CactusTextView value;

  @NonNull
  public final CactusTextView wallet;

  // The service point row's own views (the list, the detail page's header).
  @NonNull
  public final AppCompatImageView carrierImage;

  @NonNull
  public final CactusTextView distance;

  @NonNull
  public final View indicator;

  @NonNull
  public final CactusTextView price;

  @NonNull
  public final CactusTextView strikedPrice;

  @NonNull
  public final View detailButton;

  /**
   * Argument order follows the lookups in bind, not the field declarations; many parameters share
   * the CactusTextView or View type, so a swap still compiles and binds the wrong view.
   */
  private ItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusTextView label, @NonNull AppCompatImageView badgeIcon,
      @NonNull CactusTextView note, @NonNull View divider, @NonNull CactusTextView title,
      @NonNull AppCompatImageView icon, @NonNull CactusTextView total, @NonNull View separator,
      @NonNull CactusTextView value, @NonNull CactusTextView wallet,
      @NonNull AppCompatImageView carrierImage, @NonNull CactusTextView distance, @NonNull View indicator,
      @NonNull CactusTextView price, @NonNull CactusTextView strikedPrice, @NonNull View detailButton) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
    this.note = note;
    this.separator = separator;
    this.title = title;
    this.total = total;
    this.value = value;
    this.wallet = wallet;
    this.carrierImage = carrierImage;
    this.distance = distance;
    this.indicator = indicator;
    this.price = price;
    this.strikedPrice = strikedPrice;
    this.detailButton = detailButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Unlike the inflate methods in this package, this receives a view that was inflated elsewhere,
   * so the caller owns its parent and layout params.
   */
  @NonNull
  public static ItemDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message.
    int id;
    missingId: {
      id = 2131361975;
      // findChildViewById searches below rootView, so rootView's own id is never matched.
      CactusTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131362362;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131362363;
      CactusTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = 2131362418;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362631;
      CactusTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362971;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363803;
      CactusTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // separator and divider come from different ids; separator's id is the one
      // BuyerFooterViewBinding binds as its divider.
      id = 2131364109;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131364267;
      CactusTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = 2131364492;
      CactusTextView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // From here the ids are read from R.id by name rather than written as numbers; each view is
      // still required in the same way.
      id = R.id.carrierImage;
      AppCompatImageView carrierImage = ViewBindings.findChildViewById(rootView, id);
      if (carrierImage == null) {
        break missingId;
      }

      id = R.id.distance;
      CactusTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.price;
      CactusTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.strikedPrice;
      CactusTextView strikedPrice = ViewBindings.findChildViewById(rootView, id);
      if (strikedPrice == null) {
        break missingId;
      }

      id = R.id.detailButton;
      View detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      // The cast assumes the row's root is a ConstraintLayout; a different root passes every
      // lookup and then throws ClassCastException.
      return new ItemDetailsBinding((ConstraintLayout) rootView, label, badgeIcon, note, divider,
          title, icon, total, separator, value, wallet, carrierImage, distance, indicator, price, strikedPrice,
          detailButton);
    }
    // getResourceName turns the failing id into a package:type/name string for the message; a row
    // lacking strikedPrice, for example, reports the name of R.id.strikedPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
