/*
 * Displays an ad's general info block and implements TitleViewHolder by exposing the view that
 * shows the ad title. viewStateObserver copies each state field into the bound views. A tap on the
 * favorites count is dispatched as an intent through the MviViewModel2 delegate, whose intent
 * LiveData is exposed via viewIntentLiveData.
 */
package it.subito.addetailgeneralinfo.impl

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.detail.BlockEventDispatcher
import app.detail.BlockEvents
import app.detail.TitleViewHolder
import app.event.OneShotValue
import app.addetail.generalinfo.AdGeneralInfoBinding
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui3.setVisibleOrGone

class AdGeneralInfoViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BlockEvents by BlockEventDispatcher(),
    TitleViewHolder,
    MviView2<AdGeneralInfoViewState, Any, AdGeneralInfoViewIntent> {

    private val binding = AdGeneralInfoBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
    )

    /**
     * footerView is the view that receives the title in viewStateObserver.
     */
    private val titleTextView by lazy {
        binding.footerView
    }

    init {
        // locationView shows the old price, so its text is permanently struck through here.
        binding.locationView.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // The listener only fires after construction, by which point mviDelegate, declared further
        // down, is already initialized.
        binding.favoritesCountView.setOnClickListener {
            dispatchViewIntent(AdGeneralInfoViewIntent.FavoritesCountClick)
        }
    }

    override fun getTitleView(): TextView = titleTextView

    override val viewStateObserver: Observer<AdGeneralInfoViewState> =
        Observer { viewState ->
            binding.run {
                // Field names and views do not match one to one: footerView gets the title,
                // titleView the date, detailsView the location and subtitleView the list id.
                footerView.text = viewState.title
                titleView.text = viewState.date
                detailsView.text = viewState.location
                subtitleView.text = viewState.listId
                priceView.text = viewState.priceText
                priceView.setVisibleOrGone(viewState.priceVisible, false)

                locationView.text = viewState.oldPrice
                locationView.setVisibleOrGone(viewState.oldPriceVisible, true)
                badgeView.setVisibleOrGone(viewState.adAvailabilityBadgeVisible, false)
                verticalBadgeView.setVisibleOrGone(viewState.shippingBadgeVisible, true)

                favoritesCountView.setCount(viewState.favoritesCount)
                favoritesCountView.setVisibleOrGone(viewState.favoritesCountVisible, true)
                // The divider shares the favorites count's visibility, so it disappears together
                // with the count.
                dividerView.setVisibleOrGone(viewState.favoritesCountVisible, true)
            }
        }

    private val mviDelegate = MviViewModel2<AdGeneralInfoViewState, Any, AdGeneralInfoViewIntent>()

    override val sideEffectObserver: Observer<OneShotValue<Any>>
        get() = mviDelegate.sideEffectObserver

    override val viewIntentLiveData get() = mviDelegate.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: AdGeneralInfoViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }
}
