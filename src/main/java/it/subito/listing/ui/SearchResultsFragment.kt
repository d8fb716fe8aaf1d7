/*
 * Shows the results of an ad search and acts as the view for an injected presenter. The presenter
 * drives the screen through the overridden view methods. The fragment sends user actions back to
 * the presenter: reaching the list end, chip taps, header buttons, bottom-sheet results and
 * results from launched activities. A few fields carry state across recreation through the saved
 * bundle. These are the one-shot animation flags, the scroll position to restore, and the
 * pendingResult/pendingDefaultSearch pair for an activity still open. Order matters: injection in
 * onAttach comes before onCreate restores presenter state. onViewCreated builds the list, adapter
 * and listeners before it calls searchPresenter.start() and the first search.
 */
package it.subito.listing.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import it.subito.common.ui.itemdecoration.CardSpaceItemDecoration
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment
import it.subito.listing.ui.databinding.FragmentSearchResultBinding
import it.subito.listing.ui.widget.ListingHeaderView
import app.filters.ListFilter
import it.subito.selvora.impl.bottomsheet.info.FilterInfoBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.info.FilterInfoStability
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionFragmentFactory
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionFragmentFactory
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionFragmentFactory
import it.subito.savedsearches.impl.dialog.SavedSearchesThresholdDialogImpl
import it.subito.search.api.listing.SearchSource
import it.subito.search.impl.contact.ContactAdvertiserDialog
import it.subito.vertical.api.Vertical
import it.subito.survey.api.Survey
import it.subito.survey.api.SurveyEntryPoint
import survey.SurveyPromptFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import adv.toggles.ZeroResultsSearchBannerToggle
import app.ui.navigation2.StatusBarColorObserver
import app.ui.navigation2.DimensionUtils
import it.subito.common.ui.viewBinding
import app.ui3.animateIn
import app.ui3.animateOut
import app.ui3.findParentOfType
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show
import app.ui.theme.CorporateTheme
import app.layouts.ListLayout
import app.vertical.StateSource
import app.vertical.VerticalProvider
import verticalres.image
import app.toggles.savedsearches.SavedSearchesToggle
import app.items.LocationFormatter
import app.ordering.OrderBySelectionFragmentFactory
import app.favorites.FavoriteStateProvider
import app.favorites.provider.FavoriteThresholdDialogProvider
import app.favorites.state.FloatingBellState
import app.feed.item.ExpandSearchItem
import app.feed.item.ListItem2
import app.selvora.FiltersAdapter
import app.decor.SpacingItemDecoration
import app.pagination.LinearEndlessScrollListener
import search.SearchMode as FilterOrigin
import advsize.AdvIntSizeProvider
import app.flow.ActivityHandler
import ads.labels.FilterOptionFiltersRowItem
import ads.labels.FilterRowItem
import search.geo.ExpandSearchLevel
import search3.AdSearch
import search3.SortOrder
import it.subito.selvora.api.bottomsheet.FilterSelection
import search3.fromBytes
import search3.toBytes
import search3.toGeo
import it.subito.R
import ads2.Category2
import ads2.ListingAd
import ads2.encodePayload
import providers3.SavedSearchesThresholdDialogProvider
import savedsearch.SavedSearchesDialog
import injection.FragmentInjector
import sellertype.SellerType

/**
 * Implements the presenter-facing view interface, receives row actions from SearchResultsAdapter,
 * and reports the current vertical for code that looks one up through VerticalProvider.
 */
class SearchResultsFragment :
    Fragment(R.layout.listing_fragment),
    ListingView2,
    SearchResultsAdapter.ActionListener,
    VerticalProvider {

    /**
     * Index of the first visible row, read from "pos" on restore. showResults consumes it once and
     * then zeroes it. Zero means nothing to restore, so a saved position of 0 leaves the list at
     * the top.
     */
    private var pendingScrollPosition = 0
    private var displayFabAnimated = false
    /**
     * Set once the header's entrance slide has run, so it plays at most once, including after
     * recreation.
     */
    private var displayHeaderAnimated = false
    /**
     * Set once the list's fade-and-slide entrance has run. It is saved as "display_list_animated".
     */
    private var displayListAnimated = false
    /**
     * Rebuilt by refreshScrollListener. showLoadMore disables it while a page loads and
     * onResultsLoaded enables it again, so a page request does not fire again before the previous
     * one finishes.
     */
    private var scrollListener: InfiniteScrollListener? = null
    /**
     * Set only when the fragment is recreated with a saved search while a filters or chat screen
     * was still open. If that screen then returns without RESULT_OK, the default search runs
     * instead.
     */
    private var pendingDefaultSearch = false
    /**
     * True from launching the filters or chat screen until its result callback runs. It is saved
     * as "pending_result" so the state survives process or configuration recreation.
     */
    private var pendingResult = false

    /**
     * Bridges the endless-scroll base listener to the presenter. It holds the fragment so that
     * each load request reaches the current searchPresenter.
     */
    class InfiniteScrollListener(
        layoutManager: LinearLayoutManager,
        private val fragment: SearchResultsFragment
    ) : LinearEndlessScrollListener(layoutManager) {

        /**
         * Called by the base listener when it asks for more rows; paging itself is left to the
         * presenter.
         */
        override fun onLoadMore() {
            fragment.searchPresenter.loadMore()
        }
    }

    @Inject
    lateinit var snackbarProxy: SnackbarFactory

    @Inject lateinit var thresholdFragmentProvider: FavoriteThresholdDialogProvider

    /**
     * Injected in onAttach. getVertical checks isInitialized because this is the only field read
     * through a guard.
     */
    @Inject
    override lateinit var searchPresenter: ListingView

    @Inject lateinit var savedSearchesThresholdDialogProvider: SavedSearchesThresholdDialogProvider

    @Inject lateinit var searchFormatter: LocationFormatter

    @Inject lateinit var savedSearchesToggle: SavedSearchesToggle

    @Inject lateinit var zeroResultsSearchBannerAdvEnabled: ZeroResultsSearchBannerToggle

    /**
     * Builds the sort-order sheet opened by OrderByDialogLauncher.
     */
    @Inject lateinit var adRecapProvider: OrderBySelectionFragmentFactory

    @Inject
    lateinit var multipleSelectionFactory: MultipleSelectionFragmentFactory

    @Inject
    lateinit var rangeSelectionFactory: RangeSelectionFragmentFactory

    @Inject
    lateinit var singleSelectionFactory: SingleSelectionFragmentFactory

    @Inject
    lateinit var filterInfoBottomSheetDialogFragment: FilterInfoStability

    @Inject lateinit var advIntSizeProvider: AdvIntSizeProvider

    /**
     * Created in onViewCreated and replaced wholesale in showResults. Any view method that touches
     * it before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SearchResultsAdapter

    /**
     * Valid only while the fragment has a view. onSaveInstanceState checks view first for this
     * reason.
     */
    private val binding: FragmentSearchResultBinding by viewBinding(FragmentSearchResultBinding::bind)

    /**
     * Search-suggestions result. The data goes to the presenter whatever the result code,
     * including null data on cancel.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            searchPresenter.handleIntentResult2(result.data)
        }

    private val dialogIntentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cleared before branching, so a cancelled or failed return no longer counts as
            // pending when state is saved next.
            pendingResult = false
            if (it.resultCode == Activity.RESULT_OK) {
                searchPresenter.handleIntentResult(it.data)
            } else if (pendingDefaultSearch) {
                pendingDefaultSearch = false
                performSearch(source = SearchSource.DEFAULT_SEARCH, reset = true)
            }
        }

    /**
     * The first callback marks the list as loading as soon as a chip is touched. The second passes
     * the chip to the presenter. The cast relies on showFilterChips submitting only FilterRowItem
     * values.
     */
    private val chipsAdapter = FiltersAdapter(
        { searchPresenter.setLoading(true) },
        { searchPresenter.onFilterChanged(it as FilterRowItem) }
    )

    /**
     * Used by startChat. Results go through handleOEMConsentCallback.
     */
    private val actionIntentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleOEMConsentCallback(it)
        }

    /**
     * Used by startLogin. Its result goes to FragmentResultCallback, not to the presenter
     * directly.
     */
    private val externalIntentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentResultCallback(this, 0))

    /**
     * Starts at 0 and is exposed read-only through getVisibilityFlow. Writers inside the module
     * can change what collectors see.
     */
    internal val scrollToTopState = MutableStateFlow(0)

    companion object

    /**
     * Follows the same pendingResult/pendingDefaultSearch rules as the filters launcher. The
     * difference is that an OK result goes to handleRadiusResult.
     */
    private fun handleOEMConsentCallback(result: ActivityResult) {
        pendingResult = false
        if (result.resultCode == Activity.RESULT_OK) {
            searchPresenter.handleRadiusResult(result.data)
        } else if (pendingDefaultSearch) {
            pendingDefaultSearch = false
            performSearch(SearchSource.DEFAULT_SEARCH, reset = true)
        }
    }

    /**
     * Redraws everything that describes the current search. It resets the nearest parent
     * StateSource, if there is one, and renders the compose summary of adSearch. It also applies
     * the presenter's header mode, the saved-query state and the expansion flag.
     */
    override fun setSearchState(adSearch: AdSearch, locationLabel: String) {
        findParentOfType(StateSource::class.java)?.reset()

        binding.listBinding.composeContainer.composeView.setContent {
            CorporateTheme {
                AdSearchComposable(
                    adSearch = adSearch,
                    locationLabel = locationLabel
                )
            }
        }

        val headerMode = searchPresenter.headerView
        // The header mode is read from the presenter rather than passed in, so it must already be
        // up to date when the presenter calls this.
        binding.listingHeaderView.applyHeaderMode(headerMode)
        val hasMoreResults = searchPresenter.isSearchExpanded()
        binding.listingHeaderView.setRalveDorState(searchPresenter.getSavedQuery(), hasMoreResults)
        // Only the radius-search header gets extra room: 72 dp of top padding. On a density-2.0
        // screen that is 144 px. Other modes leave the padding as it was.
        if (headerMode == ListingHeaderView.HeaderMode.TYPE_RADIUS_SEARCH) {
            val paddingTop = DimensionUtils.dpToPx(requireContext(), 72f).toInt()
            binding.searchResultsList.setPadding(
                /* left = */  0, /* top = */ paddingTop,
                /* right = */ 0, /* bottom = */ 0
            )
        }
    }

    override fun showOfflineMessage() {
        // Shows the favorites threshold dialog on the parent fragment manager under the tag
        // "quota_error_dialog".
        FavoriteThresholdDialogFragment().show(parentFragmentManager, "quota_error_dialog")
    }

    override fun clearResults() = adapter.clear()

    /**
     * The first time refreshing is true, the list fades from alpha 0.6 to 1 and slides up from 40
     * px to 0 over 300 ms. Every later call only shows or hides the list without animation.
     */
    override fun setResultsVisible(refreshing: Boolean) {
        if (refreshing && !displayListAnimated) {
            binding.searchResultsList.apply {
                // The start values are set before the view is shown, so its first visible frame is
                // already at the animation's start and does not jump.
                alpha = 0.6F
                translationY = 40F
            }
            ObjectAnimator.ofPropertyValuesHolder(
                binding.searchResultsList,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 40f, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.6f, 1f)
            ).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            }.also {
                binding.searchResultsList.show(animated = false)
                it.start()
                // Set once here and persisted, so neither later refreshes nor a recreated fragment
                // replay the entrance.
                displayListAnimated = true
            }
        } else {
            if (refreshing) binding.searchResultsList.show(animated = false)
            else binding.searchResultsList.hide(animated = false)
        }
    }

    /**
     * Mirrors setResultsVisible for the header. The first time, it slides the header down from -40
     * px to 0 over 300 ms. Later calls just show or hide it.
     */
    override fun setHeaderVisible(loadingMore: Boolean) {
        if (loadingMore && !displayHeaderAnimated) {
            binding.listingHeaderView.translationY = -40f
            ObjectAnimator.ofFloat(binding.listingHeaderView, View.TRANSLATION_Y, -40f, 0f).apply {
                duration = 300
                interpolator = DecelerateInterpolator(1.2f)
            }.also {
                binding.listingHeaderView.show(animated = false)
                it.start()
                displayHeaderAnimated = true
            }
        } else {
            if (loadingMore) {
                // Resets translation so a header whose slide was cut short by recreation or an
                // early hide is not left offset.
                binding.listingHeaderView.translationY = 0f
                binding.listingHeaderView.show(animated = false)
            } else {
                binding.listingHeaderView.translationY = 0f
                binding.listingHeaderView.hide(animated = false)
            }
        }
    }

    override fun startSearchSuggestions(intent: Intent) = intentLauncher.launch(intent)

    override fun startLogin(intent: Intent) = externalIntentLauncher.launch(intent)

    override fun startFilters(intent: Intent) {
        // The result callback runs only after this call returns, so setting pendingResult
        // afterwards still comes before the callback clears it.
        dialogIntentLauncher.launch(intent)
        pendingResult = true
    }

    override fun startChat(intent: Intent) {
        actionIntentLauncher.launch(intent)
        pendingResult = true
    }

    override fun startActivity2(intent: Intent) = startActivity(intent)

    override fun showSurvey(survey: Survey) {
        // SurveyEntryPoint names no listing entry: the prompt goes out as the home's, where a search starts.
        SurveyPromptFactory().createPrompt(survey, SurveyEntryPoint.HOMEPAGE)
            .show(childFragmentManager, "survey-prompt-dialog-fragment")
    }

    /**
     * The ad goes to the dialog as an encoded payload under "listing_ad". The dialog is added
     * through a child transaction tagged "contact", and commit() applies it asynchronously.
     */
    override fun callAdvertiser(listingAd: ListingAd) {
        ContactAdvertiserDialog().apply {
            arguments = bundleOf("listing_ad" to listingAd.encodePayload())
        }.also { contactAdvertiserDialog ->
            childFragmentManager.beginTransaction()
                .add(contactAdvertiserDialog, "contact")
                .commit()
        }
    }

    /**
     * Only reports whether the handler supports the host activity; the returned Boolean is
     * whatever supports returns.
     */
    override fun showInterstitial(interstitial: ActivityHandler): Boolean =
        interstitial.supports(requireActivity())

    /**
     * Replaces the whole result set. It clears Glide's memory cache, builds a fresh adapter from a
     * copy of the items, and swaps it in, removing and recycling the old row views. It then
     * restores any pending scroll position.
     */
    override fun showResults(ads: List<ListItem2>) {
        Glide.get(binding.searchResultsList.context).clearMemory()
        val newAdapter = adapter.withItems(ArrayList(ads))
        // The multi-ad flag is taken from presenter.isLoadingMore() at each rebuild, because the
        // new adapter does not inherit the old one's setting.
        newAdapter.setMultiAdEnabled(searchPresenter.isLoadingMore())
        adapter = newAdapter
        binding.searchResultsList.swapAdapter(adapter, /* removeAndRecycleExistingViews = */ true)
        // Restore previous position
        if (pendingScrollPosition != 0) {
            (binding.searchResultsList.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(pendingScrollPosition, 0)
            // Scrolling runs after the swap so the index refers to the new items. For example, a
            // saved "pos" of 12 puts item 12 at the top with offset 0, and the field is then
            // zeroed so the next result set starts at the top.
            pendingScrollPosition = 0
        }
    }

    /**
     * Adds a page to the current adapter without rebuilding it, unlike showResults.
     */
    override fun appendResults(ads: List<ListItem2>) = adapter.addItems(ads)

    override fun setViewType(viewType: ListLayout) {
        binding.listingHeaderView.setViewType(viewType)
        adapter.setViewType(viewType)
        adapter.setMultiAdEnabled(searchPresenter.isLoadingMore())
    }

    /**
     * Only drops a pending scroll restore, so the next showResults keeps the list at the top.
     */
    override fun hideKeyboard() { pendingScrollPosition = 0 }

    override fun updateFavorites(favoritesCache: FavoriteStateProvider) { adapter.setFavoriteStatusProvider(favoritesCache) }

    /**
     * The flag is ignored; the adapter just posts a data-changed notification.
     */
    override fun setLoadingMore(favoritesVisible: Boolean) = adapter.postNotifyDataChanged()

    override fun showLoadMoreError() {
        // Retry starts a full reset reload of the search, not a retry of the failed page.
        val onRetry = { performSearch(SearchSource.RELOAD, reset = true) }
        Snackbar
            .make(binding.mainContainer, R.string.snackbar_connection_error, Snackbar.LENGTH_LONG)
            .setAction(R.string.snackbar_retry) { onRetry() }
            .show()
    }

    override fun showErrorRes(@StringRes res: Int) {
        // Anchored to the results list, while showMessageRes anchors to mainContainer; both use
        // the injected snackbar factory.
        snackbarProxy.makeSnackbar(binding.searchResultsList, res, Snackbar.LENGTH_SHORT).show()
    }

    override fun showMessageRes(@StringRes msg: Int) {
        snackbarProxy.makeSnackbar(binding.mainContainer, msg, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Fills the empty-state footer with the vertical's image, the empty title, a primary button
     * that saves the search, and the recap text. The "or" link and secondary button appear only
     * when resId is non-zero and a listener is given. showZeroResults passes 0 and null, so they
     * stay hidden. showZeroResultsWithExpansion passes both, so they show.
     */
    private fun showStageMessage(
        btnText: String,
        @StringRes resId: Int,
        recap: Spanned,
        alternativeAction: View.OnClickListener?
    ) {
        binding.footer.run {
            stageImage.setImageResource(getVertical().image)
            titleText.setText(R.string.myProducts_emptyMessage_title)
            stageMessageButton.run {
                text = btnText
                show(animated = false)
                setOnClickListener { searchPresenter.onSaveSearchClicked(ListingView.SaveSearchSource.SECONDARY) }
            }
            // Both conditions are required; a text without a click action, or an action without
            // text, hides the secondary row.
            if (resId != 0 && alternativeAction != null) {
                textStageMessageAlternative.show(animated = false)
                textStageMessageAlternative.setText(R.string.or_views_link)
                stageMessageSecondaryButton.setText(resId)
                stageMessageSecondaryButton.setOnClickListener(alternativeAction)
                stageMessageSecondaryButton.show(animated = false)
            } else {
                textStageMessageAlternative.hide(animated = false)
                stageMessageSecondaryButton.hide(animated = false)
            }
        }
        binding.footer.textStageSearchRecap.run {
            text = recap
            show(animated = false)
        }
    }

    /**
     * Installs a fresh endless-scroll listener, so its scroll tracking starts over for the new
     * results.
     */
    override fun hideEmptyView() { refreshScrollListener() }

    /**
     * Shows the "no results found" snackbar through showErrorRes.
     */
    override fun showSearchBar() =
        showErrorRes(R.string.searchresults_noresultsfound)

    /**
     * Turns the footer into a connection-error state, hiding the recap and the alternative action.
     * A retry button appears only when error is true; otherwise the primary button is hidden.
     */
    override fun showError(@StringRes msg: Int, error: Boolean) {
        binding.footer.run {
            textStageSearchRecap.hide(animated = false)
            textStageMessageAlternative.hide(animated = false)
            stageMessageSecondaryButton.hide(animated = false)

            stageImage.setImageResource(R.drawable.ic_no_network_connection)
            titleText.setText(R.string.connectionerror)
            messageText.text = getString(msg)

            stageMessageButton.run {
                if (error) {
                    setText(R.string.retry)
                    setOnClickListener(SearchRetryClickListener(this@SearchResultsFragment))
                    show(animated = false)
                } else {
                    hide(animated = false)
                }
            }
        }
    }

    /**
     * Falls back to Vertical.Subito when asked before injection has set searchPresenter.
     */
    override fun getVertical(): Vertical =
        if (::searchPresenter.isInitialized) searchPresenter.getVertical() else Vertical.Subito

    override fun showZeroResults(searchRecap: Spanned) =
        showStageMessage(getString(R.string.advsave_createSearch_CTA), 0, searchRecap, null)

    /**
     * Pauses endless scrolling while a page is requested, so one scroll does not trigger several
     * loads.
     */
    override fun showLoadMore() { scrollListener?.disable() }
    override fun onResultsLoaded() { scrollListener?.enable() }

    /**
     * Collapses the bell button unless the state is expanded. Expanded puts it bottom-centre;
     * collapsed puts it at the bottom end. It then animates it in or out according to visible.
     */
    override fun setState(state: FloatingBellState) {
        binding.bellButton.setCollapsed(!state.expanded)

        // The gravity is written into the button's existing CoordinatorLayout params; the cast
        // fails if its parent is another layout type.
        val param = binding.bellButton.layoutParams as CoordinatorLayout.LayoutParams
        param.gravity = when {
            state.expanded -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            else -> GravityCompat.END or Gravity.BOTTOM
        }

        when {
            state.visible -> binding.bellButton.animateIn()
            else -> binding.bellButton.animateOut()
        }
    }

    override fun startDetail(intent: Intent) = startActivity(intent)

    override fun setResultsCount(resultCount: Int) {
        binding.listingHeaderView.setResultCount(resultCount, searchFormatter)
    }

    override fun openFlagFilter(item: FilterOptionFiltersRowItem) {
        searchPresenter.applyFilter(item)
    }

    override fun showFilterChips(newChipsFilters: List<FilterRowItem>) {
        // The callback runs after the list diff is applied, so the carousel returns to its first
        // chip once the new chips are in place.
        chipsAdapter.submitList(newChipsFilters) {
            binding.listBinding.carouselRecycler.scrollToPosition(0)
        }
    }

    /**
     * Opens the range sheet for a chip and passes the sheet's "onRangeValueSelected" result to
     * onFilterSubmitted. The listener is tied to the view lifecycle, and registering again with
     * the same key replaces the previous one.
     */
    override fun showFavorite(item: FilterOptionFiltersRowItem, adSearch: AdSearch) {
        // range
        val favoriteDialogFragment = rangeSelectionFactory.create(adSearch, FilterOrigin.Chips, item)
        favoriteDialogFragment.show(
            childFragmentManager,
            "range-selection-bottom-sheet-dialog-fragment"
        )

        childFragmentManager
            .setFragmentResultListener(
                "onRangeValueSelected",
                viewLifecycleOwner
            ) { _, bundle ->
                searchPresenter.onFilterSubmitted(item, bundle)
            }
    }

    override fun showUnfavorite(item: FilterOptionFiltersRowItem, adSearch: AdSearch) {
        // Casts the chip's filter to ListFilter; its allowMultipleSelection picks the single- or
        // multiple-choice sheet.
        when ((item.filter as ListFilter).allowMultipleSelection) {
            // single
            false -> {
                val favoriteDialogFragment =
                    singleSelectionFactory.newFragmentForItem(adSearch, FilterOrigin.Chips, item)
                favoriteDialogFragment.show(
                    childFragmentManager,
                    "single-selection-bottom-sheet-dialog-fragment",
                )

                // Shares the "onSingleValueSelected" key with startIntent, so whichever method
                // registered last handles the next single-choice result.
                childFragmentManager
                    .setFragmentResultListener(
                        "onSingleValueSelected",
                        viewLifecycleOwner
                    ) { _, bundle ->
                        searchPresenter.restoreFilterResult(item, bundle)
                    }
            }
            // multiple
            true -> {
                val favoriteDialogFragment =
                    multipleSelectionFactory.createFragment(adSearch, FilterOrigin.Chips, item)
                favoriteDialogFragment.show(
                    childFragmentManager,
                    "multiple-selection-bottom-sheet-dialog-fragment",
                )
                // The multiple-choice result is handled by SearchResultsResultListener with the
                // same item, not by an inline lambda.
                childFragmentManager
                    .setFragmentResultListener(
                        "onMultipleValueSelected",
                        viewLifecycleOwner,
                        SearchResultsResultListener(this, item)
                    )
            }
        }
    }

    /**
     * Opens a single-choice sheet with no chip attached. A result bundle without a
     * "singleValueSelected" FilterSelection is ignored.
     */
    override fun startIntent(adSearch: AdSearch) {
        val singleDialogFragment = singleSelectionFactory.newFragment(adSearch, FilterOrigin.Chips)
        singleDialogFragment.show(
            childFragmentManager,
            "single-selection-bottom-sheet-dialog-fragment",
        )

        childFragmentManager
            .setFragmentResultListener(
                "onSingleValueSelected",
                viewLifecycleOwner
            ) { _, bundle ->
                bundle.getParcelable<FilterSelection>("singleValueSelected")?.let(searchPresenter::applyFilterSelection)
            }
    }

    override fun showShare(
        item: FilterOptionFiltersRowItem,
        adSearch: AdSearch
    ) {
        val filterOrigin = FilterOrigin.Chips
        val filterName = item.filterName
        val label = item.label
        val subLabel = item.subLabel
        val description = item.description.orEmpty()
        // With no first category, the all-categories id is sent, so the info sheet always receives
        // a category; a null description becomes "".
        val category = adSearch.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id

        val bundle = bundleOf(
            "category" to category,
            "uri" to filterName,
            "filterOrigin" to filterOrigin,
            "label" to label,
            "subLabel" to subLabel,
            "description" to description
        )

        FilterInfoBottomSheetDialogFragmentImpl()
            .let { dialog ->
                dialog.arguments = bundle
                dialog.show(
                    childFragmentManager,
                    "filter-info-bottom-sheet-dialog-fragment",
                )
            }

        // The result bundle is not read: applying the info sheet simply applies the chip's own
        // filter.
        childFragmentManager
            .setFragmentResultListener(
                "onInfoFilterApplied",
                viewLifecycleOwner
            ) { _, resultBundle ->
                searchPresenter.applyFilter(item)
            }
    }

    override fun onAttach(context: Context) {
        // Injection must come first, because onCreate calls searchPresenter.restoreState and would
        // otherwise hit an uninitialized lateinit.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            with(savedInstanceState) {
                pendingResult = getBoolean("pending_result", false)
                pendingScrollPosition = getInt("pos", 0)
                // The presenter restores from the same bundle, which holds "ad_search",
                // "last_page" and "pending_fav_ad" as written by onSaveInstanceState.
                searchPresenter.restoreState(savedInstanceState)
                // Animations
                displayListAnimated = getBoolean("display_list_animated", false)
                displayFabAnimated = getBoolean("display_fab_animated", false)
                displayHeaderAnimated = getBoolean("display_header_animated", false)
            }
        }
    }

    override fun onDestroyView() {
        // Stops the presenter before the view goes away, since its view calls use binding and
        // adapter.
        searchPresenter.stop()
        super.onDestroyView()
    }

    override fun onPause() {
        // Clears the presenter's banner whenever the fragment pauses.
        searchPresenter.clearBanner()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // On each resume the presenter reloads the listing and then gets its onPause and
        // onSurveyDismissed calls, in that order.
        searchPresenter.reloadListing()
        searchPresenter.onPause()
        searchPresenter.onSurveyDismissed()
    }

    /**
     * Saves the animation flags, the first visible row, the presenter's search state and
     * pendingResult under the keys read back in onCreate and onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) = with(outState) {
        // Animations
        putBoolean("display_fab_animated", displayFabAnimated)
        putBoolean("display_header_animated", displayHeaderAnimated)
        // Scroll position
        val lm = if (view != null) binding.searchResultsList.layoutManager else null
        (lm as? LinearLayoutManager)?.apply {
            putInt("pos", findFirstVisibleItemPosition())
        }
        searchPresenter.searchState.let {
            // A null search writes a null array. onViewCreated then sees the key present, but
            // onCreate's restoreState receives no search.
            putByteArray("ad_search", it.adSearch?.toBytes())
            putInt("last_page", it.lastPageNumber)
            putParcelable("pending_fav_ad", it.pendingFavoriteAction)
            putBoolean("pending_result", pendingResult)
            putBoolean("display_list_animated", displayListAnimated)
        }
        super.onSaveInstanceState(this)
    }

    override fun onStart() {
        super.onStart()
        // Starts the presenter's survey countdown each time the fragment becomes visible.
        searchPresenter.startSurveyCountdown()
    }

    override fun onStop() {
        super.onStop()
        // Calls the presenter's onLoadMore every time the fragment stops.
        searchPresenter.onLoadMore()
    }

    /**
     * Builds a label for the wider area from the expansion level and the search's location. It
     * appends it to the current results as an expand-search row.
     */
    override fun showExpansionBanner(adSearch: AdSearch, expandSearchTo: ExpandSearchLevel) {
        val context = requireContext()
        val geo = adSearch.location.toGeo()
        val currentSearch = ExpandSearchLevel.getExpandSearchLabel(expandSearchTo, context, geo)
        val expandSearchItem = ExpandSearchItem(adSearch, currentSearch)
        adapter.addExpandItem(expandSearchItem)
    }

    override fun showZeroResultsWithExpansion(adSearch: AdSearch, expandSearchTo: ExpandSearchLevel, searchRecap: Spanned) {
        // The secondary button reruns the search with the ZERO_RESULTS_BUTTON trigger so the
        // presenter can tell this path from others.
        val expandSearchClickListener = View.OnClickListener { searchPresenter.onSearchClicked(adSearch, ListingView.ExpandTrigger.ZERO_RESULTS_BUTTON) }
        showStageMessage(
            btnText = getString(R.string.advsave_createSearch_CTA),
            resId = ExpandSearchLevel.getExpandSearchTextButton(expandSearchTo),
            recap = searchRecap,
            alternativeAction = expandSearchClickListener
        )
    }

    /**
     * Registers the threshold result listener before showing the dialog, keyed
     * "saved_searches_threshold_request" and tied to the fragment's own lifecycle, not its view's.
     * It then shows the saved-searches threshold dialog.
     */
    override fun showNetworkError() {
        childFragmentManager.setFragmentResultListener(
            "saved_searches_threshold_request",
            this
        ) { _, bundle ->
            searchPresenter.onSavedSearchesThresholdResult(bundle)
        }
        val dialog: SavedSearchesDialog = SavedSearchesThresholdDialogImpl()
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Like showStageMessage, but with the activate-alert message and button texts. The "or" link
     * and secondary button are hidden whatever the saved-searches toggle returns.
     */
    override fun showZeroResultsExpanded(searchRecap: Spanned) {
        binding.footer.run {
            stageImage.setImageResource(getVertical().image)
            titleText.setText(R.string.myProducts_emptyMessage_title)
            messageText.setText(R.string.zero_results_activate_alert)
            stageMessageButton.run {
                show(animated = false)
                setText(R.string.zero_results_activate_cta)
                setOnClickListener { searchPresenter.onSaveSearchClicked(ListingView.SaveSearchSource.SECONDARY) }
            }
            val ralveDorEnabled = savedSearchesToggle.evaluate().radiusEnabled
            if (ralveDorEnabled) {
                textStageMessageAlternative.hide(animated = false)
                stageMessageSecondaryButton.hide(animated = false)
            } else {
                textStageMessageAlternative.hide(animated = false)
                stageMessageSecondaryButton.hide(animated = false)
            }
        }
        binding.footer.textStageSearchRecap.run {
            text = searchRecap
            show(animated = false)
        }
    }

    /**
     * When the empty state is shown and the zero-results banner toggle is on, the presenter's
     * banner view is moved into the empty container. Otherwise the container is emptied before the
     * visibility is set.
     */
    override fun setEmptyStateVisible(visible: Boolean) {
        if (visible && zeroResultsSearchBannerAdvEnabled.evaluate()) {
            // takeIf skips a banner that is already in the container. A view has only one parent,
            // so it is removed from its old parent first; addView would throw
            // IllegalStateException otherwise.
            searchPresenter.getBanner()?.view
                ?.takeIf { it.parent != binding.footer.emptyContainer }
                ?.let {
                    (it.parent as? ViewGroup)?.removeView(it)
                    binding.footer.emptyContainer.addView(it)
                }
            binding.footer.emptyLayout.setVisibleOrGone(visible, animated = false)
        } else {
            if (binding.footer.emptyContainer.childCount > 0)
                binding.footer.emptyContainer.removeAllViews()
            binding.footer.emptyLayout.setVisibleOrGone(visible, animated = false)
        }
    }

    override fun setLoading(visible: Boolean) {
        binding.searchResultsLoader.setVisibleOrGone(visible, animated = false)
    }

    override fun getVisibilityFlow(): StateFlow<Int> = scrollToTopState.asStateFlow()

    /**
     * Removes the current endless-scroll listener and attaches a new one bound to the list's
     * LinearLayoutManager. Without such a manager, the old listener object is kept and attached
     * again.
     */
    private fun refreshScrollListener() {
        scrollListener?.let(binding.searchResultsList::removeOnScrollListener)
        val layoutManager = binding.searchResultsList.layoutManager as? LinearLayoutManager
        layoutManager?.let {
            scrollListener = InfiniteScrollListener(it, this)
        }
        scrollListener?.let { binding.searchResultsList.addOnScrollListener(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(requireContext()).apply {
            // Prefetch is off, so rows bind only when they actually come on screen.
            isItemPrefetchEnabled = false
        }
        binding.searchResultsList.run {
            // Paging slop makes a drag need more movement before the list starts scrolling.
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            // Lets the list skip re-measuring itself when adapter contents change.
            setHasFixedSize(true)
            addItemDecoration(CardSpaceItemDecoration(requireContext(), 0))
            this.layoutManager = layoutManager
        }
        binding.searchResultsList.addOnScrollListener(ResultsScrollListener(this))

        // Setup adapter
        adapter = SearchResultsAdapter(
            binding.searchResultsList,
            this,
            advIntSizeProvider,
            ArrayList(),
            false
        ).apply {
            // The view type and multi-ad flag are set from the presenter here and applied again
            // after searchPresenter.start below, in case start changes them.
            setViewType(searchPresenter.getViewType())
            setMultiAdEnabled(searchPresenter.isLoadingMore())
        }
        binding.searchResultsList.adapter = adapter

        // Must run after the layout manager is set, because the listener is built only for a
        // LinearLayoutManager.
        refreshScrollListener()

        // The bell button saves the search with the PRIMARY source; footer buttons use SECONDARY.
        binding.bellButton.setOnClickListener { searchPresenter.onSaveSearchClicked(ListingView.SaveSearchSource.PRIMARY) }

        binding.listingHeaderView.run {
            // Setup
            setViewType(searchPresenter.getViewType())
            // Set listeners
            setOnChangeViewTypeListener(DesiredSortApplier(this@SearchResultsFragment))
            setOnSortTypeButtonListener(OrderByDialogLauncher(this@SearchResultsFragment))
            setOnRalveDorClickListener(RalveDorClickListener(this@SearchResultsFragment))
        }

        // Listens on the parent manager because OrderByDialogLauncher shows the sort sheet there.
        // A missing "selectedOrderBy" key leaves the order unchanged.
        parentFragmentManager.setFragmentResultListener(
            "onOrderBySelection",
            this
        ) { _, bundle ->
            bundle.getString("selectedOrderBy")?.let { searchPresenter.sortBy(SortOrder.fromKey(it)) }
        }

        // Filters
        val chipsLayoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.listBinding.carouselRecycler.run {
            val offset = resources.getDimensionPixelSize(R.dimen.carousel_spacing_s)
            addItemDecoration(SpacingItemDecoration(offset, 0, true, true))
            this.layoutManager = chipsLayoutManager
            adapter = chipsAdapter
            // Lets ScrollStateListener react to the chip carousel's scroll state.
            addOnScrollListener(ScrollStateListener(this@SearchResultsFragment))
        }

        // Starts the presenter only after the list, adapter, header and chips are wired, so its
        // first view calls find them ready.
        searchPresenter.start()

        binding.listingHeaderView.setViewType(searchPresenter.getViewType())

        adapter.setViewType(searchPresenter.getViewType())
        adapter.setMultiAdEnabled(searchPresenter.isLoadingMore())

        // requireArguments throws if the fragment was created without arguments; a missing
        // "ad_search" array gives null.
        val adSearch = requireArguments().getByteArray("ad_search")?.fromBytes()
        val args = requireArguments()
        // On API 33 and above, the typed getSerializable is used; older versions use the untyped
        // call and a safe cast, which gives null for a wrong type.
        val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable("source", SearchSource::class.java)
        } else {
            args.getSerializable("source") as? SearchSource
        }
        // After recreation no search is started here. If a filters or chat screen was open and a
        // search was saved, a later non-OK return from it runs the default search.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("ad_search") && pendingResult) {
                pendingDefaultSearch = true
            }
        } else {
            // On first creation, both arguments are needed to run the given search. Otherwise the
            // presenter refreshes and a reset reload follows.
            if (adSearch != null && source != null) {
                performSearch(source, adSearch)
            } else {
                searchPresenter.refresh()
                performSearch(SearchSource.RELOAD, reset = true)
            }
        }

        // Resolved once from the current context's theme and handed to the observer.
        val statusBarColor = ContextCompat.getColor(requireContext(), R.color.tonalBarColor)
        // The observer follows the view lifecycle and receives the tonal bar colour resolved
        // here.
        viewLifecycleOwner.lifecycle.addObserver(StatusBarColorObserver(this, statusBarColor))
    }

    /**
     * Single entry point for starting a search. By default there is no explicit search and no
     * reset; the retry, reload and default-search paths all pass reset = true.
     */
    fun performSearch(source: SearchSource, adSearch: AdSearch? = null, reset: Boolean = false) {
        searchPresenter.evaluateNewSearch(adSearch, source, reset)
    }
}

/** The header's list-style buttons for [fragment]: the presenter keeps the choice and the fragment shows it. */
fun DesiredSortApplier(fragment: SearchResultsFragment) = DesiredSortApplier { viewType ->
    fragment.searchPresenter.onViewTypeSelected(viewType)
    // The presenter records the choice before the fragment applies it. setViewType then updates
    // the header and adapter and re-reads the multi-ad flag from the presenter.
    fragment.setViewType(viewType)
}

/** The header's sort button for [fragment]: the sort choice for its search's category and order. */
fun OrderByDialogLauncher(fragment: SearchResultsFragment) = OrderByDialogLauncher {
    // Opened on the fragment's parent manager, where onViewCreated listens for
    // "onOrderBySelection". It is seeded with the saved query and current order from the presenter
    // and uses SellerType.Listing.
    fragment.adRecapProvider.create(
        SellerType.Listing,
        fragment.searchPresenter.getSavedQuery(),
        fragment.searchPresenter.getOrderBy(),
    ).show(fragment.parentFragmentManager, "order-by-dialog-fragment")
}
