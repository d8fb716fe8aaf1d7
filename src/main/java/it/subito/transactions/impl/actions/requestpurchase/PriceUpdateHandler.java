/*
 * Applies the item price from PricesData to a purchase creation view. It wraps the item amount in
 * a BasePrice, records it as the presenter's selected price, then shows it on the view as a whole
 * number. Implemented as a Kotlin function over the view, returning Unit.
 */
package it.subito.transactions.impl.actions.requestpurchase;

import it.subito.transactions.api.common.payment.PricesData;
import it.subito.transactions.impl.payment.domain.BasePrice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PriceUpdateHandler implements Function1<BuyerPurchaseCreationView, Unit> {

    public final PricesData pricesData;
    public final BuyerPurchaseCreationPresenter presenter;

    public PriceUpdateHandler(PricesData pricesData, BuyerPurchaseCreationPresenter buyerPurchaseCreationPresenter) {
        this.pricesData = pricesData;
        this.presenter = buyerPurchaseCreationPresenter;
    }

    @Override
    public final Unit invoke(BuyerPurchaseCreationView view) {
        // The item's amount becomes the base price.
        BasePrice basePrice = new BasePrice(this.pricesData.getItem().getAmount());
        // The presenter is updated before the view, so the selection is stored whatever the view
        // does with it.
        this.presenter.setSelectedPrice(basePrice);
        // Price value is held in cents.
        view.showPriceAmount(basePrice.getValue() / 100);
        return Unit.INSTANCE;
    }
}
