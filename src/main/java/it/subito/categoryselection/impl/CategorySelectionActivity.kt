/*
 * Shows the category selection screen in Compose under CorporateTheme and connects itself to the
 * injected view model in the MVI style. Category taps, filter taps and back presses become view
 * intents, which pass through an MviViewModel2 delegate. The view model answers with actions on
 * sideEffectObserver, which opens a search listing or closes the screen. In onCreate, injection
 * has to run before super.onCreate, and bind has to run after it. Both bind and the side effects
 * use the lateinit viewModel and navigator fields.
 */
package it.subito.categoryselection.impl

import logging2.AndroidInjection
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.feed.item.SearchIntentProvider
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.bind
import app.ui.theme.CorporateTheme
import common.lookup.SearchFilter
import it.subito.search.api.listing.SearchSource
import javax.inject.Inject

class CategorySelectionActivity :
    AppCompatActivity(),
    MviView2<CategorySelectionViewState, CategorySelectionAction, CategorySelectionViewIntent> {

    @Inject
    lateinit var viewModel: CategorySelectionView

    @Inject
    lateinit var navigator: SearchIntentProvider

    /**
     * View intents pass through this delegate: dispatchViewIntent and viewIntentLiveData forward
     * to it.
     */
    private val delegate =
        MviViewModel2<CategorySelectionViewState, CategorySelectionAction, CategorySelectionViewIntent>()

    /**
     * A chosen category or filter opens its listing; Default closes the screen.
     */
    override val sideEffectObserver: Observer<OneShotValue<CategorySelectionAction>> = Observer { event ->
        when (val action = event.consume()) {
            is CategorySelectionAction.OpenListing -> startActivity(
                navigator.createIntent(SearchIntentProvider.SearchEntry.WithSearch(action.search, SearchSource.HOME_VERTICALS))
            )
            // The view model's reply to BackPressed can be Default, and that reply is what closes
            // the screen.
            CategorySelectionAction.Default -> finish()
            // A null from consume() is ignored.
            null -> Unit
        }
    }

    override val viewIntentLiveData: LiveData<OneShotValue<CategorySelectionViewIntent>> get() = delegate.viewIntentLiveData

    override val viewStateObserver: Observer<CategorySelectionViewState> get() = delegate.viewStateObserver

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back does not close the screen directly. It is passed on as an intent, so the view model
        // decides what happens.
        dispatchViewIntent(CategorySelectionViewIntent.BackPressed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the @Inject fields are set before any lifecycle code
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContent {
            CorporateTheme {
                // CategoryContentLambda is given this activity and the composable it returns is
                // invoked at once.
                CategoryContentLambda(this)()
            }
        }

        // Links the view model and this view once the content is set up.
        bind(viewModel, this)
    }

    fun onCategorySelected(item: CategorySelectionItem) {
        // Only the item's id and display name go into the intent.
        dispatchViewIntent(CategorySelectionViewIntent.CategorySelected(item.categoryId, item.displayName))
    }

    fun onFilterSelected(filter: SearchFilter) {
        // Everything maps to a shared object intent. Keyword and Filter intents carry the filter
        // they came with.
        dispatchViewIntent(
            when (filter) {
                is SearchFilter.Everything -> CategorySelectionViewIntent.EverythingSelected
                is SearchFilter.Keyword -> CategorySelectionViewIntent.KeywordSelected(filter)
                is SearchFilter.Filter -> CategorySelectionViewIntent.FilterSelected(filter)
            }
        )
    }

    override fun dispatchViewIntent(viewIntent: CategorySelectionViewIntent) {
        delegate.dispatchViewIntent(viewIntent)
    }
}
