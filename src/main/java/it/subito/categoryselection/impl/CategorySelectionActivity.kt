package it.subito.categoryselection.impl

import logging2.AndroidInjection
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.annotation.OnSourceEvent
import app.event.OneShotValue
import app.feed.item.SearchIntentProvider
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.bind
import app.ui.theme.CorporateTheme
import it.subito.adevintarecommender.impl.ModelEventDispatcher
import javax.inject.Inject

class CategorySelectionActivity :
    AppCompatActivity(),
    MviView2<CategorySelectionViewState, CategorySelectionUiState, CategorySelectionViewIntent> {

    @Inject
    lateinit var model: CategorySelectionViewModel2

    @Inject
    lateinit var navigator: SearchIntentProvider

    /**
     * View intents and view state pass through this delegate. dispatch and getViewIntents forward
     * to it.
     */
    private val delegate =
        MviViewModel2<CategorySelectionViewState, CategorySelectionUiState, CategorySelectionViewIntent>()
    private val stateObserver: Observer<OneShotValue<CategorySelectionUiState>> = ModelEventDispatcher(this, 2)

    override val viewStateObserver: Observer<OneShotValue<CategorySelectionUiState>> get() = stateObserver

    override val viewStateObserver: Observer<CategorySelectionViewState> get() = delegate.viewStateObserver

    /**
     * Back becomes a BackPressed intent and super is not called, so the model alone decides
     * whether the screen closes.
     */
    @OnSourceEvent
    override fun onBackPressed() {
        dispatchViewIntent(CategorySelectionViewIntent.BackPressed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate; keep that order.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContent {
            CorporateTheme {
                CategoryContentLambda(topAppBarActivityBackClickListener())
            }
        }

        // Binding happens after the content is set.
        bind(this, model, this)
    }

    override fun dispatchViewIntent(viewIntent: CategorySelectionViewIntent) {
        delegate.dispatch(viewIntent)
    }

    override fun getViewIntents(): MutableLiveData<CategorySelectionViewIntent> = delegate.getViewIntents()
}
