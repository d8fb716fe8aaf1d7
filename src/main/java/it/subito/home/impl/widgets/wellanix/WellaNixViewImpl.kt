/*
 * Hosts the WellaNix banner inside a FrameLayout whose binding carries a composeView. Each state
 * from the model recomposes that content under CorporateTheme with HomeWellaNix. Intents and side
 * effects pass through intentHolder untouched. Window attach and detach are forwarded to the
 * view's own lifecycle holder.
 */
package it.subito.home.impl.widgets.wellanix

import app.wellanix.HomeWellaNix
import app.wellanix.WellaNixPresenter
import app.wellanix.WellaNixViewState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.bindings3.WellaNixBinding
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import binding.bind
import app.lifecycle4.EventDispatcher
import app.lifecycle4.LifecycleHolder
import app.lifecycle4.LifecycleOwner2
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import app.ui3.observeViewport

class WellaNixViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : FrameLayout(context, attrs, defStyleAttr),
    WellaNixPresenter,
    LifecycleOwner2,
    SpacingItemDecoration.SpacingExempt,
    MviView2<WellaNixViewState, Any, WellaNixViewIntent> {

    private val lifecycleRegistry = LifecycleHolder()

    override fun getLifecycle(): EventDispatcher = lifecycleRegistry.lifecycle

    /**
     * Holds outgoing intents, though nothing in this class calls dispatchViewIntent.
     */
    private val intentHolder = MviViewModel2<WellaNixViewState, Any, WellaNixViewIntent>()

    private val binding = WellaNixBinding.inflate(LayoutInflater.from(context), this)

    init {
        bind(this)
        // The width matches the parent, and the height wraps the banner content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The callback passed here is empty, so none of this view's code runs on viewport changes.
        observeViewport { }
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<WellaNixViewIntent>>
        get() = intentHolder.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: WellaNixViewIntent) {
        intentHolder.dispatchViewIntent(viewIntent)
    }

    /**
     * Side effects are typed Any and are handled entirely by intentHolder's observer.
     */
    override val sideEffectObserver: Observer<OneShotValue<Any>>
        get() = intentHolder.sideEffectObserver

    /**
     * Every state is rendered through the companion's setViewState extension.
     */
    override val viewStateObserver: Observer<WellaNixViewState> =
        Observer { viewState -> binding.setViewState(viewState) }

    private companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * The whole composition is set again for each state. HomeWellaNix gets the state's
         * banner unchanged, including a null one.
         */
        fun WellaNixBinding.setViewState(state: WellaNixViewState) {
            composeView.setContent {
                CorporateTheme {
                    HomeWellaNix(banner = state.banner)
                }
            }
        }
    }

    /**
     * Window attachment drives the lifecycle holder, paired with onDetach in the method below.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.onDetach()
    }
}
