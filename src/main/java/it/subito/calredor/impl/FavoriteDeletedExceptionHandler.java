/*
 * Lets a coroutine failure tied to one ad re-emit the model's view state. The handler keeps the
 * model and the ad it was built for. handleException reads the view state twice: once as the base
 * to update, and once to look up that ad in its related-ads map. It then passes both to
 * updateFavoriteState and emits the result.
 */
package it.subito.calredor.impl;

import ads2.Ad;

import it.subito.favorites.ui.FavoriteState;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine exception handler that re-emits the view state with the ad's current favorite state,
 * falling back to [FavoriteState.OFF] when the ad has none.
 */
public final class FavoriteDeletedExceptionHandler
        extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {

    final FavoriteDeletedModelImpl model;

    /**
     * The ad itself, not an id, is used directly as the key into the related-ads map.
     */
    final Ad favoriteId;

    public FavoriteDeletedExceptionHandler(
            CoroutineExceptionHandler.Key key, FavoriteDeletedModelImpl model, Ad favoriteId) {
        super(key);
        this.model = model;
        this.favoriteId = favoriteId;
    }

    @Override
    public final void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        FavoriteDeletedViewState newState = this.model.getViewState();

        FavoriteState favoriteState = this.model.getViewState().getRelatedAds()
                .get(favoriteId);

        if (null == favoriteState) {
            favoriteState = FavoriteState.OFF;
        }

        this.model.emitViewState(this.model.updateFavoriteState(newState, favoriteId, favoriteState));
    }
}
