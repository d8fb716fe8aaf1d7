/*
 * User actions pass through dispatch into a LiveData that MviBinder connects to the model, and
 * effects come back through sideEffectObserver into handleOneShot. State is not read by the
 * observer; the Compose content reads the model's state source directly. Injection must come
 * before super.onCreate, and binding before setContent. Sheet results return through fragment
 * result listeners, and the results of the category and location screens return through launchers
 * registered during construction.
 */
package it.subito.selvora.impl.filtersactivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.items.LocationFormatter
import app.mvi.MviBinder
import app.mvi.MviView
import app.ui.theme.CorporateTheme
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity
import it.subito.geoautocomplete.impl.GeoSuggestionPlaceholder
import it.subito.selvora.api.bottomsheet.FilterSelection
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionFragmentFactory
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionFragmentFactory
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionFragmentFactory
import javax.inject.Inject
import logging2.AndroidInjection
import search.SearchMode
import search.intent.CategorySearchIntentFactory

/**
 * Host of the filters screen: renders [SelvoRaViewState] through the Compose scaffold of this package,
 * sends the user's actions to [model] and carries out its [SelvoRaEffect]s (sheets, pickers, result).
 * Started by SelvoRaRouterImpl with the search as bytes under "ad_search"; on apply it returns the
 * edited search under the same key.
 */
class SelvoRaActivity :
    AppCompatActivity(),
    MviView<SelvoRaViewState, SelvoRaEffect, SelvoRaViewIntent> {

    /**
     * Set by AndroidInjection at the start of onCreate, so reading it before then throws.
     */
    @Inject lateinit var model: SelvoRaViewModel

    @Inject lateinit var categoriesRouter: CategorySearchIntentFactory

    @Inject lateinit var geoAutocompleteRouter: GeoSuggestionPlaceholder

    @Inject lateinit var tracker: LocationFormatter

    @Inject lateinit var multipleSelectionSheetFactory: MultipleSelectionFragmentFactory

    @Inject lateinit var rangeSelectionSheetFactory: RangeSelectionFragmentFactory

    @Inject lateinit var singleSelectionSheetFactory: SingleSelectionFragmentFactory

    /**
     * Each action is wrapped in a OneShotValue before it is set as the LiveData's value.
     */
    private val intents = MutableLiveData<OneShotValue<SelvoRaViewIntent>>()

    /**
     * Registered in a property initializer, during construction, because registerForActivityResult
     * must be called before the activity is started; ChangeCategoryResultCallback receives the
     * result.
     */
    private val categoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChangeCategoryResultCallback(this))

    /**
     * The returned data intent, which may be null, is forwarded unchanged as a
     * ChangeLocationResult.
     */
    private val locationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { dispatch(SelvoRaViewIntent.ChangeLocationResult(it.data)) }

    /**
     * The same LiveData that dispatch writes to.
     */
    override val viewIntentLiveData get() = intents

    /**
     * Left empty because the Compose content in onCreate observes the model's state itself.
     */
    override val viewStateObserver = Observer<SelvoRaViewState> { }

    override val sideEffectObserver = Observer<OneShotValue<SelvoRaEffect>> { handleOneShot(it) }

    override fun dispatchViewIntent(viewIntent: SelvoRaViewIntent) = dispatch(viewIntent)

    /**
     * LiveData's value setter must be called on the main thread; every caller here runs on it,
     * from clicks, launcher results or result listeners.
     */
    fun dispatch(intent: SelvoRaViewIntent) {
        intents.value = OneShotValue(intent)
    }

    fun handleOneShot(value: OneShotValue<*>) {
        // consume may yield null, and then nothing happens; a value that is not a SelvoRaEffect
        // makes the cast throw.
        when (val effect = value.consume() as SelvoRaEffect?) {
            null -> Unit
            is SelvoRaEffect.ApplyParamsEffect -> {
                setResult(Activity.RESULT_OK, effect.intent)
                finish()
            }
            SelvoRaEffect.DismissEffect -> finish()
            // Opens the location picker with the current location offered; the picker's result
            // comes back through locationLauncher.
            SelvoRaEffect.BackEffect -> locationLauncher.launch(
                Intent(this, GeoAutocompleteActivity::class.java).putExtra("show_current_location", true)
            )
            is SelvoRaEffect.ShowCategoryChangeEffect ->
                categoryLauncher.launch(categoriesRouter.createIntent(effect.categorySearchValue))
            is SelvoRaEffect.ShowAdTypeChangeEffect -> {
                // The ad type and single-selection cases share one result key; registering a
                // listener for a key replaces the previous one, so only the latest sheet's
                // listener receives the value.
                singleSelectionSheetFactory.newFragment(effect.adSearch, SearchMode.AdvancedSearch)
                    .show(supportFragmentManager, "single-selection-bottom-sheet-dialog-fragment")
                // Tied to this activity's lifecycle; the selection may be null and is passed on as
                // it is.
                supportFragmentManager.setFragmentResultListener("onSingleValueSelected", this) { _, bundle ->
                    dispatch(SelvoRaViewIntent.AdTypeFilterSelected(bundle.get("singleValueSelected") as FilterSelection?))
                }
            }
            is SelvoRaEffect.ShowSingleSelectionSheetEffect -> {
                singleSelectionSheetFactory.newFragmentForItem(effect.adSearch, SearchMode.AdvancedSearch, effect.item)
                    .show(supportFragmentManager, "single-selection-bottom-sheet-dialog-fragment")
                // Here the bundle must hold a selection, because the cast allows no null.
                supportFragmentManager.setFragmentResultListener("onSingleValueSelected", this) { _, bundle ->
                    dispatch(SelvoRaViewIntent.SingleFilterSelected(effect.item, bundle.get("singleValueSelected") as FilterSelection))
                }
            }
            is SelvoRaEffect.ShowMultipleSelectionSheetEffect -> {
                multipleSelectionSheetFactory.createFragment(effect.adSearch, SearchMode.AdvancedSearch, effect.item)
                    .show(supportFragmentManager, "multiple-selection-bottom-sheet-dialog-fragment")
                // The listener gets the whole effect, so the result can be matched to the item
                // that opened the sheet.
                supportFragmentManager.setFragmentResultListener(
                    "onMultipleValueSelected", this, MultipleFilterResultListener(this, effect)
                )
            }
            is SelvoRaEffect.ShowRangeSelectionSheetEffect -> {
                rangeSelectionSheetFactory.create(effect.adSearch, SearchMode.AdvancedSearch, effect.item)
                    .show(supportFragmentManager, "range-selection-bottom-sheet-dialog-fragment")
                supportFragmentManager.setFragmentResultListener(
                    "onRangeValueSelected", this, RangeFilterResultListener(this, effect)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that the fields are set before super.onCreate restores any
        // fragments.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Binding before setContent connects dispatch and the effects before the first composition
        // can send an action.
        MviBinder.bind(this, model, this)
        setContent {
            CorporateTheme {
                // An empty SelvoRaViewState is shown until the model emits its first state.
                val state = model.viewStateSource.observeAsState(SelvoRaViewState())
                // derivedStateOf makes readers of count recompose only when the count changes, not
                // on every new state.
                val count = remember { derivedStateOf { state.value.count } }
                SelvoRaScaffoldLambda(this, state, count).invoke(currentComposer, 0)
            }
        }
    }
}
