package it.subito.home.impl.widgets.promotecarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearSnapHelper
import binder.bind
import app.ui.bindings3.RecyclerTextBinding
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import app.mvi.MviView
import mvi.MviViewHolder
import snap.SnapListener
import snap.SnapOptions
import snap.attach
import tokens.toSpacings
import uikit.setMatchConstraintSize
import uikit.setWrapContentSize
import app.lifecycle4.LifecycleHolder
import app.lifecycle4.LifecycleOwner2
import viewlifecycle.ViewLifecycle

@StabilityInferred(parameters = 0)
class PromoteCarouselViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    PromoteCarouselView,
    LifecycleOwner2,
    SpacingItemDecoration.SpacingExempt,
    MviView<PromoteCarouselState, PromoteCarouselSideEffect, PromoteCarouselViewIntent>
    by MviViewHolder<PromoteCarouselState, PromoteCarouselSideEffect, PromoteCarouselViewIntent>() {

    private val lifecycleHolder = LifecycleHolder()

    private val binding: RecyclerTextBinding =
        RecyclerTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The click listener wraps this view, so button clicks reach it as view intents.
     */
    private val adapter = PromoteCarouselAdapter(PromoteAdClickListener(this))

    init {
        bind(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.elementsList.adapter = adapter
        binding.elementsList.addItemDecoration(
            SpacingItemDecoration(
                resources.toSpacings.medium,
                0,
                true,
                true
            )
        )
        // LinearSnapHelper snaps to one card. The listener fires only once scrolling is idle and
        // reports the snapped position as a Scroll intent.
        binding.elementsList.attach(
            LinearSnapHelper(),
            SnapOptions.Mode.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : SnapListener {
                override fun onPositionSnapped(position: Int) =
                    dispatchViewIntent(PromoteCarouselViewIntent.Scroll(position))
            }
        )
    }

    /**
     * Every emitted state fully re-renders the title, the items and the sizing.
     */
    override val viewStateObserver: Observer<PromoteCarouselState> = Observer { viewState ->
        viewState.render()
    }

    override val sideEffectObserver: Observer<OneShotValue<PromoteCarouselSideEffect>> =
        Observer { event ->
            when (val sideEffect = event.consume()) {
                is PromoteCarouselSideEffect.OpenFlowSideEffect -> {
                    // The promote flow is started from this view's context. Any other side effect
                    // is ignored.
                    context.startActivity(sideEffect.intent)
                }
                else -> { }
            }
        }

    override val lifecycle: ViewLifecycle
        get() = lifecycleHolder.lifecycle

    /**
     * The view lifecycle follows window attachment. It is active only between attach and detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleHolder.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleHolder.onDetach()
    }

    /**
     * The two states differ in sizing. Hidden clears the title and items and uses match-constraint
     * size. Shown wraps content.
     */
    private fun PromoteCarouselState.render() {
        when (this) {
            PromoteCarouselState.HiddenState -> {
                binding.textView.text = null
                adapter.setItems(emptyList())
                setMatchConstraintSize()
            }
            is PromoteCarouselState.ShownState -> {
                binding.textView.text = title
                adapter.setItems(ads)
                setWrapContentSize()
            }
        }
    }
}
