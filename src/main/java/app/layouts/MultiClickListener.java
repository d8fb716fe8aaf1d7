/*
 * Chooses one of five click actions by id. For case 0 it passes the stored target to a handler,
 * and for cases 1 to 3 it passes the target together with the clicked view. The default case
 * covers every id from 4 upward and dispatches a DiscoverTuttoSubitoClick intent on the target.
 */
package app.layouts;

import android.view.View;

import com.fenlelia.messaging.core.conversation.ui.renderers.TrustSignalsRenderer;
import com.google.android.material.datepicker.MaterialDatePicker;

import io.didomi.sdk.Q_2;

import it.subito.addetailpaymentmethods.impl.discovertuttosubito.DiscoverTuttoSubitoViewImpl;
import it.subito.addetailpaymentmethods.impl.discovertuttosubito.DiscoverTuttoSubitoViewIntent;
import it.subito.listing.ui.widget.ListingHeaderView;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which action onClick runs.
    public final int id;
    /**
     * Must match the id: ListingHeaderView for 0, TrustSignalsRenderer for 1, MaterialDatePicker
     * for 2, Q_2 for 3, and DiscoverTuttoSubitoViewImpl otherwise.
     */
    public final Object target;

    public MultiClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ListingHeaderView.onSortTypeButtonClick((ListingHeaderView) this.target);
                return;
            case 1:
                TrustSignalsRenderer.onTrustSignalsClicked2((TrustSignalsRenderer) this.target, view);
                return;
            case 2:
                MaterialDatePicker.z1((MaterialDatePicker) this.target, view);
                return;
            case 3:
                Q_2.l((Q_2) this.target, view);
                return;
            default:
                DiscoverTuttoSubitoViewImpl this$0 = (DiscoverTuttoSubitoViewImpl) this.target;
                int i = DiscoverTuttoSubitoViewImpl.defaultValue;
                this$0.dispatchIntent(DiscoverTuttoSubitoViewIntent.DiscoverTuttoSubitoClick.INSTANCE);
                return;
        }
    }
}
