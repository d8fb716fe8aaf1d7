/*
 * Binds the buyer's price offer layout to typed fields. bind casts the root to a LinearLayout, and
 * the constructor resolves all twelve child views through
 * FragmentBuyerPurchaseRequestBinding.need, one per field, in field order. The class offers only
 * bind, so callers inflate the layout themselves and pass its root.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import it.subito.common.ui.widget.CactusPriceTextField;
import it.subito.common.ui.widget.layout.CactusFieldLayout;
import it.subito.transactions.impl.R;

/** View binding for fragment_buyer_purchase_creation.xml, the buyer's price offer. */
public final class FragmentBuyerPurchaseCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so this field and getRoot return one object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CactusFieldLayout priceFieldLayout;

  @NonNull
  public final CactusPriceTextField priceField;

  /**
   * Typed only as View, so callers get no widget-specific methods for the offer info group or the
   * three dividers and treat them as plain views, for example to change visibility.
   */
  @NonNull
  public final View offerInfoGroup;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button backButton;

  /**
   * Lookups run in the constructor rather than in bind, so every field is set before the binding
   * is returned; each view's type comes from the field it is assigned to.
   */
  private FragmentBuyerPurchaseCreationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    rootLayout = rootView;
    toolbar = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.toolbar);
    titleText = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.titleText);
    priceFieldLayout = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.priceFieldLayout);
    priceField = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.priceField);
    offerInfoGroup = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.offerInfoGroup);
    dividerTop = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.dividerTop);
    dividerMiddle = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.dividerMiddle);
    dividerBottom = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.dividerBottom);
    subtitleText = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.subtitleText);
    noteText = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.noteText);
    continueButton = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.continueButton);
    backButton = FragmentBuyerPurchaseRequestBinding.need(rootView, R.id.backButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyerPurchaseCreationBinding bind(@NonNull View rootView) {
    return new FragmentBuyerPurchaseCreationBinding((LinearLayout) rootView);
  }
}
