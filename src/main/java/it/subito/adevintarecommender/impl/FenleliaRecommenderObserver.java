/*
 * Shared observer whose type code picks one of five static methods: the recommender view's
 * renderer, or a handler on the promote carousel, range selection, buyer purchase cancellation or
 * buy-now onboarding class. Each emission is cast to the chosen method's value type and forwarded
 * along with the stored target.
 */
package it.subito.adevintarecommender.impl;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl;
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionModelImpl;
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationFragment;
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.NewBuyNowBuyerOnboardingModelImpl;

public final class FenleliaRecommenderObserver implements Observer {
    // Selects which target receives the observed value.
    public final int type;
    public final Object target;

    /**
     * The target must be an instance of the class that type selects. A mismatch only shows up as a
     * ClassCastException on the first emission.
     */
    public FenleliaRecommenderObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 0 to 3 are matched; any other value, such as 4 or -1, goes to the default
        // onboarding handler.
        switch (this.type) {
            case 0:
                FenleliaRecommenderViewImpl.renderViewState((FenleliaRecommenderViewImpl) this.target, (FenleliaRecommenderViewState) obj);
                return;
            case 1:
                PromoteCarouselModelImpl.onStartEvent((PromoteCarouselModelImpl) this.target, (OneShotValue) obj);
                return;
            case 2:
                RangeSelectionModelImpl.onViewIntent((RangeSelectionModelImpl) this.target, (OneShotValue) obj);
                return;
            case 3:
                BuyerPurchaseCancellationFragment.onSideEffect((BuyerPurchaseCancellationFragment) this.target, (OneShotValue) obj);
                return;
            default:
                NewBuyNowBuyerOnboardingModelImpl.onBindEvent((NewBuyNowBuyerOnboardingModelImpl) this.target, (OneShotValue) obj);
                return;
        }
    }
}
