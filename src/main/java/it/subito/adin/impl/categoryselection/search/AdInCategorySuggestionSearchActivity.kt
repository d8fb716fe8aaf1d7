/*
 * Shows category suggestions while the user types in a search field, and returns the chosen
 * category to the activity that opened it. Each text change is turned into a view intent and
 * pushed into a dispatcher whose LiveData is exposed to the MVI binding. View states arrive
 * through viewStateObserver and replace the list, while one-shot side effects arrive through
 * sideEffectObserver. Those side effects show an error snackbar, focus the field, open login, show
 * a threshold dialog, return a result, or clear the query. Injection has to run before
 * super.onCreate and MviBinder.bind, because both depend on the lateinit fields.
 */
package it.subito.adin.impl.categoryselection.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import renbeto.binding.CategorySearchBinding
import logging2.AndroidInjection
import app.event.OneShotValue
import it.subito.adin.impl.R
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionListItem
import app.view.CategorySuggestionAdapter
import it.subito.adin.impl.threshold.ThresholdDialogs
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.common.ui.widget.SubitoEditSearchView
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginRouterImpl
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui3.lazyNone

class AdInCategorySuggestionSearchActivity : AppCompatActivity(), MviView2<SearchViewState, SearchInput, AdInCategorySuggestionSearchViewIntent> {

    /**
     * Inflated on first access, which happens when setContentView reads binding.root.
     */
    private val binding: CategorySearchBinding by lazy(LazyThreadSafetyMode.NONE) { CategorySearchBinding.inflate(layoutInflater) }
    private val suggestionClickCallback: (CategorySuggestionListItem) -> Unit by lazyNone { { item: CategorySuggestionListItem -> onSuggestionClicked(item) } }
    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires; the login result is handled by LoginResultCallback.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultCallback(),
    )

    /**
     * Set by AndroidInjection.inject in onCreate; reading any of these lateinit fields earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var model: CategorySearchViewModel

    lateinit var thresholdPopupCommand: ThresholdDialogs

    lateinit var snackbarProxy: SnackbarFactory

    lateinit var loginRouter: LoginRouterImpl

    override val viewStateObserver: Observer<SearchViewState> = Observer { state -> renderState(state) }
    override val sideEffectObserver: Observer<OneShotValue<SearchInput>> = Observer { sideEffect -> handleSideEffect(sideEffect) }
    /**
     * Holds every intent sent through dispatchViewIntent and exposes it as viewIntentLiveData.
     */
    private val dispatcher = MviViewModel2<SearchViewState, SearchInput, AdInCategorySuggestionSearchViewIntent>()

    override val viewIntentLiveData get() = dispatcher.viewIntentLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and MviBinder.bind so that model and the other injected
        // fields are already set when they are used.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        MviBinder.bind(this, model, this)

        setContentView(binding.root)

        val adapter = CategorySuggestionAdapter(suggestionClickCallback)
        val layoutManager = LinearLayoutManager(this)
        binding.categoryList.adapter = adapter
        binding.categoryList.layoutManager = layoutManager

        // Emits the current query every time the search text changes
        val searchView = binding.categorySearchView.searchView
        // awaitClose removes the watcher when collection is cancelled, which happens when
        // lifecycleScope ends, so the listener does not outlive the activity.
        val textFlow = callbackFlow {
            val watcher = searchView.doAfterTextChanged { text -> trySend(text.toString()) }
            awaitClose { searchView.removeTextChangedListener(watcher) }
        }
        // Every change becomes a SetInputValue intent, including a change to empty text; typing
        // "a" then "ab" dispatches two intents.
        textFlow.onEach { textInput ->
            dispatchViewIntent(
                AdInCategorySuggestionSearchViewIntent.SetInputValue(textInput),
            )
        }.launchIn(lifecycleScope)

        with(binding) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24)
            toolbar.setNavigationOnClickListener { onNavigationClick() }
            // Tapping the footer shadow closes the screen just like the back arrow.
            categoryFooterShadow.root.setOnClickListener { onNavigationClick() }
        }
    }

    override fun dispatchViewIntent(viewIntent: AdInCategorySuggestionSearchViewIntent) {
        dispatcher.dispatchViewIntent(viewIntent)
    }

    private fun onNavigationClick() {
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        hideKeyboard(binding.categorySearchView.searchView)
        finish()
    }

    private fun onSuggestionClicked(item: CategorySuggestionListItem) {
        // The clicked item is sent together with the query as it reads at click time.
        dispatchViewIntent(
            AdInCategorySuggestionSearchViewIntent.SuggestionClick(
                item,
                binding.categorySearchView.searchView.text.toString(),
            ),
        )
    }

    private fun renderState(viewState: SearchViewState) {
        binding.categoryList.run {
            // Scrolls to the top before swapping items so each new result list is shown from its
            // first entry; the cast relies on the adapter installed in onCreate.
            layoutManager?.scrollToPosition(0)
            (adapter as CategorySuggestionAdapter).setItems(viewState.items)
        }
    }

    private fun hideKeyboard(view: SubitoEditSearchView) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // A flags value of 0 requests no special hide behaviour; nothing happens if the service is
        // unavailable.
        inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun handleSideEffect(safeInput: OneShotValue<SearchInput>) {
        // consume yields the wrapped action or null, and a null falls to the last branch, which
        // does nothing.
        when (val action = safeInput.consume()) {
            is SearchInput.ErrorInput -> with(action) {
                // The cast assumes the factory returns a NotificationSnackbar; any other type throws
                // here.
                val snackbar = snackbarProxy.createSnackbar(0, message, binding.categoryList) as NotificationSnackbar
                snackbar.setSize(CactusNotificationView.Size.MEDIUM)
                snackbar.setType(CactusNotificationView.Type.NEGATIVE)
                snackbar.setIcon(iconResId)
                // The snackbar is anchored to the submit view looked up by id in the current
                // window.
                snackbar.setAnchorView(findViewById<View>(R.id.calvovia_submit_ad))
                snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                snackbar.show()
            }

            is SearchInput.SetSuggestionHintInput -> with(binding.categorySearchView.searchView) {
                hint = getString(R.string.ad_category_suggestion_search_input_hint)
                // Puts the cursor at the start of the field.
                setSelection(0)
                // The keyboard is requested only if the field actually took focus.
                if (requestFocus()) {
                    val inputManager = this@AdInCategorySuggestionSearchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }

            SearchInput.OpenLoginInput -> {
                val authSource = AuthenticationSource.AD_MANAGE
                val intent = loginRouter.createIntent(authSource, false, null)
                // The outcome of the login screen is delivered to LoginResultCallback through
                // loginLauncher.
                loginLauncher.launch(intent)
            }

            SearchInput.ShowThresholdPageInput -> thresholdPopupCommand.showThresholdDialog(
                supportFragmentManager,
                this@AdInCategorySuggestionSearchActivity,
            )

            is SearchInput.OpenCalvoViaInput -> {
                // The caller reads the CategorySuggestionSearchResult back under this exact key,
                // so both sides must use the same string.
                val intent = Intent().putExtra(
                    "SUGGESTION_SEARCH_RESULT",
                    CategorySuggestionSearchResult(
                        action.categoryId,
                        action.categoryName,
                        action.typologyInfo,
                        action.adTitle,
                        action.shouldBlockOnError,
                    ),
                )
                // The result is set before finish so the caller receives RESULT_OK together with
                // the extra.
                setResult(RESULT_OK, intent)
                hideKeyboard(binding.categorySearchView.searchView)
                finish()
            }

            SearchInput.ClearSuggestions -> with(binding.categorySearchView.searchView) {
                // Clearing the text fires the watcher, so an empty SetInputValue intent is
                // dispatched as well.
                text?.clear()
                clearFocus()
                hideKeyboard(binding.categorySearchView.searchView)
            }

            null -> Unit
        }
    }
}
