/*
 * Renders the private advertiser header block and turns taps into view intents for its model.
 * State arrives through viewStateObserver and sets the contact button's visibility and the header
 * content, while side effects are handed to an AdAdvertiserPrivateTopViewEffectObserver. Click
 * listeners are installed when the view attaches to a window. A block result with code 2002 is
 * turned into a SuccessfulLogin intent.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import ads2.Ad
import addetail.viewbinding.AdAdvertiserPrivateTopBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.adlist.IntentFactory
import app.detail.BlockEventDispatcher
import app.detail.BlockEventWithResult
import app.detail.BlockEvents
import app.detail.BlockTracker
import app.detail.SealedBlock
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import binding.bind
import app.ui3.lazyNone
import app.ui3.setVisibleOrGone
import app.util.handleResult
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.R
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.userdata.impl.publicname.PublicNameDialogMarker
import javax.inject.Inject

class AdAdvertiserPrivateTopViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    MviView2<
            AdAdvertiserPrivateTopViewState,
            AdAdvertiserPrivateTopViewEffect,
            AdAdvertiserPrivateTopViewIntent
            >,
    BlockTracker,
    BlockEvents {

    @Inject
    internal lateinit var chatRouter: IntentFactory

    @Inject
    internal lateinit var publicNameRouter: PublicNameDialogMarker

    @Inject
    internal lateinit var progressView: SnackbarFactory

    // Inflates directly into this layout with this as parent; it must exist before the lazy button
    // lookup below first runs.
    private val binding = AdAdvertiserPrivateTopBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    @Inject
    internal lateinit var messagingRouter: ZalroRenMessagingHook

    private val viewIntentDelegate =
        MviViewModel2<
                AdAdvertiserPrivateTopViewState,
                AdAdvertiserPrivateTopViewEffect,
                AdAdvertiserPrivateTopViewIntent
                >()
    private val blockEventDelegate = BlockEventDispatcher()
    // Resolved inside privateHeader on first use, either from bindViewState or from
    // onAttachedToWindow, and cached afterwards.
    private val contactAdvertiserButton: View by lazyNone { binding.privateHeader.getViewById(R.id.contact_advertised_button) }

    // Runs after binding and the fields declared above it, because property initialisers and init
    // blocks execute in declaration order.
    init {
        bind(this)
    }

    private val viewStateObserverImpl = Observer<AdAdvertiserPrivateTopViewState>(::bindViewState)
    private val sideEffectObserverImpl = AdAdvertiserPrivateTopViewEffectObserver(this)

    // Intents sent with dispatchViewIntent come out of this LiveData.
    override val viewIntentLiveData get() = viewIntentDelegate.viewIntentLiveData

    override val viewStateObserver: Observer<AdAdvertiserPrivateTopViewState> get() = viewStateObserverImpl

    override val sideEffectObserver: Observer<OneShotValue<AdAdvertiserPrivateTopViewEffect>> get() = sideEffectObserverImpl

    override fun dispatchViewIntent(viewIntent: AdAdvertiserPrivateTopViewIntent) =
        viewIntentDelegate.dispatchViewIntent(viewIntent)

    override fun setBlockListener(listener: (SealedBlock) -> Unit) =
        blockEventDelegate.setBlockListener(listener)

    override fun notifyBlock(blockEvent: SealedBlock) =
        blockEventDelegate.notifyBlock(blockEvent)

    // Listeners are set on every attach, each time replacing the previous ones, before the
    // superclass attach logic runs.
    override fun onAttachedToWindow() {
        contactAdvertiserButton.setOnClickListener {
            dispatchViewIntent(AdAdvertiserPrivateTopViewIntent.OnContactAdvertiserButtonClick)
        }
        binding.privateHeader.setOnClickListener {
            dispatchViewIntent(AdAdvertiserPrivateTopViewIntent.OnUserProfileClick)
        }
        super.onAttachedToWindow()
    }

    override fun trackBlock(blockEvent: SealedBlock, ad: Ad, trackingData: TrackingData) {
        // 2002: request code of the login for a deferred reply
        if (blockEvent is BlockEventWithResult)
            // Only a BlockEventWithResult is handled, and only for code 2002; every other event
            // leaves the model untouched.
            blockEvent.handleResult(2002, {
                dispatchViewIntent(AdAdvertiserPrivateTopViewIntent.SuccessfulLogin(2002))
            })
    }

    private fun bindViewState(viewState: AdAdvertiserPrivateTopViewState) {
        // Called for each emitted state, so the button visibility and the header content always
        // follow the latest state.
        contactAdvertiserButton.setVisibleOrGone(viewState.showContactButton, false)
        binding.privateHeader.bind(viewState.ad, false)
    }
}
