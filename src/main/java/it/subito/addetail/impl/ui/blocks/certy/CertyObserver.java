/*
 * One lifecycle Observer class is reused for five receivers in different features. The selector
 * given at construction decides which static handler gets each emitted value and how the value and
 * target are cast. Selector 0 and the default case route view states to render methods, while 1 to
 * 3 route OneShotValue events. Each observer must therefore be registered on a source that emits
 * the type its selector expects.
 */
package it.subito.addetail.impl.ui.blocks.certy;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;
import it.subito.signup.impl.accountactivation.AccountActivationActivity;
import it.subito.textualreview.impl.TextualReviewsModelImpl;
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideModelImpl;
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentFragment;
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentViewState;

/** Shared observer body; {@code which} selects the receiver the value is forwarded to. */
public final class CertyObserver implements Observer {
    public final int which;
    public final Object target;

    public CertyObserver(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.which) {
            case 0:
                CertyViewImpl.renderState((CertyViewImpl) this.target, (CertyViewState) obj);
                return;
            case 1:
                AccountActivationActivity.handleEvent((AccountActivationActivity) this.target, (OneShotValue) obj);
                return;
            case 2:
                TextualReviewsModelImpl.handleViewIntent((TextualReviewsModelImpl) this.target, (OneShotValue) obj);
                return;
            case 3:
                ManageMyTransactionsRoleSlideModelImpl.processViewIntent((ManageMyTransactionsRoleSlideModelImpl) this.target, (OneShotValue) obj);
                return;
            // Any selector other than 0 to 3, including a negative one, lands here and treats the
            // value as a TrackShipmentViewState.
            default:
                TrackShipmentFragment.renderState((TrackShipmentFragment) this.target, (TrackShipmentViewState) obj);
                return;
        }
    }
}
