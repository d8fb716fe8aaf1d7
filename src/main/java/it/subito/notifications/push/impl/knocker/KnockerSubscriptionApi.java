package it.subito.notifications.push.impl.knocker;

import com.oblera.knocker.android.api.subscribe.KnockerRequestCallback;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine-style signatures. The continuation receives the KnockerResponse, and the Object return
 * can be the suspension marker.
 */
public interface KnockerSubscriptionApi {
    Object subscribe(String topic, @NotNull Continuation<? super KnockerRequestCallback.KnockerResponse> continuation);

    Object unsubscribe(String topic, @NotNull Continuation<? super KnockerRequestCallback.KnockerResponse> continuation);

    /**
     * Emits the subscription state as a Boolean flow.
     */
    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeSubscription();
}
