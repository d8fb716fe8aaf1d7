/*
 * Operations the shop results presenter calls on its screen. They cover clearing, showing and
 * appending ad items; loading, error, empty and snackbar states; scroll tracking and pagination;
 * and favorites login and caching. They also cover navigation to ad detail, shop filters, profile
 * and listing, plus search tracking. The screen hands back its fragment managers and threshold
 * dialog provider so that dialogs can be shown from it.
 */
package it.subito.shops.impl.detail;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import ads2.ListingAd;
import app.favorites.FavoriteStateProvider;
import app.favorites.provider.FavoriteThresholdDialogProvider;
import app.listitems.ShopListItem;
import it.subito.search.api.listing.SearchSource;
import search.geo.SearchResponse;
import search3.AdSearch;

/**
 * The shop results page as its presenter drives it (ShopResultsFragment).
 */
public interface ShopDetailContract {

    void clearResults();

    void showLoadingIndicator(boolean show);

    void showLoadingItem();

    void updateItemAt(int position);

    void showAds(List<? extends ShopListItem> ads);

    void appendAds(List<? extends ShopListItem> ads);

    void setSearch(AdSearch newAdSearch, SearchSource searchSource);

    void showError(int messageId, boolean showRetry);

    void showNoResults(boolean hasFilters);

    void hideFooter(boolean filtered);

    void stopScrollTracking();

    void startScrollTracking();

    void showSnackbar(int messageId);

    void retrySearch();

    void setFavoritesCache(FavoriteStateProvider favoritesCache);

    void startFavoritesLogin();

    void openAdDetail(ListingAd ad);

    void setPaginationVisible(boolean value);

    void trackShopSearch(SearchResponse<ShopListItem> searchResponse);

    void openShopFilters();

    void filterByCategory(String categoryId);

    void openShopProfile();

    void openShopListing();

    void refreshScrollListener();

    void loadMore();

    FavoriteThresholdDialogProvider getThresholdFragmentProvider();

    FragmentManager getParentFragmentManager();

    FragmentManager getChildFragmentManager();
}
