/*
 * Routes a view click to one of several screens or widgets, chosen by the integer kind fixed at
 * construction. onClick casts the stored target to the type that kind expects and calls one
 * handler, so a target that does not match its kind fails with ClassCastException only when the
 * click happens. Kind 5 does nothing, and any kind outside 0 to 6, including negatives, falls
 * through to the service points list fragment. The listener keeps no other state, so one instance
 * can be reused for repeated clicks.
 */
package app.ad.routing;

import android.view.View;

import com.google.android.material.search.SearchView;

import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewImpl;
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewIntent;
import it.subito.zalroren.impl.messaging.ZalroRenActivity;
import it.subito.zalroren.impl.messaging.ZalroRenPresenter;
import it.subito.common.ui.widget.CactusRadioButton;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl;
import it.subito.messaging.impl.SubitoConversationActivity;
import it.subito.reviews.impl.ReviewsActivity;
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment;
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListViewIntent;

import reviews.ReviewsClickHandler;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Receiver of the click; its runtime type must match the branch chosen by kind.
     */
    public final Object target;
    /**
     * Selects the handler: 0 reviews, 1 verticals widget, 2 search view, 3 advertiser bottom view,
     * 4 shared-number presenter, 5 no action, 6 conversation back press, anything else service
     * points list.
     */
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (kind) {
            case 0:
                ReviewsClickHandler.handleClick((ReviewsActivity) target);
                return;
            case 1:
                VerticalsWidgetViewImpl.onMarketsClick((VerticalsWidgetViewImpl) target);
                return;
            case 2:
                // The only branch that also passes the clicked view on to the handler.
                SearchView.f((SearchView) target, view);
                return;
            case 3:
                ((AdAdvertiserPrivateBottomViewImpl) target).dispatchIntent(AdAdvertiserPrivateBottomViewIntent.OnUserProfileClick.INSTANCE);
                return;
            case 4:
                ((ZalroRenPresenter) ((ZalroRenActivity) target).getPresenter()).onNumberShared();
                return;
            case 5:
                // No action for the radio button.
                return;
            case 6:
                ((SubitoConversationActivity) target).onBackPressed();
                return;
            // Catches every kind not listed above, so a wrong kind still reaches this cast rather
            // than being ignored.
            default:
                ((ServicePointsListFragment) target).dispatchIntent(ServicePointsListViewIntent.ReboardingButtonClick.INSTANCE);
                return;
        }
    }
}
