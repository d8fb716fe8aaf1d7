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

public interface ListingView2 extends FloatingBellView {
    void appendItems(@NotNull List<? extends ListItem2> items);

    void clearResults();

    boolean handleEvent(@NotNull ActivityHandler handler);

    void hideKeyboard();

    void hideLoading();

    void openIntentForResult(@NotNull Intent intent);

    void refreshList();

    void removeItem(@NotNull AdSearch ad);

    /**
     * position indexes the displayed items. Nothing here bounds it, so callers must keep it below
     * the current item count.
     */
    void scrollToPosition(int position);

    void setEmptyVisible(boolean visible);

    void setFavoritesVisible(boolean visible);

    void setLoadingMore(boolean isLoading);

    void setProgressVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void showAdDetails(@NotNull AdSearch ad, @NotNull ExpandSearchLevel exp);

    void showAdTitle(@NotNull AdSearch ad, @NotNull String question);

    void showAdWithBadge(@NotNull AdSearch ad, @NotNull ExpandSearchLevel exp, @NotNull Spanned badge);

    void showBanner(@NotNull Spanned banner);

    void showContent();

    void showEmptyState();

    void showErrorRes(@StringRes int redId);

    void showFavorite(@NotNull FilterOptionFiltersRowItem filter, @NotNull AdSearch ad);

    void showFilterChips(@NotNull List<? extends FilterRowItem> filter);

    void showFilterSummary(@NotNull FilterOptionFiltersRowItem notification);

    void showFilters(@NotNull FavoriteStateProvider provider);

    void showHeader(@NotNull Spanned text);

    void showLocationDialog();

    void showMessage(@NotNull ListingAd ad);

    void showMessageRes(@StringRes int redId);

    void showNoResults();

    void showRetry();

    void showShare(@NotNull FilterOptionFiltersRowItem filter, @NotNull AdSearch ad);

    void showSnackbarRes(@StringRes int snack, boolean value);

    void showSortOptions(@NotNull ListLayout sortLayoutType);

    /**
     * The parameter named surveyId is a list of items, not an id.
     */
    void showSurvey(@NotNull List<? extends ListItem2> surveyId);

    void showUnfavorite(@NotNull FilterOptionFiltersRowItem filter, @NotNull AdSearch ad);

    void startActivity2(@NotNull Intent activity);

    void startChat(@NotNull Intent intent);

    void startDetail(@NotNull Intent activity);

    void startLogin(@NotNull Intent activity);

    void startShare(@NotNull Intent shareIntent);
}
