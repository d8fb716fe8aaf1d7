/*
 * Drives one banner ad: loadAd2 suspends while loading, observeStates streams its events, and
 * destroy ends it.
 */
package app.ads.banner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface BannerAdController {

    void destroy();

    Object loadAd2(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    kotlinx.coroutines.flow.Flow<AdEvent> observeStates();
}
