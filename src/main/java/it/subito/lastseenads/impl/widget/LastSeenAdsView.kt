/*
 * Custom ConstraintLayout that shows a horizontal list of ads with a title, a subtitle and a
 * progress bar. renderState maps a LastSeenViewState onto visibility, text and size. A click on an
 * ad becomes an AdClick intent, published through the MviViewModel2 emitter's viewIntentLiveData,
 * and an OpenAdDetail side effect is run with this view's context. An adapter observer asks for a
 * new layout after every item change, so the view's size follows the list.
 */
package it.subito.lastseenads.impl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ui.adshorizontal.AdsHorizontalBinding
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import it.subito.R
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui3.setMatchConstraintSize
import app.ui3.setVisibleOrGone
import app.ui3.setWrapContentSize

class LastSeenAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    SpacingItemDecoration.SpacingExempt,
    MviView2<LastSeenViewState, LastSeenViewAction, LastSeenViewIntent> {

    private val intentEmitter = MviViewModel2<LastSeenViewState, LastSeenViewAction, LastSeenViewIntent>()

    /**
     * Lazy so that binding happens only after init has inflated the layout into this view; binding
     * before the inflate would not find the child views.
     */
    private val binding by lazy { AdsHorizontalBinding.bind(this) }

    init {
        inflate(context, R.layout.ads_horizontal, this)
        // Starts at full width with wrapped height; renderState may later switch the view to
        // match-constraint size.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.adsView.setOnAdClickListener { row ->
            dispatchViewIntent(LastSeenViewIntent.AdClick(row))
        }

        // If adsView has no adapter at this point, the call is skipped and item changes will not
        // trigger a new layout.
        binding.adsView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                // Posted so that the layout request runs after the adapter has finished handling
                // the current change.
                post { requestLayout() }
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                super.onItemRangeChanged(positionStart, itemCount, payload)
                post { requestLayout() }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                post { requestLayout() }
            }

            override fun onItemRangeMoved(fromPosition: Int, itemCount: Int, toPosition: Int) {
                super.onItemRangeMoved(fromPosition, itemCount, toPosition)
                post { requestLayout() }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                post { requestLayout() }
            }
        })
    }

    fun renderState(state: LastSeenViewState) {
        binding.progressBar.setVisibleOrGone(state.isLoading, false)

        // An empty list always shows the loading text instead of any subtitle. For example, with
        // no ads and isLoading false, the subtitle shows R.string.loading, adsView is hidden and
        // the view takes match-constraint size.
        val loadingSubtitle = if (state.ads.isEmpty()) R.string.loading else null
        val subtitle = loadingSubtitle ?: state.subtitle

        // The text is set only when a title exists. A null title just hides the view and leaves
        // its old text in place.
        if (state.title != null) {
            binding.titleView.setText(state.title)
        }

        binding.titleView.setVisibleOrGone(state.title != null, false)

        // A null drawable passes resource id 0, which removes the start drawable.
        binding.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(state.titleDrawable ?: 0, 0, 0, 0)

        if (subtitle != null) {
            binding.subtitleView.setText(subtitle)
        }

        binding.subtitleView.setVisibleOrGone(!state.isLoading && subtitle != null, false)
        binding.adsView.setVisibleOrGone(state.ads.isNotEmpty() && !state.isLoading, false)
        // The list is handed to adsView even while it is hidden, so the adapter already holds the
        // data when the list becomes visible.
        binding.adsView.setAds(state.ads)

        (state.ads.isNotEmpty() || state.isLoading).run {
            // Wrap-content size is used while there are ads or loading is in progress; otherwise
            // the view takes match-constraint size.
            if (this) setWrapContentSize() else setMatchConstraintSize()
        }
    }

    override val sideEffectObserver: Observer<OneShotValue<LastSeenViewAction>> = Observer { effect ->
        val sideEffect = effect.consume()
        // Actions other than OpenAdDetail are consumed and ignored.
        if (sideEffect is LastSeenViewAction.OpenAdDetail) {
            sideEffect.execute(context)
        }
    }

    override val viewStateObserver: Observer<LastSeenViewState> = Observer { state -> renderState(state) }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<LastSeenViewIntent>>
        get() = intentEmitter.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: LastSeenViewIntent) {
        intentEmitter.dispatchViewIntent(viewIntent)
    }

    companion object {
        const val defaultFlags: Int = 0
    }
}
