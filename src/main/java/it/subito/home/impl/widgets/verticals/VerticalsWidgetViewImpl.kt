package it.subito.home.impl.widgets.verticals

import app.event.OneShotValue
import app.feed.item.SearchIntentProvider
import app.home.widgets.VerticalsWidgetMvi
import app.home.widgets.VerticalsWidgetViewState
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.ViewIntent
import app.ui.bindings3.VerticalsWidgetBinding
import views.bind
import it.subito.categoryselection.impl.CategorySelectionRouterImpl
import it.subito.home.impl.widgets.verticals.VerticalsWidgetContract.VerticalsWidgetViewIntent
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.toVerticalId
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class VerticalsWidgetViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), VerticalsWidgetMvi, MviView2<VerticalsWidgetViewState, VerticalsWidgetSideEffect, VerticalsWidgetViewIntent> {

    /**
     * Relays clicks to the model and receives view state from it. Side effects come through
     * stateObserver.
     */
    private val intentRelay =
        MviViewModel2<VerticalsWidgetViewState, VerticalsWidgetSideEffect, VerticalsWidgetViewIntent>()
    private val stateObserver = Observer<OneShotValue<VerticalsWidgetSideEffect>> { value ->
        when (val sideEffect = value.consume()) {
            is VerticalsWidgetSideEffect.OpenListing -> {
                // The vertical is cleared before the intent is built, so only the other search
                // fields reach it.
                val adSearch = sideEffect.search.copy(vertical = null)
                // Nothing is started when the provider returns no intent.
                searchIntentProvider.getSearchIntent(adSearch)?.let { intent ->
                    context.startActivity(intent)
                }
            }
            is VerticalsWidgetSideEffect.OpenCategorySelection -> {
                categorySelectionRouter.openFrom(
                    sideEffect.vertical.toVerticalId(),
                    sideEffect.categoriesConfig
                )
            }
            // An already consumed side effect gives null and is ignored.
            null -> { }
        }
    }

    init {
        val binding = VerticalsWidgetBinding.inflate(LayoutInflater.from(context), this)
        bind(this)
        // Fills the parent's width and takes its height from the content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The layout names do not follow vertical order: third is Automotive, second Jobs, fourth
        // RealEstate, first Market.
        binding.thirdLayout.setOnClickListener {
            val vertical = Vertical.Automotive
            intentRelay.dispatchViewIntent(VerticalsWidgetViewIntent.VerticalClick(vertical))
        }
        binding.secondLayout.setOnClickListener {
            val vertical = Vertical.Jobs
            intentRelay.dispatchViewIntent(VerticalsWidgetViewIntent.VerticalClick(vertical))
        }
        binding.fourthLayout.setOnClickListener {
            val vertical = Vertical.RealEstate
            intentRelay.dispatchViewIntent(VerticalsWidgetViewIntent.VerticalClick(vertical))
        }
        binding.firstLayout.setOnClickListener {
            val vertical = Vertical.Market
            intentRelay.dispatchViewIntent(VerticalsWidgetViewIntent.VerticalClick(vertical))
        }
    }

    /**
     * Any other ViewIntent type fails the cast with ClassCastException.
     */
    override fun dispatchViewIntent(viewIntent: ViewIntent) =
        intentRelay.dispatchViewIntent(viewIntent as VerticalsWidgetViewIntent)

    override val sideEffectObserver: Observer<OneShotValue<VerticalsWidgetSideEffect>> get() = stateObserver

    override val viewStateObserver: Observer<VerticalsWidgetViewState> get() = intentRelay.viewStateObserver

    override val viewIntentLiveData: MutableLiveData<VerticalsWidgetViewState> get() = intentRelay.viewIntentLiveData

    /**
     * Both must be assigned before the first side effect arrives, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchIntentProvider: SearchIntentProvider
    lateinit var categorySelectionRouter: CategorySelectionRouterImpl
}
