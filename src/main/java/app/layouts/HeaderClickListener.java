/*
 * Dispatches a click to one of three actions chosen by id. Each acts on the view stored at
 * construction, not on the clicked view passed to onClick.
 */
package app.layouts;

import android.view.View;

import com.fenlelia.trust.feedback.output.shared.ui.ReportButtonView;

import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewImpl;
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewIntent;
import it.subito.listing.ui.widget.ListingHeaderView;

public final class HeaderClickListener implements View.OnClickListener {
    // Selects which action onClick runs.
    public final int id;
    /**
     * Stored as View, so only View subclasses fit; the cast in each case narrows it further.
     */
    public final View target;

    public HeaderClickListener(View view, int i) {
        this.id = i;
        this.target = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ListingHeaderView.selectBigList((ListingHeaderView) this.target);
                return;
            case 1:
                ReportButtonView.invokeCallback((ReportButtonView) this.target);
                return;
            // Covers every id except 0 and 1, sending an OpenListingClick intent tagged with the
            // CTA source.
            default:
                LastSavedSearchViewImpl this$0 = (LastSavedSearchViewImpl) this.target;
                int i = LastSavedSearchViewImpl.DEFAULT_STYLE;
                this$0.dispatchIntent(new LastSavedSearchViewIntent.OpenListingClick(LastSavedSearchViewIntent.OpenListingClick.OpenListingSource.CTA));
                return;
        }
    }
}
