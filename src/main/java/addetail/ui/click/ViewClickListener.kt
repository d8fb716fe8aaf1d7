/*
 * Routes a click to one of several handlers, chosen by the integer kind and applied to the stored
 * target after casting it to the type that kind expects. Kind 0 records a promote click for the
 * view's ad, builds a promote intent and launches it with an animation. Every other kind hands off
 * to the target's own handler. Kind and target must be paired correctly at construction, because a
 * mismatched target fails its cast only when the click arrives.
 */
package addetail.ui.click

import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.PicturePreviewDialogFragment
import com.braintreepayments.api.AddCardFragment
import com.criteo.publisher.CriteoInterstitialActivity
import io.didomi.sdk.A6_2
import io.didomi.sdk.I1_2
import app.detail.ActivityLaunchRequest
import it.subito.addetail.impl.tracking.PulseAdPromoteClickEvent
import it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi.AdAdvertiserPrivateTopViewImpl
import it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi.AdAdvertiserPrivateTopViewIntent
import it.subito.addetail.impl.ui.blocks.promote.AdPromoteView
import it.subito.promote.api.PromoteEntryPoint
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment

class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adPromoteView = target as AdPromoteView
                adPromoteView.tracker.track(PulseAdPromoteClickEvent(adPromoteView.ad))
                val intent = adPromoteView.promoteRouter.createPromoteIntent(adPromoteView.ad, PromoteEntryPoint.MANAGE_ADS)
                // The animation starts at the view's top-left corner (0, 0) and spans its full
                // width and height, so the new screen grows out of the promote view.
                val options = ActivityOptionsCompat.makeScaleUpAnimation(
                        adPromoteView, 0, 0, adPromoteView.width, adPromoteView.height)
                adPromoteView.launchActivity(ActivityLaunchRequest(intent, options.toBundle()))
            }
            // Only kinds 1 and 4 pass the clicked view along; the other kinds use just the target.
            1 -> PicturePreviewDialogFragment.z1(target as PicturePreviewDialogFragment, view)
            2 -> (target as AddCardFragment).m()
            3 -> CriteoInterstitialActivity.a(target as CriteoInterstitialActivity)
            4 -> A6_2.c(target as I1_2, view)
            // Any kind outside 0 to 5 falls to the last branch and is handled as a map element
            // click.
            5 -> (target as AdAdvertiserPrivateTopViewImpl).dispatchViewIntent(AdAdvertiserPrivateTopViewIntent.OnUserProfileClick)
            else -> ServicePointsMapFragment.emitMapElementClick(target as ServicePointsMapFragment)
        }
    }
}
