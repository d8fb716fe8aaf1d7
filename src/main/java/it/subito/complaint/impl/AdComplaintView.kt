/*
 * Shows an ad's formatted identifier and a button that starts the complaint flow, which is sent
 * out as block events rather than by launching activities directly. A click opens the complaint
 * screen when the user is logged in. Otherwise it asks the host to start login for a result.
 * Outgoing events pass through a relay whose listener the host sets. An incoming
 * ShowConfirmationEvent shows a dialog whose confirmation runs the same flow again.
 */
package it.subito.complaint.impl

import ads.Advertisement
import ads.formatUrn
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import blockdialogs.BlockDialogs
import blockevents.BlockEvent
import blockevents.BlockEventDispatcher
import blockevents.BlockEventListener
import blockevents.BlockEventRelay
import blockevents.ShowConfirmationEvent
import blockevents.StartActivityEvent
import blockevents.StartActivityForResultEvent
import complaintapi.ComplaintRouter
import databinding.AdComplaintViewBinding
import binding.bind
import it.subito.addetail.api.router.TrackingData
import it.subito.login.api.AuthenticationSource
import it.subito.login.api.LoginRouter
import javax.inject.Inject
import session.UserSessionStatusProvider

class AdComplaintView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BlockEventListener,
    BlockEventDispatcher {

    /**
     * Field injection: these lateinit values must be set before the button's click handler runs,
     * or reading them throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var complaintRouter: ComplaintRouter
    @Inject lateinit var userSessionStatusProvider: UserSessionStatusProvider
    @Inject lateinit var loginRouter: LoginRouter

    private val blockEventRelay = BlockEventRelay()

    init {
        bind(this)
    }

    private val binding = AdComplaintViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Can be called again for another ad; the click listener is replaced each time, so a click
     * always uses the latest ad.
     */
    fun bindAd(ad: Advertisement) {
        val urn = formatUrn(ad.urn)
        binding.text.text = resources.getString(2132017218, urn)

        binding.button.setOnClickListener { openComplaintFlow(ad) }
    }

    private fun openComplaintFlow(ad: Advertisement) {
        if (userSessionStatusProvider.isLoggedIn) {
            // Start complaint flow...
            val intent = complaintRouter.intentBuilder(context)
                .setUrn(ad.urn)
                .setCategoryId(ad.category.id)
                .build()
            dispatchBlockEvent(StartActivityEvent(intent))
        } else {
            // Start login...
            val intent = loginRouter.loginIntent(AuthenticationSource.AD_REPORT, true)
            dispatchBlockEvent(StartActivityForResultEvent(intent, null, null, RC_LOGIN))
        }
    }

    /**
     * Events other than ShowConfirmationEvent are ignored. The confirmation callback calls
     * openComplaintFlow again, so the login check is repeated against the session state at that
     * moment.
     */
    override fun onBlockEvent(blockEvent: BlockEvent, ad: Advertisement, trackingData: TrackingData) {
        when (blockEvent) {
            is ShowConfirmationEvent -> {
                BlockDialogs.show(
                        blockEvent,
                        RC_CONFIRMATION
                ) { openComplaintFlow(ad) }
            }
            else -> Unit
        }
    }

    /**
     * Only forwards to the relay, so the events reach whatever listener was last given through
     * setBlockEventListener.
     */
    override fun dispatchBlockEvent(blockEvent: BlockEvent) {
        blockEventRelay.dispatchBlockEvent(blockEvent)
    }

    override fun setBlockEventListener(listener: (BlockEvent) -> Unit) {
        blockEventRelay.setBlockEventListener(listener)
    }

    companion object {
        private const val RC_LOGIN = 1001
        private const val RC_CONFIRMATION = 1001
    }
}
