/*
 * Renders the professional advertiser's bottom block of the ad detail screen. This covers the
 * header, contact and shop buttons, the online-ads counter, the shop address and one row per
 * opening day. State arrives through viewStateObserverImpl. Clicks become view intents sent to an
 * MVI presenter, and one-shot events are handled by an EventObserver built around this view. Block
 * events pass through a BlockEventDispatcher. The provider must assign the lateinit collaborators
 * after construction and before events that need them arrive.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.allViews
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import app.detail.BlockEventDispatcher
import app.detail.BlockEvents
import app.detail.SealedBlock
import addetail.viewbinding.AdAdvertiserProBottomBinding
import it.subito.addetail.impl.R
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.OpeningDayView
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.shops.api.models.OpeningDay
import it.subito.userdata.impl.publicname.PublicNameDialogMarker
import app.adlist.IntentFactory
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.event.OneShotValue
import cactus.tokens.toSpacings
import binding.bind
import app.ui3.setVisibleOrGone
import mvi.MviViewHost

/**
 * The JvmOverloads constructor exposes the standard Context and Context-plus-AttributeSet view
 * constructors.
 */
internal class AdAdvertiserProBottomViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs),
    @Suppress("deprecation")
    MviViewHost,
    MviView2<AdAdvertiserProBottomViewState, AdAdvertiserProBottomEvent, AdAdvertiserProBottomViewIntent>,
    BlockEvents {

    /**
     * This is a getter rather than an initializer because eventObserver is declared further down.
     * A plain initializer would read it before it is set and capture null.
     */
    override val sideEffectObserver get() = eventObserver
    override fun setBlockListener(listener: (SealedBlock) -> Unit) =
        eventRelay.setBlockListener(listener)

    override fun notifyBlock(blockEvent: SealedBlock) = eventRelay.notifyBlock(blockEvent)

    /**
     * Deferred through a getter for the same reason: viewStateObserverImpl is initialized later in
     * the class body.
     */
    override val viewStateObserver get() = viewStateObserverImpl

    override val viewIntentLiveData
        get() = presenter.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: AdAdvertiserProBottomViewIntent) {
        presenter.dispatchViewIntent(viewIntent)
    }

    /**
     * Holds the view intent stream that viewIntentLiveData and dispatchViewIntent forward to.
     */
    private val presenter =
        MviViewModel2<AdAdvertiserProBottomViewState, AdAdvertiserProBottomEvent, AdAdvertiserProBottomViewIntent>()

    private val eventRelay = BlockEventDispatcher()
    /**
     * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout.
     */
    private val binding =
        AdAdvertiserProBottomBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Listeners are reattached on every attach. setOnClickListener replaces the previous listener,
     * so repeated attaches do not stack duplicate intents.
     */
    override fun onAttachedToWindow() {
        binding.contactButton.setOnClickListener {
            presenter.dispatchViewIntent(AdAdvertiserProBottomViewIntent.OnContactButtonClick)
        }
        binding.extraValue2.setOnClickListener {
            presenter.dispatchViewIntent(AdAdvertiserProBottomViewIntent.OnShopButtonClick)
        }
        binding.proHeader.setOnClickListener {
            presenter.dispatchViewIntent(AdAdvertiserProBottomViewIntent.OnUserProfileClick)
        }
        super.onAttachedToWindow()
    }

    /**
     * Each emitted state reapplies visibility and text to every child. Opening days are the
     * exception: they are appended only under the guard further down.
     */
    private val viewStateObserverImpl = Observer<AdAdvertiserProBottomViewState> { state ->

        binding.apply {
            // All eight anchors are cleared before the new ones are set, so constraints from the
            // XML layout cannot conflict with the rearranged ones. Nothing here restores the
            // original constraints if a later state shows the contact button again.
            if (!state.showContactButton) {
                // without the contact button, the shop button moves below the opening times
                extraValue2.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = extraValuesContainer.id
                    endToEnd = headerLayoutDivider.id
                    bottomToBottom = headerLayoutDivider.id
                    marginEnd = resources.toSpacings.edgeSpacing
                }

                // and the online ads counter sits beside it
                extraValue1.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    topToTop = extraValue2.id
                    endToStart = extraValue2.id
                    bottomToBottom = extraValue2.id
                    startToStart = headerLayoutDivider.id
                    marginEnd = resources.toSpacings.itemSpacing
                }
            }

            contactButton.setVisibleOrGone(state.showContactButton, false)
            proHeader.bind(state.ad)

            // A null shop makes the address count as blank, so the address group stays hidden even
            // when shop info is enabled.
            extraValuesGroup.setVisibleOrGone(state.showShopInfo && !state.shop?.address.isNullOrBlank(), false)
            clickableExtraValuesGroup.setVisibleOrGone(state.showShopInfo, false)
            extraValue2.setVisibleOrGone(state.showShopButton, false)
            if (state.showOnlineAds) {
                // Measures the full counter text with the same paint extraValue1 draws with, so
                // the width compares against what would actually render.
                val textBounds = Rect().apply {
                    extraValue1.paint.getTextBounds(
                        state.onlineAdsText,
                        0,
                        state.onlineAdsText.length,
                        this
                    )
                }

                // The receiver here is this block, not the binding, so measuredWidth is the whole
                // block's width. doOnLayout runs at once if the block is already laid out,
                // otherwise after the next layout. Example: text 420px wide in a 360px block gives
                // the short string.
                doOnLayout {
                    extraValue1.text = if (measuredWidth < textBounds.width()) {
                        context.getString(R.string.ad_detail_online_ads_short_text)
                    } else {
                        state.onlineAdsText
                    }
                }
            }

            extraValue1.setVisibleOrGone(state.showOnlineAds, false)

            if (state.showShopInfo) {
                extraValuesTitle.text = state.shop?.address
                state.shop?.openingTime?.let { openingTime ->
                    // only add the opening days while fewer than seven day views are attached
                    if (extraValuesContainer.allViews.filter { it is OpeningDayView }.count() < 7) {
                        addOpeningDay(
                            openingTime.mon,
                            OpeningDayView.DayOfWeek.MONDAY
                        )
                        addOpeningDay(
                            openingTime.tue,
                            OpeningDayView.DayOfWeek.TUESDAY
                        )
                        addOpeningDay(
                            openingTime.wed,
                            OpeningDayView.DayOfWeek.WEDNESDAY
                        )
                        addOpeningDay(
                            openingTime.thu,
                            OpeningDayView.DayOfWeek.THURSDAY
                        )
                        addOpeningDay(
                            openingTime.fri,
                            OpeningDayView.DayOfWeek.FRIDAY
                        )
                        addOpeningDay(
                            openingTime.sat,
                            OpeningDayView.DayOfWeek.SATURDAY
                        )
                        addOpeningDay(
                            openingTime.sun,
                            OpeningDayView.DayOfWeek.SUNDAY
                        )
                    }
                }
            }
        }
    }

    /**
     * Appends one day row to extraValuesContainer with a bottom gap of itemSpacing.
     */
    private fun addOpeningDay(times: OpeningDay, dayOfWeek: OpeningDayView.DayOfWeek) {
        OpeningDayView(context).apply {
            bind(times, dayOfWeek)
            binding.extraValuesContainer.addView(this)
            (layoutParams as LinearLayout.LayoutParams).apply {
                setMargins(
                    0,
                    0,
                    0,
                    resources.toSpacings.itemSpacing
                )
            }.also { layoutParams = it }
        }
    }

    /**
     * A fresh EventObserver wrapping this view handles each incoming one-shot event.
     */
    private val eventObserver = Observer<OneShotValue<AdAdvertiserProBottomEvent>> { oneShotEvent ->
        EventObserver(this).onChanged(oneShotEvent)
    }

    /**
     * Runs after the properties above are initialized, so binding and presenter already exist. The
     * lateinit fields below are not yet assigned.
     */
    init {
        bind(this)
    }

    /**
     * Assigned by AdAdvertiserProBottomViewProvider.createView. Reading it or the other lateinit
     * fields before that throws UninitializedPropertyAccessException.
     */
    lateinit var snackbarProxy: SnackbarFactory

    lateinit var userPublicNameDialogFactory: PublicNameDialogMarker

    internal lateinit var messagingRouter: IntentFactory

    internal lateinit var zalroRenRouter: ZalroRenMessagingHook
}
