/*
 * Callback surface with no return values: loading, content, empty and error states, snackbars,
 * refresh control and scrolling, plus two navigation calls that each take a non-null ad.
 */
package it.subito.favorites.impl;

import ads2.ListingAd;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * What the favourite ads' presenter asks its screen to show or open.
 */
public interface FavoritesEvents {
    void showLoading();

    void showContent();

    void showFavorites(@NotNull List<FavoriteAdItem> list);

    void showUndoSnackbar();

    void showRetrySnackbar();

    void showErrorSnackbar();

    void showRefreshError();

    void showEmptyState();

    void showErrorState();

    void stopRefreshing();

    /**
     * The interface itself sets no range on position.
     */
    void scrollToPosition(int position);

    void enableRefresh();

    void disableRefresh();

    void openZalroRen(@NotNull ListingAd ad);

    void openAdDetail(@NotNull ListingAd ad);
}
