/*
 * Routes one View.OnClickListener implementation to several unrelated click handlers, chosen by
 * the id fixed at construction. onClick casts the stored target to the type that id expects and
 * forwards to that type's primary-click or button-click handler, passing the clicked view only
 * where the handler takes it. Each id must be paired with a matching target type, or the cast
 * throws ClassCastException when the click arrives.
 */
package app.clicks2;

import android.view.View;

import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment;
import com.fenlelia.trust.feedback.input.ui.ThankYouView;

import it.subito.main.impl.BottomBarNavigationViewImpl;
import it.subito.promote.impl.cart.SkipPaymentDialogFragment;
import it.subito.transactions.impl.common.ui.TrxBottomSheetDialogFragmentImpl;
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment;
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapViewIntent;

import kotlin.jvm.functions.Function0;

/**
 * Shared click listener; {@code id} selects which target handles the click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ClickDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (id) {
            case 0:
                TrxBottomSheetDialogFragmentImpl.onPrimaryClick((TrxBottomSheetDialogFragmentImpl) target);
                return;
            case 1:
                ReplyBarFragment.onPrimaryClick((ReplyBarFragment) target, view);
                return;
            case 2:
                ThankYouView.onPrimaryClick((ThankYouView) target);
                return;
            case 3:
                BottomBarNavigationViewImpl.onPrimaryClick((BottomBarNavigationViewImpl) target, view);
                return;
            case 4:
                SkipPaymentDialogFragment.onButtonClick((SkipPaymentDialogFragment) target);
                return;
            case 5:
                {
                    // Id 5 sends the shared LocateInMapButtonClick intent instead of calling a
                    // static handler.
                    ServicePointsMapViewIntent.LocateInMapButtonClick intent = ServicePointsMapViewIntent.LocateInMapButtonClick.INSTANCE;
                    ((ServicePointsMapFragment) target).dispatchViewIntent(intent);
                    return;
                }
            // Every id other than 0 to 5, including negatives, lands here and needs target to be a
            // Function0; its result is discarded.
            default:
                ((Function0) target).invoke();
                return;
        }
    }
}
