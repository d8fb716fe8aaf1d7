/*
 * Shows a home-page carousel whose title and Compose content are driven by AdvCarouselViewState
 * through the MviView observer. It tracks a single impression the first time it becomes visible. A
 * ViewLifecycleRegistry follows the view's window attachment, and that lifecycle is exposed
 * through HasLifecycle.
 */
package it.subito.home.impl.widgets.advcarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import decoration.SpacingItemDecoration
import it.subito.common.ui.compose.ThemeWithBackground
import it.subito.common.ui.extensions.doOnVisible
import it.subito.common.ui.extensions.setVisible
import it.subito.home.impl.databinding.AdvCarouselBinding
import it.subito.lifecycle.api.view.ViewLifecycle
import it.subito.lifecycle.api.view.ViewLifecycleRegistry
import javax.inject.Inject
import lifecycleowner.HasLifecycle
import mvi.MviDelegate
import mvi.MviView
import tracking.AdvCarouselTracker
import binding.bind
/**
 * MviView is delegated to an MviDelegate, and only viewStateObserver is overridden here.
 */
class AdvCarouselViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    AdvCarouselView,
    HasLifecycle,
    SpacingItemDecoration.Decorated,
    MviView<AdvCarouselViewState, Any, Any> by MviDelegate(lazySetup = false) {

    @Inject
    lateinit var tracker: AdvCarouselTracker

    private val lifecycleRegistry = ViewLifecycleRegistry()

    /**
     * Inflated with this view as its parent, so the binding's views become children of this
     * ConstraintLayout.
     */
    private val binding = AdvCarouselBinding.inflate(LayoutInflater.from(context), this)

    init {
        bind(this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Tracks the first time the carousel becomes visible
        doOnVisible { stopUpdates ->
            tracker.track(AdvCarouselImpression)
            // Stopping updates after the first callback makes the impression fire only once for
            // each instance.
            stopUpdates()
        }
    }

    override val viewStateObserver: Observer<AdvCarouselViewState> = Observer { viewState ->
        with(viewState) {
            // The title and content are set only when the state is visible. A hidden state leaves
            // the earlier content in place and only changes visibility.
            if (visible) {
                binding.title.text = title
                binding.compose.setContent {
                    ThemeWithBackground {
                        AdvCarouselContent(viewState = viewState)
                    }
                }
            }
            setVisible(visible, false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The registry's lifecycle moves with window attach and detach, and it is what the
        // lifecycle property returns.
        lifecycleRegistry.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.onDetached()
    }

    override val lifecycle: ViewLifecycle
        get() = lifecycleRegistry.lifecycle
}
