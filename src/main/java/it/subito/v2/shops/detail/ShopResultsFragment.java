/*
 * Hosts one shop's ad listing. Search params built in newInstance travel in the arguments, and
 * search requests go through the injected presenter, which calls back into the View methods to
 * drive the ShopResultsAdapter's loading, empty, error and result states. Adapter clicks come back
 * through the Listener methods and either rerun the search with new params or open other screens.
 * The scroll position, the all-categories flag and the search params survive view and instance
 * recreation through savedPosition and the saved-state bundle.
 */
package it.subito.v2.shops.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tonicartos.superslim.LayoutManager;

import org.parceler.Parcels;

import dagger.android.support.AndroidSupportInjection;
import it.subito.R;
import it.subito.addetail.api.router.AdDetailRouter;
import it.subito.addetail.api.router.TrackingData;
import it.subito.common.ui.itemdecoration.CardSpaceItemDecoration;
import it.subito.domain.ad.Advertisement;
import it.subito.domain.category.Category;
import it.subito.domain.category.CategoryHelper;
import it.subito.favorites.api.AddFavoriteAction;
import it.subito.favorites.api.RemoveFavoriteAction;
import it.subito.legacy.ad.ListingAd;
import it.subito.legacy.ad.mapper.AdMapper;
import it.subito.networking.mapper.AdvertisementMapper;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.shops.Shop;
import it.subito.tracking.AddFavoriteEvent;
import it.subito.tracking.FavoriteAddEvent;
import app.tracking.event.Tracker2;
import it.subito.v2.common.searchmodel.SearchModelEvent;
import it.subito.v2.params.SearchParamsBundler;
import it.subito.v2.search.ResultsFragment;
import it.subito.v2.search.SearchReason;
import it.subito.v2.search.model.SearchResultItem;
import it.subito.v2.search.widget.ListingHeaderView;
import it.subito.v2.shops.ShopExtras;
import it.subito.v2.shops.categories.ShopPresenter;
import it.subito.v2.shops.contact.ShopContactActivity;
import it.subito.v2.shops.detail.error.ErrorAction;
import it.subito.v2.shops.info.ShopInfoActivity;
import it.subito.v2.tracking.ShopViewEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopResultsFragment extends ResultsFragment
        implements ShopResultsAdapter.Listener, ShopResultsContract.View {

    @Inject ShopResultsContract.Presenter presenter;
    @Inject Tracker2 tracker;
    @Inject AdDetailRouter router;

    private Context context;
    private ShopResultsAdapter adapter;
    private Shop shop;
    private ShopPresenter shopCategories;

    /**
     * Limits the search to the shop owner's user ads in exactly one category with no filters; the
     * keys "params" and "source" and the ShopExtras shop entry are what the base class and
     * setupView read back.
     */
    public static ShopResultsFragment newInstance(String categoryId, Shop shop,
                                                  ShopDetailActivity.SourceType source) {
        SearchRequestParams params = SearchRequestParams.userAds(shop.getUserId())
                .categories(new String[]{categoryId}).clearFilters().build();
        Bundle args = new Bundle();
        ShopResultsFragment fragment = new ShopResultsFragment();
        args.putParcelable("params", Parcels.wrap(params));
        args.putSerializable("source", source);
        ShopExtras.putShop(args, shop);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the presenter exists by the time the base class
        // and dataSource use it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        this.dataSource = presenter;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // awaitingFilters set means the filter screen was open when the fragment was recreated, so
        // the params saved in onSaveInstanceState are restored before its result arrives.
        if (savedInstanceState != null) {
            if (awaitingFilters) {
                restoreSearchParams(SearchParamsBundler.fromBundle(savedInstanceState));
            }
            presenter.setAllCategoriesSelected(savedInstanceState.getBoolean("is_all_categories_selected", false));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_results, container, false);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The shop comes from the arguments set in newInstance, and one ShopPresenter instance is
        // shared by the presenter and the adapter so both see the same category data.
        shop = ShopExtras.getShop(getArguments());
        shopCategories = new ShopPresenter(context, shop);
        presenter.setShopPresenter(shopCategories);
        adapter.setShopPresenter(shopCategories);
        // A null state means a first creation, so the shop view is tracked once and not again on
        // each recreation.
        if (savedInstanceState == null) {
            ShopViewEvent.send(shop);
        }
        super.setupView(savedInstanceState);
    }

    @Override
    protected void setupAdapter() {
        ShopResultsAdapter shopAdapter = new ShopResultsAdapter(getSearchParams(), recyclerView, this);
        shopAdapter.setCallback(this);
        adapter = shopAdapter;
        // resultsAdapter is the base class's field; it is set to the same instance as adapter so
        // the base class and this class drive one adapter.
        resultsAdapter = adapter;
        adapter.setListStyle(ListingHeaderView.ListStyle.SMALL_LIST);
        recyclerView.setAdapter(shopAdapter);
    }

    @Override
    public void setupRecyclerView(Context context) {
        recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        recyclerView.setHasFixedSize(true);
        SafeLayoutManager manager = new SafeLayoutManager(context);
        manager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(manager);
        // The predicate is true only for adapter positions 0 and 1, so the decoration treats those
        // first two rows apart from the cards below them.
        recyclerView.addItemDecoration(
                new CardSpaceItemDecoration(context, false, false,
                        (parent, view) -> parent.getChildAdapterPosition(view) < 2));
        // Without an item animator, item changes show without animation.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onSearchParamsUpdated(SearchRequestParams params) {
        super.onSearchParamsUpdated(params);
        // The adapter holds its own copy of the params, so it has to be told on every update or it
        // keeps the old ones.
        adapter.setSearchParams(params);
    }

    @Override
    public void setLoading(boolean value) {
        if (value) {
            adapter.showLoading();
        } else {
            adapter.hideLoading();
        }
    }

    @Override
    public void showEmptyState(boolean isFiltered) {
        // A filtered empty result offers an expand-search action; an unfiltered one means the shop
        // has no ads, so the header goes and a plain message with no subtitle (0) is shown.
        if (isFiltered) {
            adapter.showActionMessage(R.string.ops, R.string.no_results_subtitle, R.drawable.illustration_error, R.string.shop_expand_search_button, ErrorAction.Type.EXPAND);
        } else {
            adapter.hideHeader();
            adapter.showMessage(R.string.shop_no_ads, 0, R.drawable.illustration_shop);
        }
    }

    @Override
    public void showError(int errorResId, boolean isFiltered) {
        // Retry is offered only when filtered; otherwise the error is a plain message with no
        // action.
        if (isFiltered) {
            adapter.showActionMessage(R.string.ops, errorResId, R.drawable.illustration_error, R.string.retry, ErrorAction.Type.RETRY);
        } else {
            adapter.showMessage(R.string.ops, errorResId, R.drawable.illustration_error);
        }
    }

    @Override
    public void setSortingVisible(boolean sorting) {
        // Only hides: passing true leaves the sorting control as it already is.
        if (!sorting) {
            adapter.hideSorting();
        }
    }

    @Override
    protected void setupScrollListener() {
        // The old listener is removed first so repeated setup never stacks two listeners; a new
        // one is built only for the superslim LayoutManager, and reaching the end calls
        // presenter.loadNextPage.
        recyclerView.removeOnScrollListener(scrollListener);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LayoutManager) {
            LayoutManager manager = (LayoutManager) layoutManager;
            scrollListener = new EndlessScrollListener(manager) {
                @Override
                public void onLoadMore() {
                    presenter.loadNextPage();
                }
            };
        }
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LayoutManager) {
                outState.putInt("pos", ((LayoutManager) layoutManager).b());
            }
        }
        // Stores the flag and params that onCreate reads back; "pos" holds the layout manager's
        // b() value.
        outState.putBoolean("is_all_categories_selected", presenter.isAllCategoriesSelected());
        SearchParamsBundler.toBundle(outState, getSearchParams());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LayoutManager) {
                // Keeps the layout manager's b() value across view recreation so showResults can
                // return to it.
                savedPosition = ((LayoutManager) layoutManager).b();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void showResults(List<SearchResultItem> items) {
        adapter.setItems(items);
        // Zero means nothing to restore; the scroll is posted so it runs after the new items are
        // laid out.
        if (savedPosition != 0) {
            recyclerView.post(this::scrollToSavedPosition);
        }
    }

    private void scrollToSavedPosition() {
        recyclerView.getLayoutManager().scrollToPosition(savedPosition);
        // Resetting to 0 makes the restore happen once, not on every later result.
        savedPosition = 0;
    }

    @Override
    public void onAdClicked(ListingAd ad, boolean isAdUrlClicked) {
        Intent intent = router.createIntent(requireContext(), AdMapper.map(ad), TrackingData.forShop(shop.getShopId()));
        startActivity(intent);
    }

    @Override
    public void onFavoriteAdded(ListingAd ad) {
        tracker.track(new AddFavoriteAction(ad));
        Advertisement advertisement = AdvertisementMapper.toAdvertisement(ad);
        // Adding a favorite sends three tracking events, while removal sends only the
        // RemoveFavoriteAction one.
        tracker.track(new AddFavoriteEvent("add-favorite", SelectionSet.from(advertisement)));
        tracker.track(new FavoriteAddEvent("favorite_add", AttrResolver.resolve(advertisement)));
    }

    @Override
    public void onFavoriteRemoved(ListingAd ad) {
        tracker.track(new RemoveFavoriteAction(ad));
    }

    @Override
    public void onShopInfoClicked() {
        ShopInfoActivity.start(getActivity(), shop);
    }

    @Override
    public void onSortOrderSelected(SearchRequestParams.SortOrder sortOrder) {
        // When the layout manager's b() value is above 1, the list first jumps to position 1 and
        // the new sort is posted so it applies after that scroll.
        if (((LayoutManager) recyclerView.getLayoutManager()).b() > 1) {
            recyclerView.getLayoutManager().scrollToPosition(1);
            recyclerView.post(() -> applySortOrder(sortOrder));
        } else {
            applySortOrder(sortOrder);
        }
    }

    private void applySortOrder(SearchRequestParams.SortOrder sortOrder) {
        SearchRequestParams params = getSearchParams().newBuilder().sortOrder(sortOrder).build();
        presenter.search(params, SearchReason.LoadReason.NEW_SORTING);
    }

    @Override
    public void onFiltersClicked() {
        // Request code 0 and awaitingFilters are matched in onActivityResult; the shop's category
        // IDs go along so the filter screen can offer them.
        awaitingFilters = true;
        Intent intent = new Intent(getActivity(), ShopFiltersActivity.class);
        SearchParamsBundler.toIntent(intent, getSearchParams());
        intent.putStringArrayListExtra("categories", new ArrayList<>(shopCategories.getCategoryIds()));
        startActivityForResult(intent, 0);
    }

    @Override
    public void onCategorySelected(String categoryId) {
        Category category = CategoryHelper.findById(categoryId);
        // An ID CategoryHelper cannot find clears all categories, so the search covers every
        // category; either way filters are cleared.
        if (category == null) {
            presenter.search(getSearchParams().newBuilder().clearCategories().clearFilters().build(), SearchReason.LoadReason.PARAMS_CHANGED);
        } else {
            presenter.search(getSearchParams().newBuilder().categories(new String[]{category.getId()}).clearFilters().build(), SearchReason.LoadReason.PARAMS_CHANGED);
        }
    }

    @Override
    public void onExpandSearchClicked() {
        presenter.expandSearch();
    }

    @Override
    public void onContactClicked() {
        ShopContactActivity.start(getActivity(), shop);
    }

    @Override
    public void onRetryClicked() {
        presenter.search(getSearchParams(), SearchReason.LoadReason.RETRY);
    }

    @Override
    public void showErrorMessage(int errorResId) {
        adapter.showErrorMessage(errorResId);
    }

    @Override
    public void showExpandSearch() {
        adapter.showExpandSearch(R.string.shop_expand_search_label, R.string.shop_expand_search_button);
    }

    @Override
    public void onFiltersCleared(boolean userInteraction) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            awaitingFilters = false;
            // A confirmed filter screen searches with the params it returns; a cancelled one
            // searches again with the current params only if pendingReload was set, then clears
            // that flag.
            if (resultCode == Activity.RESULT_OK) {
                SearchRequestParams params = SearchParamsBundler.fromIntent(data);
                presenter.search(params, SearchReason.LoadReason.NEW_SHOP_FILTER);
            } else if (pendingReload) {
                presenter.search(getSearchParams(), SearchReason.LoadReason.NEW_SHOP_FILTER);
                pendingReload = false;
            }
        }
    }

    @Override
    public void onSearchModelEvent(SearchModelEvent<SearchResultItem> event) {
        super.onSearchModelEvent(event);
        // shop is null until setupView runs, so events that come earlier are not tracked as shop
        // events.
        if (shop != null) {
            ShopEvent shopEvent = new ShopEvent(shop);
            tracker.track(shopEvent);
        }
    }

    @Override
    public void onSearchCleared() {
        // NOOP
    }
}
