/*
 * Shows a paged list of shops and puts it on screen as the presenter tells it to, through the
 * ShopDirectoryContract.View callbacks. The presenter is injected, attached in onCreate and
 * detached in onDestroy, and in between it calls back to fill the adapter, show or hide loaders,
 * and switch between the loading, results, error and no-results screens. User actions go back to
 * the presenter: tapping a shop, expanding the search, retrying, and reaching the end of the list,
 * which asks for the next page. The current ShopRequestParams come from the presenter through
 * setParams. They are saved across recreation, sent to the filters screen, and replaced by
 * whatever that screen returns.
 */
package it.subito.v2.shops.directory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.google.android.material.snackbar.Snackbar;

import dagger.android.AndroidInjection;
import it.subito.R;
import it.subito.common.ui.ActivityNavigator;
import it.subito.common.ui.BaseActivity;
import it.subito.networking.model.shops.Shop;
import it.subito.networking.model.shops.ShopRequestParams;
import it.subito.v2.common.searchmodel.SearchModel;
import it.subito.v2.search.widget.ListingHeaderView;
import it.subito.v2.shops.ShopParamsBundles;
import it.subito.v2.shops.detail.ShopDetailActivity;
import it.subito.v2.shops.directory.model.item.ShopDirectoryItem;
import it.subito.v2.ui.behavior.QuickHideBehavior;
import it.subito.v2.ui.itemdecoration.DashedLineItemDecoration;
import it.subito.scroll.EndlessRecyclerOnScrollListener;
import it.subito.widget.ShopDirectoryToolbar;

import java.util.List;

import javax.inject.Inject;

public class ShopDirectoryActivity extends BaseActivity
        implements ShopDirectoryAdapter.ShopDirectoryAdapterListener,
                   ShopDirectoryContract.View {

    /**
     * Screen states for applyState; each one sets which of the loader, list, message container and
     * header are visible.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_SHOW_RESULTS = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_NO_RESULTS = 3;

    /**
     * Identifies the filters screen's result in onActivityResult.
     */
    private static final int FILTERS_REQUEST_CODE = 0;

    private ShopDirectoryToolbar searchToolbar;

    private RecyclerView resultsList;
    private View loaderView;
    private View noResultsContainer;
    private CoordinatorLayout coordinatorLayout;
    private ListingHeaderView listingHeaderView;

    private ShopDirectoryAdapter adapter;

    /**
     * Rebuilt by setupScrollListener every time results are cleared, so the start and stop loading
     * calls always reach the listener that is attached now.
     */
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Holds the most recent params pushed by the presenter. They are written to the saved state,
     * passed to the filters screen and reused by Retry, so they stay null until the presenter
     * calls setParams.
     */
    private ShopRequestParams params;
    private int resultsCount = 0;

    @Inject ShopDirectoryContract.Presenter presenter;

    public static Intent newIntent(final Context context) {
        return new Intent(context, ShopDirectoryActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the presenter is set before any lifecycle code
        // runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_directory);

        loaderView = findViewById(R.id.shop_directory_loader);
        noResultsContainer = findViewById(R.id.no_results_container);
        searchToolbar = (ShopDirectoryToolbar)findViewById(R.id.search_toolbar);
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.container);
        setupToolbar();

        resultsList = (RecyclerView)findViewById(R.id.search_shop_results_list);
        listingHeaderView = (ListingHeaderView)findViewById(R.id.listing_header_view);
        listingHeaderView.setCurrentViewType(
                ListingHeaderView.ViewType.SMALL_LIST);
        setupRecyclerView();
        setupAdapter();
        setupScrollListener();
        // Sets Glide's memory category to LOW, which scales down its memory caches while this
        // image-heavy list is shown.
        Glide.get(resultsList.getContext()).setMemoryCategory(MemoryCategory.LOW);

        // Attaches the presenter before the load calls below, because they may call back into this
        // view at once.
        presenter.attach();

        // State
        setState(STATE_LOADING);

        // Check for params
        if (savedInstanceState != null) {
            // After recreation, saved params restore the previous search; if none were saved, this
            // falls back to a fresh initial load, the same as a first launch.
            ShopRequestParams params = ShopParamsBundles.fromBundle(
                    savedInstanceState);
            if (params != null) {
                presenter.restore(params);
            } else {
                presenter.loadInitial();
            }
        } else {
            presenter.loadInitial();
        }

        searchToolbar.setOnClickListener(this::onToolbarClicked);
    }

    private void onToolbarClicked(View view) {
        presenter.onSearchBarClicked();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after super.onDestroy so the presenter no longer calls back into views that are
        // being torn down.
        presenter.detach();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Writes params before super, so they are in the bundle that onCreate reads back through
        // ShopParamsBundles.fromBundle.
        ShopParamsBundles.toBundle(outState, params);
        super.onSaveInstanceState(outState);
    }

    private void setupRecyclerView() {
        // Paging touch slop needs a longer drag before the list starts scrolling.
        resultsList.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        resultsList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        resultsList.addItemDecoration(new DashedLineItemDecoration(this));
        resultsList.setLayoutManager(linearLayoutManager);
    }

    private void setupAdapter() {
        adapter = new ShopDirectoryAdapter(this, this);
        resultsList.setAdapter(adapter);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(it.subito.adv.di.R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        ActivityNavigator.navigateBack(this);
    }

    private void setupScrollListener() {
        // Takes off the previous listener before adding a new one, so only one listener triggers
        // loadMore. On the first call the field is still null.
        resultsList.removeOnScrollListener(scrollListener);
        scrollListener =
                new EndlessRecyclerOnScrollListener(
                        (LinearLayoutManager)resultsList.getLayoutManager()) {
                    @Override
                    public void onLoadMore() {
                        presenter.loadMore();
                    }
                };
        resultsList.addOnScrollListener(scrollListener);
    }

    // Start Presenter View callbacks

    @Override
    public void startLoadingMore() {
        scrollListener.startLoading();
    }

    @Override
    public void stopLoadingMore() {
        scrollListener.stopLoading();
    }

    @Override
    public void showLoadingFooter() {
        adapter.showLoadingFooter();
    }

    @Override
    public void hideLoadingFooter() {
        adapter.hideLoadingFooter();
    }

    @Override
    public void clearResults() {
        // Empties the list, jumps back to the top and installs a new scroll listener, so a new
        // search starts paging from its first page.
        adapter.clear();
        resultsList.scrollToPosition(0);
        setupScrollListener();
    }

    @Override
    public void showExpandSearch(
            ShopRequestParams params,
            SearchModel searchModel
    ) {
        // The label is built from the search model and the geo of the given params, not of the
        // stored params field.
        adapter.setExpandSearch(params,
                SearchModel.getExpandSearchLabel(
                        searchModel, this, params.getGeo()));
    }

    @Override
    public void showNoResultsWithExpandSearch(
            final ShopRequestParams params,
            final SearchModel searchModel
    ) {
        // Adds the expand-search label below the standard no-results subtitle. The button's
        // listener captures these params, so tapping it expands exactly this search.
        String description = SearchModel.getExpandSearchLabel(
                searchModel, this, params.getGeo());
        showStageMessage(R.string.ops,
                getString(R.string.no_results_subtitle)
                        + "\n"
                        + description,
                R.drawable.illustration_expand_search,
                R.string.expand_search,
                (view) -> onExpandSearchClicked(params, view));
        // Sets visibility directly instead of through applyState, so the header keeps whatever
        // visibility it had.
        loaderView.setVisibility(View.GONE);
        resultsList.setVisibility(View.GONE);
        noResultsContainer.setVisibility(View.VISIBLE);
    }

    private void onExpandSearchClicked(ShopRequestParams params, View view) {
        presenter.expandSearch(params);
    }

    @Override
    public void showResultsCount(final int count) {
        // Stored as well as shown; the header does the formatting.
        resultsCount = count;
        listingHeaderView.setResultsCount(resultsCount);
    }

    @Override
    public void showShops(
            final List<ShopDirectoryItem> items,
            final boolean canLoadMore
    ) {
        adapter.addItems(items);
        if (!canLoadMore) {
            setState(STATE_SHOW_RESULTS);
        }
    }

    @Override
    public void showNoResults() {
        setState(STATE_NO_RESULTS);
    }

    @Override
    public void showLoading() {
        setState(STATE_LOADING);
    }

    @Override
    public void showError(final Throwable error) {
        // Turns the throwable into a string resource and shows it as a full-screen error with a
        // Retry button.
        int message = new ErrorMessageBuilder().setThrowable(error)
                .getMessageResId();
        applyState(STATE_ERROR, getString(message));
    }

    @Override
    public void openShopDetail(final Shop shop) {
        ShopDetailActivity.startFromDirectory(this, shop);
    }

    @Override
    public void showErrorMessage(final Throwable error) {
        // Unlike showError, this leaves the current screen as it is and shows a short Snackbar
        // anchored to the list.
        Snackbar.make(
                resultsList,
                new ErrorMessageBuilder().setThrowable(error)
                        .getMessageResId(),
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setParams(final ShopRequestParams newParams) {
        // Keeps the stored params and the toolbar's summary in step.
        params = newParams;
        searchToolbar.setParams(newParams);
    }

    @Override
    public void openFilters() {
        // The result comes back in onActivityResult under FILTERS_REQUEST_CODE.
        ShopDirectoryFiltersActivity.start(this, params, FILTERS_REQUEST_CODE);
    }

    @Override
    public void onShopClicked(final Shop shop) {
        presenter.openShop(shop);
    }

    @Override
    public void onExpandSearchSelected(final ShopRequestParams params) {
        presenter.expandSearch(params);
    }

    // Private methods

    private void setState(final int state) {
        // A null message shows no subtitle text in the error state.
        applyState(state, null);
    }

    /**
     * Sets the visibility of the four views for the given state. The error and no-results states
     * also fill the message container through showStageMessage.
     */
    private void applyState(final int state, final String message) {
        switch (state) {
            case STATE_LOADING:
                loaderView.setVisibility(View.VISIBLE);
                resultsList.setVisibility(View.GONE);
                noResultsContainer.setVisibility(View.GONE);
                listingHeaderView.setVisibility(View.GONE);
                break;
            case STATE_SHOW_RESULTS:
                loaderView.setVisibility(View.GONE);
                resultsList.setVisibility(View.VISIBLE);
                noResultsContainer.setVisibility(View.GONE);
                listingHeaderView.setVisibility(View.VISIBLE);
                // Entering the results state also asks the header's QuickHideBehavior, if it has
                // one, to show the header.
                applyQuickHideBehavior(listingHeaderView);
                break;
            case STATE_ERROR:
                loaderView.setVisibility(View.GONE);
                resultsList.setVisibility(View.GONE);
                noResultsContainer.setVisibility(View.VISIBLE);
                listingHeaderView.setVisibility(View.GONE);
                // Null or empty messages become an empty subtitle.
                String textMessage = (TextUtils.isEmpty(message) ? "" : message);
                showStageMessage(R.string.ops,
                        textMessage,
                        R.drawable.illustration_error,
                        R.string.retry,
                        (view) -> onRetryClicked(view));
                break;
            case STATE_NO_RESULTS:
                // Passes no button text and no listener, so showStageMessage hides the button.
                // This branch leaves the header's visibility unchanged.
                showStageMessage(R.string.ops,
                        getString(R.string.no_results_subtitle),
                        R.drawable.illustration_no_result,
                        0,
                        null);
                loaderView.setVisibility(View.GONE);
                resultsList.setVisibility(View.GONE);
                noResultsContainer.setVisibility(View.VISIBLE);
                break;
            default:
                // Any value other than the four state constants is a programming error and throws.
                throw new IllegalStateException("wtf");
        }
    }

    private void onRetryClicked(View view) {
        // Retries with the last params pushed by the presenter.
        presenter.search(params);
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case FILTERS_REQUEST_CODE:
                // A cancelled filters screen leaves the current search unchanged. With RESULT_OK,
                // the returned params start a new search.
                if (resultCode == RESULT_OK) {
                    final ShopRequestParams newParams =
                            ShopParamsBundles.fromIntent(data);
                    presenter.search(newParams);
                }
                break;
        }
    }

    /**
     * Does nothing unless the view sits in a CoordinatorLayout with a QuickHideBehavior attached.
     * In that case it calls the behavior's show for the view.
     */
    private void applyQuickHideBehavior(final View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams == null) {
            return;
        }

        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)layoutParams;

            CoordinatorLayout.Behavior behavior = lp.getBehavior();

            if (behavior != null && behavior instanceof QuickHideBehavior) {
                ((QuickHideBehavior)behavior).show(view);
            }
        }
    }

    /**
     * Fills the shared message container with a title, a subtitle and an illustration drawn above
     * the title.
     */
    protected void showStageMessage(int title,
                                    CharSequence subtitle,
                                    int drawableTop,
                                    int buttonText,
                                    final View.OnClickListener listener) {
        TextView titleTextView =
                (TextView)noResultsContainer.findViewById(R.id.text_stage_message_title);
        TextView subTitleTextView =
                (TextView)noResultsContainer.findViewById(R.id.text_stage_message_subtitle);
        Button buttonView =
                (Button)noResultsContainer.findViewById(R.id.stage_message_button);

        titleTextView.setText(title);
        subTitleTextView.setText(subtitle);
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0);

        // The button appears only when it has both text and a listener. If either is missing, for
        // example text 0 or a null listener, it is hidden, so a click handler from an earlier
        // state cannot linger.
        if (buttonText != 0 && listener != null) {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setText(buttonText);
            buttonView.setOnClickListener(listener);
        } else {
            buttonView.setVisibility(View.GONE);
        }
    }
}
