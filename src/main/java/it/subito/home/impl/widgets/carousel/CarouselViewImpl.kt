/*
 * Shows the carousel as a custom view holding a title and a RecyclerView backed by
 * CarouselAdapter. User actions leave as view intents through intentHolder: snapping to an element
 * sends Scroll, and taps go through the ElementClickListener built on this view. The model answers
 * with states, which onViewState draws, and with side effects that open an intent, open a web page
 * or show a snackbar. Window attach and detach drive the view's own lifecycle.
 */
package it.subito.home.impl.widgets.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearSnapHelper
import app.campaigns.UrlLauncher
import app.ui.bindings3.RecyclerTextBinding
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import binding.bind
import it.subito.assistant.impl.ChangeObserver
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.home.impl.R
import it.subito.home.impl.widgets.carousel.CarouselSideEffect.NoAction
import it.subito.home.impl.widgets.carousel.CarouselSideEffect.OpenIntent
import it.subito.home.impl.widgets.carousel.CarouselSideEffect.OpenWebPage
import it.subito.home.impl.widgets.carousel.CarouselViewIntent.ElementClick
import it.subito.home.impl.widgets.carousel.CarouselViewIntent.Scroll
import app.lifecycle4.EventDispatcher
import app.lifecycle4.LifecycleHolder
import app.lifecycle4.LifecycleOwner2
import app.mvi.MviView2
import app.mvi.MviViewModel2
import recycler.SnapListener
import recycler.SnapScrollListener
import recycler.attach
import cactus.tokens.toSpacings

class CarouselViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : ConstraintLayout(context, attrs, defStyleAttr),
    CarouselView,
    LifecycleOwner2,
    SpacingItemDecoration.SpacingExempt,
    MviView2<CarouselViewState, CarouselSideEffect, CarouselViewIntent> {

    /**
     * Both lateinit fields must be set before a matching side effect arrives; otherwise reading
     * them throws UninitializedPropertyAccessException.
     */
    lateinit var tabsLauncher: UrlLauncher

    lateinit var snackBarProxy: SnackbarProxy

    private val lifecycleRegistry = LifecycleHolder()

    override fun getLifecycle(): EventDispatcher = lifecycleRegistry.lifecycle

    private val intentHolder = MviViewModel2<CarouselViewState, CarouselSideEffect, CarouselViewIntent>()

    private val binding = RecyclerTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Clicks on any element reach this view, which is the listener's only argument.
     */
    private val adapter = CarouselAdapter(
        onElementClick = ElementClickListener(this)
    )

    init {
        bind(this)
        // The width matches the parent, and the height follows the title and list.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        binding.recyclerView.apply {
            adapter = this@CarouselViewImpl.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = resources.toSpacings.xs,
                    edgeOffset = 0,
                    includeEdge = true,
                    includeLast = true
                )
            )
            // With LinearSnapHelper the list settles on one element. The listener reports the
            // snapped position only once scrolling goes idle, so each Scroll intent names the
            // element the user stopped on.
            attach(
                snapHelper = LinearSnapHelper(),
                snapMode = SnapScrollListener.SnapMode.NOTIFY_ON_SCROLL_STATE_IDLE,
                snapListener = object : SnapListener {
                    override fun onSnapped(position: Int) {
                        dispatchViewIntent(Scroll(position))
                    }
                }
            )
        }
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<CarouselViewIntent>>
        get() = intentHolder.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: CarouselViewIntent) {
        intentHolder.dispatchViewIntent(viewIntent)
    }

    /**
     * Each effect is consumed once. NoAction shows a snackbar anchored on the binding root, and a
     * null from consume() is ignored.
     */
    override val sideEffectObserver: Observer<OneShotValue<CarouselSideEffect>> =
        Observer { sideEffect ->
            when (val effect = sideEffect.consume()) {
                is OpenIntent -> context.startActivity(effect.intent)
                is OpenWebPage -> tabsLauncher.launch(context, effect.uri)
                NoAction -> snackBarProxy
                    .makeSnackbar(binding.root, R.string.carousel_snackbar_no_action_message, -1).show()
                null -> Unit
            }
        }

    override val viewStateObserver: Observer<CarouselViewState> = ChangeObserver(this, 1)

    /**
     * Each state replaces both the title text and the adapter's whole element list.
     */
    fun onViewState(viewState: CarouselViewState) {
        binding.textView.text = viewState.title
        adapter.setItems(viewState.elements)
    }

    private companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Forwards window attachment to the lifecycle holder, paired with onDetach in the method
     * below.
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
