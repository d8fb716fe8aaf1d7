/*
 * Binds MviViewModel to the seller offer error types. The state type is the field-less
 * SellerOfferErrorNoop, and the effect and intent types come from the error package.
 */
package elrevik;

import app.mvi.MviViewModel;
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorEffect;
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorViewIntent;

public interface SellerOfferErrorContract extends MviViewModel<SellerOfferErrorNoop, SellerOfferErrorEffect,
        SellerOfferErrorViewIntent> {
}
