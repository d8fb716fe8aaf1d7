/*
 * Shows the verticals widget as four rows, each sending a VerticalClick intent for a fixed
 * vertical. Side effects from the model come back through the observer exposed here and start
 * either the search listing or the category selection screen. Outgoing intents travel through an
 * inner relay whose live data the model observes. Both lateinit navigation helpers must be set
 * before any side effect arrives, because reading an unset one throws
 * UninitializedPropertyAccessException.
 */
package it.subito.home.impl.widgets.verticals

import app.event.OneShotValue
import app.feed.item.SearchIntentProvider
import app.home.widgets.VerticalsWidgetMvi
import app.home.widgets.VerticalsWidgetViewState
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.ViewIntent
import app.ui.bindings3.VerticalsWidgetBinding
import binding.bind
import it.subito.search.api.listing.SearchSource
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

    private val intentRelay =
        MviViewModel2<VerticalsWidgetViewState, VerticalsWidgetSideEffect, VerticalsWidgetViewIntent>()
    /**
     * Handles side effects despite its name; each value is consumed once, and an already consumed
     * value gives null, which does nothing.
     */
    private val stateObserver = Observer<OneShotValue<VerticalsWidgetSideEffect>> { value ->
        when (val sideEffect = value.consume()) {
            is VerticalsWidgetSideEffect.OpenListing -> {
                // The listing opens on the widget's search, its source the home's verticals.
                val adSearch = sideEffect.search
                context.startActivity(searchIntentProvider.createIntent(SearchIntentProvider.SearchEntry.WithSearch(adSearch, SearchSource.HOME_VERTICALS)))
            }
            is VerticalsWidgetSideEffect.OpenCategorySelection -> {
                // Category selection is launched with the config and vertical the model chose from
                // the toggle.
                context.startActivity(categorySelectionRouter.createIntent(
                    sideEffect.categoriesConfig,
                    sideEffect.vertical
                ))
            }
            null -> Unit
        }
    }

    init {
        // Inflates the layout into this view, which then fills its parent's width and wraps its
        // content height.
        val binding = VerticalsWidgetBinding.inflate(LayoutInflater.from(context), this)
        bind(this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Rows map as first Market, second Jobs, third Automotive and fourth RealEstate; no row
        // here sends Subito.
        binding.thirdLine.setOnClickListener {
            val vertical = Vertical.Automotive
            intentRelay.dispatchViewIntent(VerticalsWidgetViewIntent.VerticalClick(vertical))
        }
        binding.secondLine.setOnClickListener {
            val vertical = Vertical.Jobs
            intentRelay.dispatchViewIntent(VerticalsWidgetViewIntent.VerticalClick(vertical))
        }
        binding.fourthLine.setOnClickListener {
            val vertical = Vertical.RealEstate
            intentRelay.dispatchViewIntent(VerticalsWidgetViewIntent.VerticalClick(vertical))
        }
        binding.firstLine.setOnClickListener {
            val vertical = Vertical.Market
            intentRelay.dispatchViewIntent(VerticalsWidgetViewIntent.VerticalClick(vertical))
        }
    }

    /**
     * Intents sent from outside go through the same relay as the row clicks.
     */
    override fun dispatchViewIntent(viewIntent: VerticalsWidgetViewIntent) =
        intentRelay.dispatchViewIntent(viewIntent)

    override val sideEffectObserver: Observer<OneShotValue<VerticalsWidgetSideEffect>> get() = stateObserver

    /**
     * Incoming view state is handed to the relay's observer rather than drawn here.
     */
    override val viewStateObserver: Observer<VerticalsWidgetViewState> get() = intentRelay.viewStateObserver

    override val viewIntentLiveData: MutableLiveData<OneShotValue<VerticalsWidgetViewIntent>> get() = intentRelay.viewIntentLiveData

    /**
     * Must be assigned before a side effect arrives, since both observer branches read these.
     */
    lateinit var searchIntentProvider: SearchIntentProvider
    lateinit var categorySelectionRouter: CategorySelectionRouterImpl
}
