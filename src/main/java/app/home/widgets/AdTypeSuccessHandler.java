/*
 * Routes one click listener type to one of four screen actions, chosen by the variant fixed at
 * construction. Variant 0 opens real estate on the verticals widget. Variant 1 sends the
 * online-ads intent to the private advertiser block. Variant 2 forwards the click to a radio group
 * button. Any other value asks the service points list to locate. The clicked view is never read.
 */
package app.home.widgets;

import android.view.View;

import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewImpl;
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewIntent;
import it.subito.common.ui.widget.CactusRadioGroupButton;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl;
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment;
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListViewIntent;

public final class AdTypeSuccessHandler implements View.OnClickListener {
    // picks the action performed by onClick
    public final int variant;
    /**
     * Cast to the variant's expected type only inside onClick, so a mismatched target builds fine
     * but throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Arguments come target first, then variant.
     */
    public AdTypeSuccessHandler(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                VerticalsWidgetViewImpl.onRealEstateClick((VerticalsWidgetViewImpl) this.target);
                return;
            case 1:
                AdAdvertiserPrivateBottomViewImpl adAdvertiserPrivateBottomViewImpl = (AdAdvertiserPrivateBottomViewImpl) this.target;
                int i = AdAdvertiserPrivateBottomViewImpl.STABILITY;
                adAdvertiserPrivateBottomViewImpl.dispatchIntent(AdAdvertiserPrivateBottomViewIntent.OnOnlineAdsClick.INSTANCE);
                return;
            case 2:
                CactusRadioGroupButton.onButtonClick((CactusRadioGroupButton) this.target);
                return;
            // Catches every value other than 0 to 2, for example 3 or -1, so target must then be a
            // ServicePointsListFragment.
            default:
                ServicePointsListFragment.Companion companion = ServicePointsListFragment.Companion;
                ((ServicePointsListFragment) this.target).dispatchIntent(ServicePointsListViewIntent.LocateButtonClick.INSTANCE);
                return;
        }
    }
}
