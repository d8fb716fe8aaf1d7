/*
 * Custom FrameLayout that hosts the home bottom ad banner and is both its MVI view and its own
 * lifecycle owner. State changes reach AdvBottomViewStateObserver, which swaps in new content.
 * Dispatched intents pass to an MviViewModel2 holder, whose intent live data and side effect
 * observer are exposed for binding. The lifecycle follows window attachment, because attach and
 * detach are forwarded to a LifecycleHolder.
 */
package it.subito.home.impl.widgets.advbottom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import app.home.advbottom.AdvBottomStore
import app.home.advbottom.AdvBottomViewState
import app.lifecycle4.EventDispatcher
import app.lifecycle4.LifecycleHolder
import app.lifecycle4.LifecycleOwner2
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.ui3.observeViewport
import binding.bind

internal class AdvBottomViewImpl : FrameLayout,
    MviView<AdvBottomViewState, Any, AdvBottomViewIntent>,
    LifecycleOwner2,
    AdvBottomStore,
    SpacingItemDecoration.SpacingExempt {

    private val lifecycleRegistry: LifecycleHolder = LifecycleHolder()
    override fun getLifecycle(): EventDispatcher = lifecycleRegistry.lifecycle

    private val presenter = MviViewModel2<
        AdvBottomViewState,
        Any,
        AdvBottomViewIntent
        >()

    /**
     * Each state change is rendered by this observer, which replaces the content of this layout.
     */
    override val viewStateObserver: Observer<AdvBottomViewState> = AdvBottomViewStateObserver(this)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle)

    init {
        // bind(this) runs after viewStateObserver and the presenter exist, since property
        // initializers declared above run before this block.
        bind(this)
        // Width matches the parent; height wraps the banner content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        observeViewport {  }
    }

    override fun dispatchViewIntent(viewIntent: AdvBottomViewIntent) = presenter.dispatchViewIntent(viewIntent)

    override val sideEffectObserver: Observer<OneShotValue<Any>> get() = presenter.sideEffectObserver

    override val viewIntentLiveData: MutableLiveData<OneShotValue<AdvBottomViewIntent>> get() = presenter.viewIntentLiveData

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.onDetach()
    }
}
