/*
 * Inflates a layout into a given PricesView and binds its component views by ID. inflate attaches
 * the inflated children to that PricesView, then checks eleven children in a fixed order, and any
 * absent one makes it throw with the missing resource's name. Nine of the found views end up in
 * fields. The Space and the text view looked up in the middle must also be present for inflate to
 * succeed. The binding's root is the passed PricesView itself.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.common.ui.pricesview.PricesView;
import it.subito.transactions.impl.common.ui.pricesview.components.BuyerFooterView;
import it.subito.transactions.impl.common.ui.pricesview.components.BuyerHeaderView;
import it.subito.transactions.impl.common.ui.pricesview.components.BuyerTipView;
import it.subito.transactions.impl.common.ui.pricesview.components.DiscountView;
import it.subito.transactions.impl.common.ui.pricesview.components.ItemsPricesView;
import it.subito.transactions.impl.common.ui.pricesview.components.SellerHeaderView;
import it.subito.transactions.impl.common.ui.pricesview.components.SellerTipView;
import it.subito.transactions.impl.common.ui.pricesview.components.TotalPriceView;

/**
 * View binding for {@link PricesView}.
 */
public final class PricesViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final BuyerFooterView footerView;

  @NonNull
  public final BuyerHeaderView headerView;

  @NonNull
  public final BuyerTipView tipView;

  @NonNull
  public final Group divider;

  @NonNull
  public final DiscountView discountView;

  @NonNull
  public final ItemsPricesView itemsView;

  @NonNull
  public final SellerHeaderView sellerHeaderView;

  @NonNull
  public final SellerTipView sellerTipView;

  @NonNull
  public final TotalPriceView totalPriceView;

  private PricesViewBinding(@NonNull ViewGroup rootView, @NonNull BuyerFooterView footerView,
      @NonNull BuyerHeaderView headerView, @NonNull BuyerTipView tipView,
      @NonNull Group divider, @NonNull DiscountView discountView,
      @NonNull ItemsPricesView itemsView, @NonNull SellerHeaderView sellerHeaderView,
      @NonNull SellerTipView sellerTipView, @NonNull TotalPriceView totalPriceView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.tipView = tipView;
    this.divider = divider;
    this.discountView = discountView;
    this.itemsView = itemsView;
    this.sellerHeaderView = sellerHeaderView;
    this.sellerTipView = sellerTipView;
    this.totalPriceView = totalPriceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PricesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull PricesView viewGroup) {
    // A non-null root makes LayoutInflater add the inflated views to viewGroup, so the child
    // lookups below search viewGroup directly.
    inflater.inflate(2131559192, viewGroup);
    int id;
    // id is updated before each lookup. If, say, the footer and header are found but the tip view
    // is not, the break leaves id at 2131362332 and the exception names that resource.
    missingId: {
      id = 2131362329;
      BuyerFooterView footerView = ViewBindings.findChildViewById(viewGroup, id);
      if (footerView == null) {
        break missingId;
      }

      id = 2131362330;
      BuyerHeaderView headerView = ViewBindings.findChildViewById(viewGroup, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131362332;
      BuyerTipView tipView = ViewBindings.findChildViewById(viewGroup, id);
      if (tipView == null) {
        break missingId;
      }

      id = 2131362333;
      // A ConstraintLayout Group does not draw anything itself; it applies visibility to the views
      // it references.
      Group divider = ViewBindings.findChildViewById(viewGroup, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362334;
      // This lookup and the next act purely as presence checks. Dropping either view from the
      // layout makes inflate throw just like a missing field view would.
      Space notIncludedSpace = ViewBindings.findChildViewById(viewGroup, id);
      if (notIncludedSpace == null) {
        break missingId;
      }

      id = 2131362335;
      CactusTextView notIncludedText = ViewBindings.findChildViewById(viewGroup, id);
      if (notIncludedText == null) {
        break missingId;
      }

      id = 2131362624;
      DiscountView discountView = ViewBindings.findChildViewById(viewGroup, id);
      if (discountView == null) {
        break missingId;
      }

      id = 2131363032;
      ItemsPricesView itemsView = ViewBindings.findChildViewById(viewGroup, id);
      if (itemsView == null) {
        break missingId;
      }

      id = 2131364094;
      SellerHeaderView sellerHeaderView = ViewBindings.findChildViewById(viewGroup, id);
      if (sellerHeaderView == null) {
        break missingId;
      }

      id = 2131364101;
      SellerTipView sellerTipView = ViewBindings.findChildViewById(viewGroup, id);
      if (sellerTipView == null) {
        break missingId;
      }

      id = 2131364549;
      TotalPriceView totalPriceView = ViewBindings.findChildViewById(viewGroup, id);
      if (totalPriceView == null) {
        break missingId;
      }

      // The root passed here is viewGroup, the PricesView that received the inflated children. No
      // extra container is created.
      return new PricesViewBinding(viewGroup, footerView, headerView, tipView, divider,
          discountView, itemsView, sellerHeaderView, sellerTipView, totalPriceView);
    }
    // Runs only after a break. It converts the failing ID to its full resource name, and
    // getResourceName throws NotFoundException if the ID is unknown.
    String missingId = viewGroup.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
