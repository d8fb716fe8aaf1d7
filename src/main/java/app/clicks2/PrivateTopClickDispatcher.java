/*
 * Routes one View.OnClickListener implementation to secondary-click handlers, chosen by the id
 * fixed at construction. Ids 0, 1, 2 and 4 take the same target types as ClickDispatcher's ids 0,
 * 1, 2 and 3 but call the secondary rather than the primary handler, while id 3 and the fallback
 * dispatch view intents. The target must match the type its id expects, or the cast throws
 * ClassCastException on click.
 */
package app.clicks2;

import android.view.View;

import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment;
import com.fenlelia.trust.feedback.input.ui.ThankYouView;

import it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi.AdAdvertiserPrivateTopViewImpl;
import it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi.AdAdvertiserPrivateTopViewIntent;
import it.subito.main.impl.BottomBarNavigationViewImpl;
import it.subito.transactions.impl.common.ui.TrxBottomSheetDialogFragmentImpl;
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment;
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapViewIntent;

/**
 * Shared click listener; {@code id} selects which target handles the click.
 */
public final class PrivateTopClickDispatcher implements View.OnClickListener {
    public final int id;
    public final Object target;

    public PrivateTopClickDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (id) {
            case 0:
                TrxBottomSheetDialogFragmentImpl.onSecondaryClick((TrxBottomSheetDialogFragmentImpl) target);
                return;
            case 1:
                ReplyBarFragment.onSecondaryClick((ReplyBarFragment) target, view);
                return;
            case 2:
                ThankYouView.onSecondaryClick((ThankYouView) target);
                return;
            case 3:
                {
                    // Id 3 hands a shared intent object to the advertiser view's own intent
                    // dispatch.
                    AdAdvertiserPrivateTopViewIntent.OnContactAdvertiserButtonClick intent = AdAdvertiserPrivateTopViewIntent.OnContactAdvertiserButtonClick.INSTANCE;
                    ((AdAdvertiserPrivateTopViewImpl) target).dispatchViewIntent(intent);
                    return;
                }
            case 4:
                BottomBarNavigationViewImpl.onSecondaryClick((BottomBarNavigationViewImpl) target, view);
                return;
            // Any id other than 0 to 4 is treated as the map back button, so an unexpected id with
            // a target that is not a ServicePointsMapFragment fails at the cast.
            default:
                {
                    ServicePointsMapViewIntent.BackButtonClick intent = ServicePointsMapViewIntent.BackButtonClick.INSTANCE;
                    ((ServicePointsMapFragment) target).dispatchViewIntent(intent);
                    return;
                }
        }
    }
}
