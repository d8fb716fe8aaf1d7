/*
 * Callback contract a listing screen exposes to its presenter; SearchResultsPresenter receives one
 * through ListingPresenterFactory. Its methods cover updating the result list (append, show,
 * clear) and toggling loading, header, empty-state and results visibility. They also show
 * zero-result and expand-search banners, filter chips, favorite and share prompts, and
 * string-resource errors and messages, and hand prepared Intents off to start other screens.
 * Because it extends FloatingBellView, every implementation must also provide that contract's
 * members.
 */
package it.subito.listing.ui;

import android.content.Intent;
import android.text.Spanned;

import androidx.annotation.StringRes;

import ads.labels.FilterOptionFiltersRowItem;
import ads.labels.FilterRowItem;

import ads2.ListingAd;

import app.favorites.FavoriteStateProvider;
import app.favorites.state.FloatingBellView;
import app.feed.item.ListItem2;
import app.flow.ActivityHandler;
import app.layouts.ListLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import search.geo.ExpandSearchLevel;
import search3.AdSearch;

import it.subito.survey.api.Survey;

public interface ListingView2 extends FloatingBellView {
    void appendResults(@NotNull List<? extends ListItem2> items);

    void showOfflineMessage();

    boolean showInterstitial(@NotNull ActivityHandler handler);

    void hideKeyboard();

    void clearResults();

    void startActivity2(@NotNull Intent intent);

    void onResultsLoaded();

    void startIntent(@NotNull AdSearch ad);

    /**
     * The search's total count, shown in the header.
     */
    void setResultsCount(int position);

    void setLoading(boolean visible);

    void setLoadingMore(boolean visible);

    void setHeaderVisible(boolean isLoading);

    void setEmptyStateVisible(boolean visible);

    void setResultsVisible(boolean refreshing);

    void showExpansionBanner(@NotNull AdSearch ad, @NotNull ExpandSearchLevel exp);

    void setSearchState(@NotNull AdSearch ad, @NotNull String question);

    void showZeroResultsWithExpansion(@NotNull AdSearch ad, @NotNull ExpandSearchLevel exp, @NotNull Spanned badge);

    void showZeroResults(@NotNull Spanned banner);

    void hideEmptyView();

    void showSearchBar();

    void showErrorRes(@StringRes int redId);

    void showFavorite(@NotNull FilterOptionFiltersRowItem filter, @NotNull AdSearch ad);

    void showFilterChips(@NotNull List<? extends FilterRowItem> filter);

    void openFlagFilter(@NotNull FilterOptionFiltersRowItem notification);

    void updateFavorites(@NotNull FavoriteStateProvider provider);

    void showZeroResultsExpanded(@NotNull Spanned text);

    void showLoadMore();

    void callAdvertiser(@NotNull ListingAd ad);

    void showMessageRes(@StringRes int redId);

    void showNetworkError();

    void showLoadMoreError();

    void showShare(@NotNull FilterOptionFiltersRowItem filter, @NotNull AdSearch ad);

    /**
     * snack is a string resource id, as in showErrorRes; what the boolean does is up to the
     * implementation.
     */
    void showError(@StringRes int snack, boolean value);

    void setViewType(@NotNull ListLayout sortLayoutType);

    void showSurvey(@NotNull Survey survey);

    void showResults(@NotNull List<? extends ListItem2> surveyId);

    void showUnfavorite(@NotNull FilterOptionFiltersRowItem filter, @NotNull AdSearch ad);

    void startSearchSuggestions(@NotNull Intent activity);

    void startChat(@NotNull Intent intent);

    void startDetail(@NotNull Intent activity);

    void startLogin(@NotNull Intent activity);

    void startFilters(@NotNull Intent shareIntent);
}
