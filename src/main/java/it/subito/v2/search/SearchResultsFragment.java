/*
 * Shows the ad listing for one search and sends each user action on it to an injected presenter,
 * which calls back through the ResultsView methods to fill the list, the header, the message
 * stages and the snackbars. Search params come from the fragment arguments, from saved instance
 * state, or from the results of child activities (params editor, suggestions, categories, location
 * picker, login). Each child activity is launched with its own request code and handled in
 * onActivityResult. The flags pendingResult and pendingReload link a restored fragment to a child
 * activity that is still open, so its result either runs the new search or falls back to the
 * default search. The host activity is attached between onStart and onStop.
 */
package it.subito.v2.search;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;

import org.parceler.Parcels;

import dagger.android.support.AndroidSupportInjection;
import io.reactivex.Observable;
import it.subito.R;
import it.subito.adv.api.BannerAdv;
import it.subito.adv.api.listing.BannerSize;
import it.subito.adv.api.widget.ListingBannerAdvView;
import it.subito.adv.api.widget.ListingTopBannerAdvViewFactory;
import it.subito.common.ui.lookup.ParentFinder;
import it.subito.common.ui.snackbar.TutorialSnackbar;
import it.subito.common.ui.widget.SnackbarProxy;
import it.subito.legacy.ad.ListingAd;
import it.subito.networking.models.geo.Geo;
import it.subito.log.core.Logger;
import it.subito.login.impl.LoginActivity;
import it.subito.networking.model.search.CategorySearchValue;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SingleSearchValue;
import it.subito.permissions.api.PermissionsChecker;
import it.subito.pulse.converters.listing.PulseListingType;
import it.subito.savedsearches.api.SavedSearchesCallbacks;
import it.subito.search.impl.CategoriesActivity;
import it.subito.search.impl.SearchSuggestionsActivity;
import it.subito.survey.impl.SurveyDialogFragment;
import it.subito.survey.presentation.SurveyNavigator;
import it.subito.survey.presentation.SurveyView;
import it.subito.toggles.features.FeatureToggles;
import it.subito.tracking.identity.UserIdProvider;
import it.subito.v2.common.searchmodel.SearchModel;
import it.subito.v2.common.searchmodel.SearchModelEvent;
import it.subito.v2.common.searchmodel.SearchModelEventMapper;
import it.subito.v2.intents.SearchParamsBundler;
import it.subito.v2.params.SearchParamsActivity;
import it.subito.v2.params.location.autocomplete.GeoAutocompleteActivity;
import it.subito.v2.search.listing.tracking.CategorySelectedEvent;
import it.subito.v2.search.listing.tracking.CategorySelectionCancelledEvent;
import it.subito.v2.search.listing.tracking.ListingParamsController;
import it.subito.v2.search.listing.tracking.LocationSelectedEvent;
import it.subito.v2.search.listing.tracking.LocationSelectionCancelledEvent;
import it.subito.v2.search.listing.tracking.ResultsDisplayedEvent;
import it.subito.v2.search.listing.tracking.SearchInteractor;
import it.subito.v2.search.model.SearchResultItem;
import it.subito.v2.search.model.items.ExpandSearchItem;
import it.subito.v2.search.scroll.ResultsScrollListener;
import it.subito.v2.search.widget.ListingHeaderView;
import it.subito.v2.search.widget.ToolbarQueryTextView;
import it.subito.vertical.api.VerticalProvider;
import it.subito.vertical.api.VerticalSource;
import it.subito.vertical.api.view.widget.VerticalCactusLinkTextView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Implements the view side of the results contract, plus the adapter, survey and saved-search
 * callbacks. State shared with the base ResultsFragment (params, scrollPosition, pendingResult,
 * pendingReload, adapter, recyclerView) is read and written from both classes.
 */
public class SearchResultsFragment extends ResultsFragment implements SavedSearchesCallbacks, SurveyView,
        SearchResultsAdapter.Listener, SearchResultsContract.ResultsView {

    /**
     * Deep-link values taken from the arguments. They are only copied into each search tracking
     * event, and they stay null when the fragment starts without params or is recreated from saved
     * state.
     */
    private String                    deepLinkUrl;
    private String                    deepLinkOriginUrl;
    /**
     * The save-search snackbar now showing, kept so hideSaveSearchSnackbar can dismiss it; null
     * when none is shown.
     */
    private Snackbar                  snackbar;
    private View                      mainContainer;
    private ListingHeaderView         headerView;
    private boolean                   awaitingFirstPage = true;
    /**
     * Set in onAttach only if the context implements SearchResultsHost; null otherwise, so onStart
     * and onStop both check it before use.
     */
    private SearchResultsHost         hostListener;
    private SurveyDialogFragment      surveyDialog;
    /**
     * These flags record whether the entrance animations already ran. They are saved in
     * onSaveInstanceState and read back in onCreate, so a recreated fragment does not replay them.
     */
    private boolean                   fabAnimated         = false;
    private boolean                   headerAnimated      = false;
    /**
     * Set in onAttach only when the context implements SavedSearchesListener; used by the
     * saved-searches menu item and by onShowSavedSearches.
     */
    private SavedSearchesListener     savedSearchesListener;
    /**
     * The scroll listener now registered. It is replaced whenever the view type changes, because
     * its grid size depends on the view type.
     */
    private ResultsScrollListener     scrollListener;
    /**
     * Built in setUpViews from the root view. updateParams binds and updates it, so updateParams
     * must not run before setUpViews.
     */
    private ListingParamsController   resultsPresenter;
    /**
     * Enabled state of the save-search menu item, applied in onPrepareOptionsMenu.
     */
    private boolean                   saveSearchEnabled   = true;

    /**
     * Injected in onAttach; onCreate and every later callback rely on it being set.
     */
    @Inject
    SearchResultsContract.Presenter          presenter;
    @Inject
    SearchInteractor                         searchInteractor;
    /**
     * Checks for and requests the location permission that the default search needs when no params
     * were passed.
     */
    @Inject
    PermissionsChecker                       listener;
    /**
     * Supplies the user id put into search tracking events; refreshed on each first page of
     * results.
     */
    @Inject
    UserIdProvider                           tracker;
    @Inject
    FeatureToggles                           featureToggles;
    @Inject
    ListingTopBannerAdvViewFactory           adBannerProvider;
    @Inject
    SurveyNavigator                          surveyNavigator;
    /**
     * Source of the dialog shown by showSavedSearchThresholdDialog; get() is called on each show.
     */
    @Inject
    Provider<DialogFragment>                 surveyAlertProvider;
    @Inject
    SnackbarProxy                            snackbarHelper;

    /**
     * Stores the three values under the keys that loadInitialState reads. params is wrapped with
     * Parcels here and unwrapped the same way there.
     */
    public static SearchResultsFragment newInstance(@Nullable SearchRequestParams params, @Nullable String deepLinkUrl, @Nullable String deepLinkOriginUrl) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("params", Parcels.wrap(params));
        arguments.putString("deep_link_url", deepLinkUrl);
        arguments.putString("deep_link_origin_url", deepLinkOriginUrl);
        SearchResultsFragment f = new SearchResultsFragment();
        f.setArguments(arguments);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        // Restores the flags and the scroll position from a previous instance, so the keys must
        // match the ones written on save. presenter is already injected here because onAttach runs
        // before onCreate.
        if (savedInstanceState != null) {
            listAnimated = savedInstanceState.getBoolean("display_list_animated", false);
            fabAnimated = savedInstanceState.getBoolean("display_fab_animated", false);
            headerAnimated = savedInstanceState.getBoolean("display_header_animated", false);
            scrollPosition = savedInstanceState.getInt("pos", 0);
            pendingResult = savedInstanceState.getBoolean("pending_result", false);
            presenter.setInterstitialShown(savedInstanceState.getBoolean("interstitial_shown", false));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    protected void setUpViews(View view) {
        super.setUpViews(view);
        view.getContext().getResources();
        mainContainer = view.findViewById(R.id.main_container);
        // Needs both the injected presenter and the inflated view, so it is built here and not
        // when the field is initialized.
        resultsPresenter = new ListingParamsController(searchInteractor.getTracker(), presenter, view);
        // Lowers the image loader's memory budget while the listing is shown.
        Glide.get(recyclerView.getContext()).setMemoryCategory(MemoryCategory.LOW);
        headerView = (ListingHeaderView) view.findViewById(R.id.listing_header_view);
        // The header starts on the presenter's stored view type and reports user changes through
        // the two handlers below.
        headerView.setCurrentViewType(presenter.getViewType());
        headerView.setOnChangeViewTypeListener(this::onViewTypeSelected);
        headerView.setOnChangeSortTypeClickListener(this::onSortOrderSelected);
        // Installed after the header is set up, so the first listener matches the current view
        // type.
        setUpScrollListener();
    }

    /**
     * Swaps in an adapter built for the new view type while keeping the first visible row. For
     * example, if row 42 is at the top, the new adapter is installed and row 42 is scrolled back
     * to offset 0. The position is read before swapAdapter, because the swap with removeAndRecycle
     * set discards the current views. The scroll listener is rebuilt afterwards because its grid
     * size depends on the view type. The timer covers only the swap.
     */
    @SuppressWarnings("unchecked rawtypes")
    private void onViewTypeSelected(ListingHeaderView.ViewType viewType) {
        timer.start();
        presenter.onViewTypeChanged(viewType);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int i = linearLayoutManager.findFirstVisibleItemPosition();
        adapter = adapter.withViewType(viewType);
        recyclerView.swapAdapter(adapter, true);
        linearLayoutManager.scrollToPositionWithOffset(i, 0);
        timer.stop();
        setUpScrollListener();
    }

    private void onSortOrderSelected(SearchRequestParams.SortOrder order) {
        presenter.onSortOrderSelected(order);
    }

    /**
     * Decides how the first results appear. With saved state, results are reloaded only if params
     * were saved; if a child activity was open when the state was saved, pendingReload defers that
     * reload to onActivityResult. Without saved state, a fragment that was not restored searches
     * with the passed params. Lacking params, it loads the default search if location permission
     * is held, and otherwise requests the permission with code 123. A restored fragment only
     * notifies the presenter.
     */
    @Override
    protected void loadInitialState(Bundle savedInstanceState) {
        // Header and adapter are both set to the presenter's view type before any results arrive.
        headerView.setCurrentViewType(presenter.getViewType());
        adapter.setViewType(presenter.getViewType());

        Bundle args = getArguments();
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("params")) {
                if (pendingResult) {
                    pendingReload = true;
                } else {
                    presenter.reloadResults();
                }
            }

            // With saved state nothing below runs, so the deep-link fields stay null after
            // recreation.
            return;
        }

        if (!restored) {
            if (args == null || !args.containsKey("params")) {
                if (listener.hasLocationPermission()) {
                    presenter.loadDefaultSearch();
                } else {
                    // onRequestPermissionsResult then starts a search whatever the answer.
                    requestLocationPermission(123);
                }
            } else {
                SearchRequestParams params = Parcels.unwrap(args.getParcelable("params"));
                setParams(params);
                deepLinkUrl = args.getString("deep_link_url");
                deepLinkOriginUrl = args.getString("deep_link_origin_url");
                presenter.search(getParams(), SearchReason.LoadReason.VIEW_CREATED);
            }
        } else {
            presenter.onViewRestored();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The host is detached on every stop and attached again on the next onStart, so it holds
        // this fragment only while the fragment is started.
        presenter.onViewStopped();
        if (hostListener != null) {
            hostListener.detachResultsFragment();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        if (hostListener != null) {
            hostListener.attachResultsFragment(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onViewResumed();
    }

    @Override
    @SuppressWarnings("unchecked rawtypes")
    protected void createAdapter() {
        // The adapter receives this fragment as its listener and the current view type before it
        // is installed.
        adapter = new SearchResultsAdapter(recyclerView, this);
        adapter.setViewType(presenter.getViewType());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Removing the previous listener first keeps exactly one ResultsScrollListener registered. The
     * grid size is 3 when the view type maps to BIG thumbnails and 6 otherwise. For example,
     * SMALL_LIST maps to SMALL, which gives 6. The new listener reports to the presenter.
     */
    private void setUpScrollListener() {
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        int gridSize = (ListingThumbType.fromListingViewType(presenter.getViewType()) == ListingThumbType.BIG)
                ? 3 : 6;
        scrollListener = new ResultsScrollListener(gridSize, 100L, 600L, presenter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_search_results, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * When the intercept toggle is on, the presenter gets the first chance to consume the click.
     * The normal onAdClicked path runs only if interceptAdClick returns false or the toggle is
     * off. The toggle is checked first, so interceptAdClick is never called while it is off.
     */
    @Override
    public void onAdClicked(ListingAd ad, View view, boolean isImpressionTrackingEnable) {
        if (featureToggles.isAdClickInterceptEnabled() && presenter.interceptAdClick(ad, isImpressionTrackingEnable)) {
            return;
        }

        presenter.onAdClicked(ad, isImpressionTrackingEnable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item returns true to stop further dispatch; unknown ids go to super.
        switch (item.getItemId()) {
            case R.id.action_save_search:
                presenter.saveSearch(SearchResultsContract.Presenter.SaveSearchSource.OPTIONS_ITEM);
                return true;
            case R.id.action_delete_search_params:
                presenter.clearSearchParams();
                return true;
            case R.id.action_delete_searches:
                presenter.deleteRecentSearches();
                return true;
            case R.id.action_show_saved_searches:
                savedSearchesListener.showSavedSearches();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Reads the flag set by setSaveSearchEnabled, which invalidates the menu so this method
        // runs again. findItem expects the inflated menu to contain action_save_search.
        MenuItem item = menu.findItem(R.id.action_save_search);
        item.setEnabled(saveSearchEnabled);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, as dagger-android expects for support fragments,
        // so presenter is set before dataSource and before any later lifecycle call.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        dataSource = presenter;

        // Both host roles are optional; a context implementing neither interface leaves both
        // fields null.
        if (context instanceof SearchResultsHost)
            hostListener = (SearchResultsHost) context;

        if (context instanceof SavedSearchesListener)
            savedSearchesListener = (SavedSearchesListener) context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Dispatches on the request code used when the child activity was launched. A result with
        // any code not listed here only reaches super.
        switch (requestCode) {
            // login
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onLoginSuccess();
                }
                break;

            // location picker
            case 128:
                // The picker has returned, so no result is outstanding any more; the flag is
                // cleared whatever the outcome.
                pendingResult = false;
                if (resultCode == Activity.RESULT_OK) {
                    // data is read only on RESULT_OK. The new params copy the current ones and
                    // change only the geo.
                    Geo geo = Parcels.unwrap(data.getParcelableExtra("geo_result"));
                    SearchRequestParams params = getParams()
                            .newBuilder()
                            .geo(geo)
                            .build();
                    setParams(params);
                    searchWith(getParams(), SearchReason.LoadReason.PARAMS_CHANGED);
                    eventTracker.track(LocationSelectedEvent.INSTANCE);
                } else {
                    // After a restore with a deferred reload, a non-OK result falls back to the
                    // default search instead of tracking a cancellation. Otherwise only an
                    // explicit RESULT_CANCELED is tracked.
                    if (pendingReload) {
                        pendingReload = false;
                        presenter.loadDefaultSearch();
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        eventTracker.track(LocationSelectionCancelledEvent.INSTANCE);
                    }
                }

                break;

            // search params and search suggestions
            case 125:
            case 126:
                pendingResult = false;
                if (resultCode == Activity.RESULT_OK) {
                    // Both children return full params in the intent, which replace the current
                    // ones through searchWith; this also resets the scroll position.
                    searchWith(SearchParamsBundler.getParams(data), SearchReason.LoadReason.PARAMS_CHANGED);
                } else {
                    if (pendingReload) {
                        pendingReload = false;
                        presenter.loadDefaultSearch();
                    }
                }

                break;

            // categories
            case 129:
                pendingResult = false;
                if (resultCode == Activity.RESULT_OK) {
                    Parcelable categoryParcelable = data.getParcelableExtra("result_category");
                    Parcelable adTypeParcelable = data.getParcelableExtra("result_adtype");
                    // Category and ad type are replaced, and filters and sort order are cleared,
                    // so nothing chosen under the previous category carries over to the new one.
                    SearchRequestParams params = getParams()
                            .newBuilder()
                            .category((CategorySearchValue) Parcels.unwrap(categoryParcelable))
                            .adType((SingleSearchValue) Parcels.unwrap(adTypeParcelable))
                            .clearFilters()
                            .clearSortOrder()
                            .build();
                    setParams(params);
                    searchWith(getParams(), SearchReason.LoadReason.PARAMS_CHANGED);
                    eventTracker.track(CategorySelectedEvent.INSTANCE);
                } else {
                    if (pendingReload) {
                        pendingReload = false;
                        presenter.loadDefaultSearch();
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        eventTracker.track(CategorySelectionCancelledEvent.INSTANCE);
                    }
                }

                break;

            // saved searches
            case 127:
                // Calls presenter.search directly, so unlike searchWith it leaves scrollPosition
                // unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    SearchRequestParams params = SearchParamsBundler.getParams(data);
                    presenter.search(params, SearchReason.LoadReason.SAVED_SEARCH);
                }
                break;
        }

        // Called after the switch for every request code, including unknown ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Zeroes scrollPosition first, so showResults does not scroll the new results to a position
     * saved for the old ones.
     */
    private void searchWith(SearchRequestParams params, SearchReason.LoadReason loadReason) {
        scrollPosition = 0;
        presenter.search(params, loadReason);
    }

    private void requestLocationPermission(int requestCode) {
        listener.requestPermission(this, requestCode, "android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    @SuppressWarnings("unchecked rawtypes")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 123 and 124 are both handled as the location request. A denial falls back to the
        // default search, so either outcome leads to results.
        if (requestCode == 123 || requestCode == 124) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.onLocationPermissionGranted();
            } else {
                presenter.loadDefaultSearch();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("display_fab_animated", fabAnimated);
        outState.putBoolean("display_header_animated", headerAnimated);
        // Persists the presenter's interstitial flag; onCreate writes it back into the presenter.
        outState.putBoolean("interstitial_shown", presenter.isInterstitialShown());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroyed();
    }

    /**
     * Implemented by the host context to open saved searches; picked up in onAttach.
     */
    public interface SavedSearchesListener {
        void showSavedSearches();
    }

    /**
     * Implemented by the host context; attach is called from onStart and detach from onStop.
     */
    public interface SearchResultsHost {
        void attachResultsFragment(SearchResultsFragment fragment);
        void detachResultsFragment();
    }

    @Override
    public void onLastListingParams(@NonNull SearchRequestParams params) {
        // Adapter callback with the params of the last listing item. The presenter expands the
        // search from them, tagged with that item as the source.
        presenter.expandSearch(params, SearchResultsContract.Presenter.ExpandSource.LAST_LISTING_ITEM);
    }

    @Override
    @SuppressWarnings("unchecked rawtypes")
    public void showResults(List<SearchResultItem> results) {
        Glide.get(recyclerView.getContext()).f();

        presenter.onResultsShown();

        Logger.log(100, "First page received for new search... replacing the adapter");
        // Replaces the adapter with one that holds these results and swaps it in, recycling the
        // old views.
        adapter = adapter.withItems(results);
        recyclerView.swapAdapter(adapter, true);
        if (awaitingFirstPage) {
            awaitingFirstPage = false;
        }

        // Restores a saved scroll position once. For example, with scrollPosition 15 the list
        // jumps so row 15 is at the top, and the field is then zeroed so later result lists start
        // at the top.
        if (scrollPosition != 0) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
            scrollPosition = 0;
        }
    }

    @Override
    public void showResultsCount(int resultCount) {
        headerView.setResultsCount(resultCount);
    }

    @Override
    public void showSortOrder(SearchRequestParams.SortOrder sortOrder) {
        headerView.setCurrentSortType(sortOrder);
    }

    @Override
    public void openLogin() {
        startActivityForResult(LoginActivity.createIntent(getActivity()), 0);
    }

    @Override
    public void onParamsChanged(SearchRequestParams params) {
        // Resets the interstitial flag when there are no previous params or the category differs.
        // For example, a new category resets it, while a new location alone does not. The check
        // reads getParams() before super.onParamsChanged runs, and the incoming params must have a
        // non-null category.
        if (getParams() == null || !params.getCategory().equals(getParams().getCategory())) {
            presenter.setInterstitialShown(false);
        }

        super.onParamsChanged(params);
        headerView.setCurrentCategory(params.getCategory().getValue());
    }

    @Override
    public void updateParams(SearchRequestParams params, boolean reApply) {
        // The toolbar query view belongs to the host activity's layout and may not be there, hence
        // the null check.
        ToolbarQueryTextView toolbarQueryTextView = (ToolbarQueryTextView) getActivity()
                .findViewById(R.id.toolbar_query_search);
        if (toolbarQueryTextView != null) {
            toolbarQueryTextView.setParams(params);
        }
        // bind runs before update, with the same params; only bind receives reApply.
        resultsPresenter.bind(params, reApply);
        resultsPresenter.update(params);
    }

    @Override
    public void setHeaderVisible(boolean doShow) {
        // Handles three cases. The first show slides the header down from -40 px to 0 over 300 ms
        // with a decelerating curve and sets headerAnimated. Later shows only make it visible at
        // rest. Hiding resets the translation and uses GONE, so the header takes no space.
        if (doShow && !headerAnimated) {

            // The offset is set before the view becomes visible, so it never appears at its rest
            // position before the animation starts.
            headerView.setTranslationY(-40.0F);
            ObjectAnimator slideDown = ObjectAnimator.ofFloat(headerView, View.TRANSLATION_Y, -40.0F, 0.0F);
            slideDown.setDuration(300L);
            slideDown.setInterpolator(new DecelerateInterpolator(1.2f));

            headerView.setVisibility(View.VISIBLE);
            slideDown.start();

            headerAnimated = true;
        } else if (doShow) {
            headerView.setTranslationY(0);
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setTranslationY(0);
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the header's view type to a thumbnail size; the string value is what toString returns.
     */
    private enum
    ListingThumbType {
        BIG("list_big_thumb"),
        SMALL("list_small_thumb");

        private String value;

        ListingThumbType(String value) {
            this.value = value;
        }

        /**
         * SMALL_LIST gives SMALL and BIG_LIST gives BIG. Any other value is logged as an error and
         * falls back to BIG.
         */
        public static ListingThumbType fromListingViewType(ListingHeaderView.ViewType viewtypeType) {
            IllegalStateException exception = new IllegalStateException("No ListingHeaderView.ViewType recognized");
            switch (viewtypeType) {
                case BIG_LIST:
                    return BIG;
                case SMALL_LIST:
                    return SMALL;
                default:
                    Logger.error(exception);
                    return BIG;
            }
        }

        public String getValue() {
            return value;
        }
        @Override
        public String toString() {return getValue();}
    }

    /**
     * Fills the shared message stage with the error illustration and the given message. The button
     * is shown only when withRetry is set, and it runs the current search again with reason RETRY.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void showErrorStage(int msgId, boolean withRetry) {
        ImageView image = (ImageView) rootView.findViewById(R.id.text_stage_image);
        TextView title = (TextView) rootView.findViewById(R.id.text_stage_message_title);
        TextView message = (TextView) rootView.findViewById(R.id.text_stage_message_subtitle);
        Button button = (Button) rootView.findViewById(R.id.stage_message_button);

        image.setImageResource(R.drawable.illustration_error);
        title.setText(R.string.ops);
        message.setText(getString(msgId));
        if (withRetry) {
            button.setText(R.string.retry);
            button.setOnClickListener(this::onRetryClicked);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    private void onRetryClicked(View v) {
        // Uses the current params unchanged, so scrollPosition is not reset here.
        presenter.search(getParams(), SearchReason.LoadReason.RETRY);
    }

    @Override
    public void showNoResults() {
        showNoResultsStage();
    }

    @Override
    public ExpandSearchItem showExpandSearch(SearchRequestParams params, SearchModel searchModel) {
        String label = SearchModel.getExpandSearchLabel(searchModel, getActivity(), params.getGeo());
        ExpandSearchItem archiveExpandModel = new ExpandSearchItem(params, label);
        ((SearchResultsAdapter) adapter).setExpandSearchItem(archiveExpandModel);
        return archiveExpandModel;
    }

    private void onExpandSearchClicked(SearchRequestParams searchRequestParams, View v) {
        presenter.expandSearch(searchRequestParams, SearchResultsContract.Presenter.ExpandSource.ZERO_RESULTS_BUTTON);
    }

    @Override
    public void showNoResultsWithExpand(SearchRequestParams params, SearchModel searchModel) {
        // The lambda captures these params, so the button expands the search that found nothing
        // even if params change later.
        View.OnClickListener onClickListener = v -> this.onExpandSearchClicked(params, v);
        showMessageStage(R.string.no_results_title, getString(R.string.no_results_save_search_tip),
                R.drawable.illustration_no_result, SearchModel.getExpandSearchTextButton(searchModel), onClickListener);
    }

    @Override
    protected void showNoResultsStage() {
        // Passing 0 and null makes showMessageStage hide the secondary action.
        showMessageStage(R.string.no_results_title, getString(R.string.no_results_save_search_tip), R.drawable.illustration_no_result, 0, null);
    }

    /**
     * The primary button always offers to save the search. The secondary link and its "or" label
     * appear only when both a non-zero text id and a listener are given. For example,
     * showNoResultsWithExpand supplies both, and showNoResultsStage supplies neither.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void showMessageStage(int msgId, CharSequence subtitle, int imgId, int secondaryActionText, View.OnClickListener secondaryActionListener) {
        ImageView image = (ImageView) rootView.findViewById(R.id.text_stage_image);
        TextView title = (TextView) rootView.findViewById(R.id.text_stage_message_title);
        TextView message = (TextView) rootView.findViewById(R.id.text_stage_message_subtitle);
        Button button = (Button) rootView.findViewById(R.id.stage_message_button);

        TextView secondaryTag = (TextView) rootView.findViewById(R.id.text_stage_message_alternative);
        VerticalCactusLinkTextView secondaryAction = (VerticalCactusLinkTextView) rootView.findViewById(R.id.stage_message_secondary_button);

        image.setImageResource(R.drawable.illustration_no_result);
        title.setText(msgId);
        message.setText(subtitle);
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.action_save_search);
        button.setOnClickListener(this::onSaveSearchClicked);

        if (secondaryActionText == 0 || secondaryActionListener == null) {
            secondaryTag.setVisibility(View.GONE);
            secondaryAction.setVisibility(View.GONE);
        } else {
            secondaryTag.setVisibility(View.VISIBLE);
            secondaryTag.setText(R.string.or);
            secondaryAction.setText(secondaryActionText);
            secondaryAction.setOnClickListener(secondaryActionListener);
            secondaryAction.setVisibility(View.VISIBLE);
        }
    }

    private void onSaveSearchClicked(View v) {
        presenter.saveSearch(SearchResultsContract.Presenter.SaveSearchSource.ZERO_RESULT_BUTTON);
    }

    /**
     * Tracks each page received. On the first page the user id provider is refreshed before its id
     * is read. Then an event is sent with params, mapped items, total count, listing type, user id
     * and deep-link values, followed by ResultsDisplayedEvent.
     */
    @Override
    public void onSearchResult(SearchModelEvent<SearchResultItem> event) {
        ListingHeaderView.ViewType viewType = presenter.getViewType();
        if (event.getMeta().isFirstPage()) {
            tracker.refresh();
        }

        SearchResultsTrackingEvent tracking = new SearchResultsTrackingEvent(getParams(),
                SearchModelEventMapper.map(event),
                event.getMeta().getTotal(),
                toPulseViewType(viewType),
                tracker.getId(),
                deepLinkUrl,
                deepLinkOriginUrl);

        eventTracker.track(tracking);
        eventTracker.track(ResultsDisplayedEvent.INSTANCE);
    }

    @Nullable
    private PulseListingType toPulseViewType(ListingHeaderView.ViewType viewType) {
        if (viewType != null) {
            switch (viewType) {
                case SMALL_LIST:
                    return PulseListingType.SMALL;
                case BIG_LIST:
                    return PulseListingType.BIG;
            }
        }
        return null;
    }

    @Override
    public void showSearchHistoryCleared() {
        snackbarHelper.make(mainContainer, R.string.action_clean_search_history, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showSaveSearchSnackbar() {
        // The snackbar is kept so hideSaveSearchSnackbar can dismiss it. Its action saves the
        // search, and its dismissal is reported to the presenter.
        snackbar = SaveSearchSnackbar.make(mainContainer, this::onSaveSearchSnackbarAction, this::onSaveSearchSnackbarDismissed);
        snackbar.show();
    }

    private void onSaveSearchSnackbarAction() {
        presenter.saveSearch(SearchResultsContract.Presenter.SaveSearchSource.SNACKBAR_BUTTON);
    }

    private void onSaveSearchSnackbarDismissed() {
        presenter.onSaveSearchSnackbarDismissed();
    }

    @Override
    public void hideSaveSearchSnackbar() {
        // The null check makes repeated calls harmless; the reference is dropped after dismissing.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public Observable<Object> listEvents() {
        return RxRecyclerView.a(recyclerView)
                .cast(Object.class);
    }

    @Override
    public Observable<Object> verticalScrollEvents() {
        // Only events for which isScrolled returns true pass the filter.
        return RxRecyclerView.b(recyclerView)
                .filter(SearchResultsFragment::isScrolled)
                .cast(Object.class);
    }

    private static boolean isScrolled(RecyclerViewScrollEvent event) throws Exception {
        return event.c() != 0;
    }

    @Override
    public Integer getLastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof com.tonicartos.superslim.LayoutManager) {
            return ((com.tonicartos.superslim.LayoutManager) layoutManager).d();
        } else {
            throw new IllegalArgumentException(String.format("The layout manager %s is not supported.", layoutManager.getClass().getName()));
        }
    }

    public void openSearchSuggestions() {
        // Creates default params when none are set, so the child activity always receives params.
        // pendingResult is set after launching, so if state is saved while the child is open,
        // loadInitialState defers its reload until the result returns.
        if (getParams() == null) {
            SearchRequestParams params = SearchRequestParams.defaultBuilder().build();
            setParams(params);
        }

        Intent intent = new Intent(getActivity(), SearchSuggestionsActivity.class);
        SearchParamsBundler.putParams(intent, getParams());
        startActivityForResult(intent, 126);
        pendingResult = true;
    }

    @Override
    public void openParams() {
        // Same default-params step as openSearchSuggestions; false here opens the simple params
        // editor, while openAdvancedParams passes true with the same request code.
        if (getParams() == null) {
            SearchRequestParams params = SearchRequestParams.defaultBuilder().build();
            setParams(params);
        }

        startActivityForResult(SearchParamsActivity.createIntent(getActivity(),
                                                    getParams(),
                                                    false),
                               125);
        pendingResult = true;
    }

    @Override
    public void openAdvancedParams() {
        if (getParams() == null) {
            SearchRequestParams params = SearchRequestParams.defaultBuilder().build();
            setParams(params);
        }

        startActivityForResult(SearchParamsActivity.createIntent(getActivity(),
                                                    getParams(),
                                                    true),
                               125);
        pendingResult = true;
    }

    @Override
    public void openCategories() {
        // getParams() must not be null here, because its category is read. Unlike openParams, this
        // does not set pendingResult, though the result handler still clears it.
        startActivityForResult(CategoriesActivity.createIntent(requireActivity(), getParams().getCategory()),
                129);
    }

    @Override
    public void openLocationPicker() {
        startActivityForResult(GeoAutocompleteActivity.launchIntent(requireActivity(), false),
                128);
    }

    @Override
    public void showMessage(int msgId) {
        snackbarHelper.make(mainContainer, msgId, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showCompareTutorial() {
        // The tutorial stays until dismissed. The presenter is told it was dismissed on a swipe or
        // when its action is tapped, but not on any other dismiss event.
        Snackbar s = TutorialSnackbar.make(mainContainer, R.string.compare_tutorial_snackbar_title, R.string.compare_tutorial_snackbar_message, Snackbar.LENGTH_INDEFINITE, this::onCompareTutorialAction);
        s.addCallback(new BaseTransientBottomBar.BaseCallback() {
            @Override
            public void onDismissed(Object transientBottomBar, int event) {
                handleDismissed((Snackbar) transientBottomBar, event);
            }

            public void handleDismissed(Snackbar transientBottomBar, int event) {
                // super runs first; then only DISMISS_EVENT_SWIPE is forwarded to the presenter.
                super.onDismissed(transientBottomBar, event);
                Logger.debug("onDismissed, event %d", event);
                if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE) {
                    presenter.onCompareTutorialDismissed();
                }
            }
        });
        s.show();
    }

    private void onCompareTutorialAction(View v) {
        presenter.onCompareTutorialDismissed();
    }

    @Override
    public void showSavedSearchThresholdDialog() {
        // Shown through the child fragment manager under a fixed tag.
        surveyAlertProvider.get().show(getChildFragmentManager(), "saved_search_threshold_dialog");
    }

    @Override
    public void onShowSavedSearches() {
        savedSearchesListener.showSavedSearches();
    }

    @Override
    public BannerAdv getFirstBanner() {
        return presenter.getFirstBanner();
    }

    @Override
    public BannerAdv getSecondBanner() {
        return presenter.getSecondBanner();
    }

    @Override
    public BannerAdv getThirdBanner() {
        return presenter.getThirdBanner();
    }

    @Override
    public BannerAdv getFourthBanner() {
        return presenter.getFourthBanner();
    }

    @Override
    public ListingBannerAdvView createBannerView() {
        return adBannerProvider.create();
    }

    @Override
    public void reloadBanners() {
        presenter.reloadBanners();
    }

    @Override
    public void showSurveyAlert() {
        // getSurveyDialog returns the same dialog instance on every call, and it is shown through
        // the parent fragment manager.
        getSurveyDialog().show(requireFragmentManager(), "survey.alert");
    }

    @Override
    public void openSurvey(String url) {
        startActivity(surveyNavigator.createSurveyIntent(requireActivity(), url));
    }

    @Override
    public void showViewType(ListingHeaderView.ViewType viewType) {
        headerView.setCurrentViewType(viewType);
        adapter.setViewType(viewType);
    }

    /**
     * The presenter also serves as the vertical source.
     */
    public VerticalSource getVerticalSource() {
        return presenter;
    }

    @Override
    public void setSaveSearchEnabled(boolean isEnabled) {
        saveSearchEnabled = isEnabled;
        // Invalidating the menu makes the system call onPrepareOptionsMenu, which applies the new
        // flag.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Creates the dialog on first use and reuses it for the rest of this fragment instance.
     */
    private SurveyDialogFragment getSurveyDialog() {
        if (surveyDialog == null) {
            surveyDialog = new SurveyDialogFragment();
        }
        return surveyDialog;
    }

    /**
     * Only BIG_LIST gets big banners; SMALL_LIST and any other view type get small ones.
     */
    public BannerSize getBannerSize() {
        return presenter.getViewType() == ListingHeaderView.ViewType.BIG_LIST ?
                BannerSize.BIG : BannerSize.SMALL;
    }

    @Override
    protected void setParams(SearchRequestParams params) {
        super.setParams(params);

        // notifies the hosting vertical, if any, that the search params changed
        VerticalProvider vertical = ParentFinder.find(this, VerticalProvider.class);

        if (vertical != null) {
            vertical.onSearchParamsChanged();
        }
    }
}
