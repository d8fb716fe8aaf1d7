/*
 * Runs a town search inside a bottom sheet dialog. Each edit of the search field goes to the
 * injected presenter along with two flags read from the fragment arguments. The public methods
 * below update the result list, the no-results text, the cancel button and the keyboard, and
 * publish a chosen town. Callers receive chosen towns by subscribing through observe. Injection
 * must finish in onAttach before any use of the presenter, and the presenter becomes a lifecycle
 * observer only after the view wiring is done.
 */
package it.subito.townbottomsheet.impl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import autocomplete.model.AutocompleteTownItem
import autocomplete.model.LifecycleObserverBinder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.FragmentInjector
import it.subito.common.ui.lifecycle.BetterTextWatcherDelegate
import it.subito.townbottomsheet.impl.databinding.FragmentAutocompleteTownBottomsheetBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import textwatcher.BetterTextWatcher
import textwatcher.BetterTextWatcherImpl
import app.ui3.argumentLazy
import it.subito.common.ui.extensions.gone
import app.ui3.hideKeyboard
import app.ui3.lazyNone
import it.subito.common.ui.extensions.visible
import it.subito.common.ui.viewBinding

class AutocompleteTownBottomSheet :
    BottomSheetDialogFragment(),
    TownBottomSheetHost,
    LifecycleObserverBinder {

    private val binding by viewBinding(FragmentAutocompleteTownBottomsheetBinding::bind)

    /**
     * Both lambdas defer their work, so the search field is looked up only when the delegate asks
     * for it, not when the fragment is constructed and no view exists yet.
     */
    private val searchTextWatcher: BetterTextWatcher by BetterTextWatcherDelegate(
        this,
        { binding.autocompleteTownSearch },
        { BetterTextWatcherImpl() }
    )

    @Inject lateinit var presenter: AutocompleteBottomSheetPresenterImpl

    /**
     * Read from the fragment arguments on first access, then passed unchanged to every presenter
     * search and deletion call below.
     */
    private val showSavedResult: Boolean by argumentLazy(SHOW_SAVED_RESULT)
    private val showUserInput: Boolean by argumentLazy(SHOW_USER_INPUT)

    /**
     * Holds the last chosen town; as with any LiveData, an observer that subscribes after a choice
     * gets the current value on becoming active.
     */
    private val liveData = MutableLiveData<AutocompleteTownItem>()

    private val adapter by lazyNone { AutocompleteTownAdapter() }

    /**
     * Text put into the search field, and searched for, once the view is created.
     */
    private var preselectedText: String? = null

    // Style resource of the bottom sheet dialog
    override fun getTheme(): Int = 2132082987

    /**
     * The subscription follows the given owner's lifecycle, so callbacks stop once that owner is
     * destroyed.
     */
    override fun observe(lifecycleOwner: LifecycleOwner, onTownSelected: (AutocompleteTownItem) -> Unit) {
        liveData.observe(lifecycleOwner) { onTownSelected(it) }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the presenter is set before any later lifecycle
        // callback reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_autocomplete_town_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setNestedScrollingEnabled(binding.autocompleteTownRecyclerView, false)
        binding.autocompleteCancelButton.setOnClickListener { dismiss() }

        // Each text change starts a presenter search; typing "Ro" and then "Rom" gives two calls,
        // each with the full current text.
        searchTextWatcher.addCallback { editable ->
            presenter.onSearchChanged(editable.toString(), showSavedResult, showUserInput)
        }

        with(binding.autocompleteTownRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }

        adapter.apply {
            setTownClickListener { presenter.onItemSelected(it) }
            setSavedTownClickListener { presenter.onSavedDeletion(it, showSavedResult) }
        }

        // Non-null only when showWithPreselection ran before this view existed; the field is
        // filled and a search is started for that text.
        preselectedText?.also {
            binding.autocompleteTownSearch.setText(it)
            presenter.onSearchChanged(it, showSavedResult, showUserInput)
        }

        // Opens the sheet fully expanded rather than at its collapsed peek height.
        dialog?.setOnShowListener {
            (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Added last, so the presenter sees lifecycle events only once listeners and the adapter
        // are wired.
        lifecycle.addObserver(presenter)
    }

    /**
     * LiveData.setValue must run on the main thread.
     */
    fun setAutocompleteTown(autocompleteTown: AutocompleteTownItem) = liveData.setValue(autocompleteTown)

    fun hideCancelButton() { binding.autocompleteCancelButton.gone(false) }

    fun showCancelButton() { binding.autocompleteCancelButton.visible(false) }

    fun clearSearchText() { binding.autocompleteTownSearch.setText(null) }

    fun hideKeyboard() { context?.hideKeyboard(binding.autocompleteTownSearch) }

    /**
     * Launched in the view lifecycle scope, so the coroutine is cancelled when the view is
     * destroyed; calling this before the view exists throws.
     */
    fun observeSearchText() {
        val searchField = binding.autocompleteTownSearch
        viewLifecycleOwner.lifecycleScope.launch { showSoftKeyboard(this@AutocompleteTownBottomSheet, searchField) }
    }

    /**
     * Storing the text after show still works because the show transaction is committed
     * asynchronously, so onViewCreated runs later and reads it.
     */
    fun showWithPreselection(fragmentManager: FragmentManager, previousSelectedItem: String) {
        super.show(fragmentManager, AutocompleteTownBottomSheet::class.simpleName)
        preselectedText = previousSelectedItem
    }

    /**
     * Replaces the list with a single item; the same adapter is reassigned on every call.
     */
    fun showResult(result: AutocompleteTownItem) {
        with(binding) {
            autocompleteNoResults.gone(false)
            autocompleteTownRecyclerView.visible(false)
            autocompleteTownRecyclerView.adapter = adapter.apply { setItems(listOf(result)) }
        }
    }

    fun setResults(results: List<AutocompleteTownItem>) {
        with(binding) {
            autocompleteNoResults.gone(false)
            autocompleteTownRecyclerView.visible(false)
            autocompleteTownRecyclerView.adapter = adapter.apply { setItems(results) }
        }
    }

    /**
     * Shows the list, emptied, in place of the no-results text.
     */
    fun showRecyclerView() {
        with(binding) {
            autocompleteNoResults.gone(false)
            autocompleteTownRecyclerView.visible(false)
            autocompleteTownRecyclerView.adapter = adapter.apply { setItems(emptyList()) }
        }
    }

    /**
     * Only swaps visibility; the adapter keeps its previous items.
     */
    fun showNoResults() {
        with(binding) {
            autocompleteNoResults.visible(false)
            autocompleteTownRecyclerView.gone(false)
        }
    }

    fun showResults(results: List<AutocompleteTownItem>) {
        with(binding) {
            autocompleteNoResults.gone(false)
            autocompleteTownRecyclerView.visible(false)
            autocompleteTownRecyclerView.adapter = adapter.apply { setItems(results) }
        }
    }

    companion object {
        private const val SHOW_SAVED_RESULT = "show_saved_result"
        private const val SHOW_USER_INPUT = "show_user_input"
    }
}
