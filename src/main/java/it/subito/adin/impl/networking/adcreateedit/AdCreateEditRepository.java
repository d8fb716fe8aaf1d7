package it.subito.adin.impl.networking.adcreateedit;

import app.core.Either;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdCreateEditRepository {

    /**
     * Suspend function seen from Java. It returns the Either result, or COROUTINE_SUSPENDED while
     * suspended.
     */
    @Nullable
    Object loadAd(@NotNull String adId, @NotNull String ownerId, @Nullable String extra, @NotNull Continuation<? super Either<? extends AdFetchError, LoadedAd>> continuation);
}
