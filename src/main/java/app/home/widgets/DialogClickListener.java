/*
 * Shares one click listener type across seven actions, picked by the variant given at construction
 * and applied to a target cast to that variant's type. Variants 0, 2, 4 and 5 and the default case
 * act on the target alone. Variants 1 and 3 also pass the clicked view. An unknown variant falls
 * through to the back-press action.
 */
package app.home.widgets;

import android.view.View;

import com.fenlelia.messaging.core.location.ui.LocationActivity;

import io.didomi.sdk.a9_2;

import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewImpl;
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewIntent;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl;
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheet;
import it.subito.fenvetor.impl.FenveTorView;
import it.subito.fenvetor.impl.FenveTorViewModelImpl;
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationFragment;

public final class DialogClickListener implements View.OnClickListener {
    // picks the action performed by onClick
    public final int variant;
    public final Object target;

    /**
     * Target is stored untyped, and a target that does not match its variant fails only when
     * clicked, with ClassCastException.
     */
    public DialogClickListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                VerticalsWidgetViewImpl.onJobsClick((VerticalsWidgetViewImpl) this.target);
                return;
            case 1:
                LocationActivity.D((LocationActivity) this.target, view);
                return;
            case 2:
                AdvertiserBottomSheet.Companion companion = AdvertiserBottomSheet.companion;
                ((AdvertiserBottomSheet) this.target).dismiss();
                return;
            case 3:
                a9_2.z1((a9_2) this.target, view);
                return;
            case 4:
                AdAdvertiserPrivateBottomViewImpl adAdvertiserPrivateBottomViewImpl = (AdAdvertiserPrivateBottomViewImpl) this.target;
                int i = AdAdvertiserPrivateBottomViewImpl.STABILITY;
                adAdvertiserPrivateBottomViewImpl.dispatchIntent(AdAdvertiserPrivateBottomViewIntent.OnSolveRelClick.INSTANCE);
                return;
            // Variant 5 expects the FenveTorViewModelImpl as target, not the view.
            case 5:
                int stability = FenveTorView.stability;
                ((FenveTorViewModelImpl) this.target).trackClick();
                return;
            // Any variant other than 0 to 5 lands here and triggers a back press on the
            // cancellation fragment.
            default:
                BuyerPurchaseCancellationFragment.triggerBackPress((BuyerPurchaseCancellationFragment) this.target);
                return;
        }
    }
}
