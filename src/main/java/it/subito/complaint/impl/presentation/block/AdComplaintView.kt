/*
 * Shows a block on an ad page with the ad's list id and a clickable text that starts a complaint
 * about that ad. A click checks the session: an unauthenticated user whose configuration toggle
 * forbids the form gets a login screen for result, and that result comes back through trackBlock,
 * which retries the complaint. Otherwise a launch request for the complaint form is emitted. All
 * requests go out as block events to the listener the host sets.
 */
package it.subito.complaint.impl.presentation.block

import ads2.Ad
import ads2.UrnUtils.getListId
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.detail.ActivityLaunchRequest
import app.detail.ActivityStartForResult
import app.detail.BlockEventDispatcher
import app.detail.BlockEventWithResult
import app.detail.BlockEvents
import app.detail.BlockTracker
import app.detail.SealedBlock
import complaint.ui.AdComplaintBinding
import binding.bind
import it.subito.addetail.api.router.TrackingData
import it.subito.complaint.impl.R
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginRouterImpl
import app.util.handleResult
import app.intents.IntentFactory
import session.credentials.SessionState
import toggles.addetail.AdComplaintToggle
import toggles.addetail.ComplaintConfiguration

class AdComplaintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BlockEvents, BlockTracker {
    /**
     * These four are set from outside after construction; reading one before assignment throws
     * UninitializedPropertyAccessException, so all must be set before a click or a login result
     * reaches startComplaint.
     */
    lateinit var complaintRouter: IntentFactory
    lateinit var sessionStatusProvider: SessionState
    lateinit var adComplaintConfigToggle: AdComplaintToggle
    lateinit var loginRouter: LoginRouterImpl

    /**
     * Forwards every event from notifyBlock to the listener given in setBlockListener.
     */
    private val blockEventHandler = BlockEventDispatcher()
    private val binding: AdComplaintBinding

    init {
        bind(this)
        // Inflates the layout with this view as parent, so the binding's views live inside this
        // layout.
        binding = AdComplaintBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun trackBlock(blockEvent: SealedBlock, ad: Ad, trackingData: TrackingData) {
        // Events without a result carry nothing to resume, so they are ignored.
        if (blockEvent !is BlockEventWithResult) {
            return
        }

        // Resumes the complaint once the login started with request code 1001 returns
        blockEvent.handleResult(1001, {
            // The retry checks the session and the toggle again rather than assuming the login
            // succeeded.
            startComplaint(ad)
        })
    }

    override fun setBlockListener(listener: (SealedBlock) -> Unit) {
        blockEventHandler.setBlockListener(listener)
    }

    override fun notifyBlock(blockEvent: SealedBlock) {
        blockEventHandler.notifyBlock(blockEvent)
    }

    /**
     * Calling this again replaces the click listener, so a click always reports the most recently
     * bound ad.
     */
    fun bindAd(ad: Ad) {
        binding.cactusText.text = resources.getString(R.string.complaint_this_ad_is_inappropriate, getListId(ad.urn))
        binding.verticalText.setOnClickListener {
            startComplaint(ad)
        }
    }

    /**
     * Examples: unauthenticated with notLoggedEnabled false gives a login request with code 1001
     * and stops; unauthenticated with it true opens the form directly; authenticated opens the
     * form without evaluating the toggle.
     */
    private fun startComplaint(ad: Ad) {
        if (!sessionStatusProvider.isAuthenticated) {
            val isComplaintFormAllowed = adComplaintConfigToggle.evaluate().notLoggedEnabled

            if (!isComplaintFormAllowed) {
                notifyBlock(
                    ActivityStartForResult(
                        intent = loginRouter.createIntent(
                            source = AuthenticationSource.AD_REPORT,
                            modal = true,
                            email = null
                        ),
                        extras = null,
                        sharedElements = null,
                        requestCode = 1001
                    )
                )
                // Stops here so the form is not launched before the login result returns.
                return
            }
        }
        // The form intent is built from the ad's urn and category id.
        notifyBlock(
            ActivityLaunchRequest(
                intent = complaintRouter.createIntent(ad.urn, ad.category.id)
            )
        )
    }
}
