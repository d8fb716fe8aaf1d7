/*
 * Zero-argument function whose kind picks the action run on target. Kinds 0 and 1 return a static
 * helper's result, and any other kind sends the SendOffer intent to an OfferViewModel and returns
 * Unit.
 */
package app.screens;

import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewImpl;
import it.subito.makeprooffer.impl.ui.offer.OfferModelViewIntent;
import it.subito.makeprooffer.impl.ui.offer.OfferViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionHandler implements Function0 {

    public final int kind;
    public final Object target;

    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                result = CmpPresenter.onAgreeTimeout((CmpPresenter) target);
                break;
            case 1:
                result = AdGeneralInfoViewImpl.getTitleTextView((AdGeneralInfoViewImpl) target);
                break;
            // Every kind except 0 and 1 reaches this branch, so target must then be an
            // OfferViewModel.
            default:
                OfferModelViewIntent.SendOffer instance = OfferModelViewIntent.SendOffer.instance;
                ((OfferViewModel) target).dispatchIntent(instance);
                // Returning Unit keeps the Function0 contract of a value result for a branch that
                // only has a side effect.
                result = Unit.INSTANCE;
        }
        return result;
    }
}
