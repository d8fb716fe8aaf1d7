/*
 * Shows the promote carousel as a title text and a recycler list. It binds itself as an MVI view,
 * renders each state from the model and starts the promote activity when the model emits one. A
 * snap of the list reports the settled position as a Scroll intent, and a lifecycle held here
 * follows window attach and detach.
 */
package it.subito.home.impl.widgets.promotecarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearSnapHelper
import binding.bind
import app.ui.bindings3.RecyclerTextBinding
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviViewModel2
import recycler.SnapListener
import recycler.SnapScrollListener
import recycler.attach
import cactus.tokens.toSpacings
import app.ui3.setMatchConstraintSize
import app.ui3.setWrapContentSize
import app.lifecycle4.EventDispatcher
import app.lifecycle4.LifecycleHolder
import app.lifecycle4.LifecycleOwner2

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
    by MviViewModel2<PromoteCarouselState, PromoteCarouselSideEffect, PromoteCarouselViewIntent>() {

    /**
     * Backs getLifecycle. Its state is driven from onAttachedToWindow and onDetachedFromWindow
     * below, so the view's lifecycle follows window attachment instead of a screen's.
     */
    private val lifecycleHolder = LifecycleHolder()

    private val binding: RecyclerTextBinding =
        RecyclerTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Card clicks come back through a listener that holds this view.
     */
    private val adapter = PromoteCarouselAdapter(PromoteAdClickListener(this))

    init {
        bind(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                resources.toSpacings.medium,
                0,
                true,
                true
            )
        )
        // LinearSnapHelper settles the list on one item, and the listener turns each snapped
        // position into a Scroll intent for the model.
        binding.recyclerView.attach(
            LinearSnapHelper(),
            SnapScrollListener.SnapMode.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : SnapListener {
                override fun onSnapped(position: Int) =
                    dispatchViewIntent(PromoteCarouselViewIntent.Scroll(position))
            }
        )
    }

    override val viewStateObserver: Observer<PromoteCarouselState> = Observer { viewState ->
        viewState.render()
    }

    /**
     * Only OpenPromoteFlow is acted on; an already consumed or other effect is dropped.
     */
    override val sideEffectObserver: Observer<OneShotValue<PromoteCarouselSideEffect>> =
        Observer { event ->
            when (val sideEffect = event.consume()) {
                is PromoteCarouselSideEffect.OpenPromoteFlow -> {
                    context.startActivity(sideEffect.intent)
                }
                else -> { }
            }
        }

    override fun getLifecycle(): EventDispatcher = lifecycleHolder.lifecycle

    override fun onAttachedToWindow() {
        // super runs first so the view is attached before the lifecycle is told about it.
        super.onAttachedToWindow()
        lifecycleHolder.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleHolder.onDetach()
    }

    private fun PromoteCarouselState.render() {
        when (this) {
            PromoteCarouselState.Hidden -> {
                binding.textView.text = null
                adapter.setItems(emptyList())
                // Hidden clears the title and items before resizing, so no old ads remain when the
                // state goes from Shown back to Hidden.
                setMatchConstraintSize()
            }
            is PromoteCarouselState.Shown -> {
                binding.textView.text = title
                adapter.setItems(ads)
                // Shown sizes the view to wrap the title and ads just set.
                setWrapContentSize()
            }
        }
    }
}
