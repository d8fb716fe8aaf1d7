/*
 * Android view for the private-advertiser bottom block, built on the MVI contract. It inflates its
 * binding into itself and gets the `MviView` plumbing from `MviViewDelegate` and the block events
 * from `BlockEventDispatcher`. It also creates its own observers for view state and one-shot
 * actions. Clicks are turned into `AdAdvertiserPrivateBottomViewIntent` values when the view is
 * attached, and some block results reach the same intent channel through `trackBlock`. The static
 * `render` writes a view state onto the header, the buttons and three counters, and
 * `updateLabelText` swaps a counter's label when that counter is laid out shorter than the tallest
 * one seen.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import ads2.Ad
import app.util.handleResult
import addetail.viewbinding.AdAdvertiserPrivateBottomBinding
import app.detail.BlockEventDispatcher
import app.detail.BlockEventWithResult
import app.detail.BlockEvents
import app.detail.BlockTracker
import app.detail.SealedBlock
import binding.bind
import app.adlist.IntentFactory
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.R
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.AdvertiserValueLabelView
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheetLauncher
import it.subito.userdata.impl.publicname.PublicNameDialogMarker
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewDelegate
import mvi.MviViewHost
import app.event.OneShotValue
import navigation.UserProfileNavigator
import app.ui3.setVisibleOrGone

internal class AdAdvertiserPrivateBottomViewImpl(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs),
    MviViewHost,
    MviView<AdAdvertiserPrivateBottomViewState, AdAdvertiserPrivateBottomAction, AdAdvertiserPrivateBottomViewIntent> by MviViewDelegate<AdAdvertiserPrivateBottomViewState, AdAdvertiserPrivateBottomAction, AdAdvertiserPrivateBottomViewIntent>(),
    BlockTracker,
    BlockEvents by BlockEventDispatcher() {

    /**
     * Constructor for creating the view in code, with no XML attributes.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Property initializers and `init` run in declaration order, so the binding exists before
     * `init` runs and before the observers get `this`.
     */
    private val binding =
        AdAdvertiserPrivateBottomBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned once in `init` and exposed read-only through the overridden getter.
     */
    private val viewStateObserverImpl: PrivateBottomViewObserver
    override val viewStateObserver: Observer<AdAdvertiserPrivateBottomViewState> get() = viewStateObserverImpl

    private val effectObserver: AdAdvertiserPrivateBottomActionObserver
    override val sideEffectObserver: Observer<OneShotValue<AdAdvertiserPrivateBottomAction>> get() = effectObserver

    /**
     * Height in pixels of the tallest counter label measured so far. It starts at 0, meaning
     * nothing has been measured, and it only ever grows.
     */
    private var maxLabelHeight = 0

    /**
     * These must be assigned from outside before any code reads them. Reading one before it is set
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var contactNavigator: ZalroRenMessagingHook
    lateinit var solveRelNavigator: AdvertiserBottomSheetLauncher
    lateinit var publicNameNavigator: PublicNameDialogMarker
    lateinit var favoriteToggle: IntentFactory
    lateinit var imageLoader: SnackbarProxy
    lateinit var userProfileNavigator: UserProfileNavigator

    init {
        bind(this)
        // Both observers are handed this view, so they are created only after the binding is
        // ready.
        viewStateObserverImpl = PrivateBottomViewObserver(this, context)
        effectObserver = AdAdvertiserPrivateBottomActionObserver(this)
    }

    /**
     * Only `BlockEventWithResult` events are handled. Each of the result codes 5000 and 2002 is
     * forwarded as a `SuccessfulLogin` intent carrying that same code, and any other code is
     * ignored.
     */
    override fun trackBlock(event: SealedBlock, ad: Ad, trackingData: TrackingData) {
        if (event !is BlockEventWithResult) return

        with(event) {
            handleResult(5000, {
                dispatchViewIntent(AdAdvertiserPrivateBottomViewIntent.SuccessfulLogin(5000))
            })
            handleResult(2002, {
                dispatchViewIntent(AdAdvertiserPrivateBottomViewIntent.SuccessfulLogin(2002))
            })
        }
    }

    /**
     * Listeners are set up on attach, and `super.onAttachedToWindow()` is called only after they
     * are all in place.
     */
    override fun onAttachedToWindow() {
        // The seller button sends the favorite intent.
        binding.sellerButton.setOnClickAction {
            dispatchViewIntent(AdAdvertiserPrivateBottomViewIntent.OnFavoriteButtonClick)
        }

        val contactListener = View.OnClickListener {
            dispatchViewIntent(AdAdvertiserPrivateBottomViewIntent.OnContactAdvertiserButtonClick)
        }
        binding.contactButton.setOnClickListener(contactListener)

        val publicHeaderDispatcher = View.OnClickListener {
            dispatchViewIntent(AdAdvertiserPrivateBottomViewIntent.OnUserProfileClick)
        }
        binding.privateHeader.setOnClickListener(publicHeaderDispatcher)

        val onlineAdsClickListener = View.OnClickListener {
            dispatchViewIntent(AdAdvertiserPrivateBottomViewIntent.OnOnlineAdsClick)
        }
        // Counter wiring: value2 opens online ads, value3 triggers `OnSolveRelClick`, and value1
        // opens the deals counter. Each counter also gets a layout listener.
        binding.privateProfileValue2.apply {
            setOnClickListener(onlineAdsClickListener)
            addOnLayoutChangeListener(LabelLayoutChangeListener(this@AdAdvertiserPrivateBottomViewImpl))
        }

        val solveRelClickListener = View.OnClickListener {
            dispatchViewIntent(AdAdvertiserPrivateBottomViewIntent.OnSolveRelClick)
        }
        binding.privateProfileValue3.apply {
            setOnClickListener(solveRelClickListener)
            addOnLayoutChangeListener(LabelLayoutChangeListener(this@AdAdvertiserPrivateBottomViewImpl))
        }

        val dealCounterClickListener = View.OnClickListener {
            dispatchViewIntent(AdAdvertiserPrivateBottomViewIntent.OnDealsCounterClick)
        }
        binding.privateProfileValue1.apply {
            setOnClickListener(dealCounterClickListener)
            addOnLayoutChangeListener(LabelLayoutChangeListener(this@AdAdvertiserPrivateBottomViewImpl))
        }

        super.onAttachedToWindow()
    }

    companion object {
        // Remembers the tallest label seen; a label laid out shorter than that gets its alternative text.
        internal fun updateLabelText(view: AdAdvertiserPrivateBottomViewImpl, v: View) {
            // A height of 0 means the view is not laid out yet, so it neither raises the maximum
            // nor triggers a swap. For example, with heights 60 then 40, the maximum becomes 60
            // and the 40-high label gets its alternative text. A label exactly as tall as the
            // maximum keeps its text.
            if (v.height != 0 && view.maxLabelHeight < v.height) {
                view.maxLabelHeight = v.height
            }
            if (v is AdvertiserValueLabelView && v.height != 0 && v.height < view.maxLabelHeight) {
                // Only views with ids value1, value2 or value3 are changed; any other
                // `AdvertiserValueLabelView` is left as it is.
                when (v.id) {
                    R.id.value1 -> v.setLabel(view.context.resources.getString(R.string.sold_items))
                    R.id.value2 -> v.setLabel(view.context.resources.getString(R.string.online_ads_label))
                    R.id.value3 -> v.setLabel(view.context.resources.getString(R.string.total_published_ads))
                }
            }
        }

        /**
         * Writes the whole view state in one pass. Any label set here replaces an alternative
         * label set by `updateLabelText` until the next layout change swaps it again.
         */
        @JvmStatic
        fun render(
            view: AdAdvertiserPrivateBottomViewImpl,
            context: Context,
            viewState: AdAdvertiserPrivateBottomViewState,
        ) {
            with(view.binding) {
                contactButton.setVisibleOrGone(viewState.showContactButton, false)

                sellerButton.apply {
                    setVisibleOrGone(viewState.showFavoriteButton, false)
                    // A null text leaves the button's current text unchanged.
                    viewState.favoriteButtonOnText?.let { setOnText(it) }
                    viewState.favoriteButtonOffText?.let { setOffText(it) }
                    setState(viewState.favoriteState)
                }

                privateHeader.bind(viewState.ad, true)

                // Each counter follows the same steps. The label is the plural form chosen by the
                // count. The value is the count as digits when it is above 0, and otherwise the
                // `R.string.zero` text. So a count of 3 shows "3", while 0 or a negative count
                // shows the zero string.
                privateProfileValue2.apply {
                    setVisibleOrGone(viewState.onlineAdsVisible, false)
                    setEnabled(viewState.onlineAdsEnabled)
                    setLabel(
                        context.resources.getQuantityString(
                            R.plurals.online_ads_label,
                            viewState.onlineAdsCount,
                            viewState.onlineAdsCount,
                        )
                    )
                    setValue(
                        if (viewState.onlineAdsCount > 0) {
                            viewState.onlineAdsCount.toString()
                        } else {
                            context.getString(R.string.zero)
                        }
                    )
                }

                privateProfileValue3.apply {
                    setVisibleOrGone(viewState.solveRelVisible, false)
                    setEnabled(viewState.solveRelEnabled)
                    setLabel(
                        context.resources.getQuantityString(
                            R.plurals.total_published_ads_shop_label,
                            viewState.solveRelCount,
                            viewState.solveRelCount,
                        )
                    )
                    setValue(
                        if (viewState.solveRelCount > 0) {
                            viewState.solveRelCount.toString()
                        } else {
                            context.getString(R.string.zero)
                        }
                    )
                }

                privateProfileValue1.apply {
                    setVisibleOrGone(viewState.dealsCounterVisible, false)
                    setEnabled(viewState.dealsCounterEnabled)
                    setLabel(
                        context.resources.getQuantityString(
                            R.plurals.n_sold_items_label,
                            viewState.dealsCounterCount,
                            viewState.dealsCounterCount
                        )
                    )
                    setValue(
                        if (viewState.dealsCounterCount > 0) {
                            viewState.dealsCounterCount.toString()
                        } else {
                            context.getString(R.string.zero)
                        }
                    )
                }
            }
        }
    }
}
