/*
 * Used when no real-time transport is present. Logout and both typing calls succeed at once with
 * true, and login does nothing, so callers need no null checks.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class NullRtmAgent implements RtmAgent {
    @Override public Observable<Boolean> onLogout() {
        return Observable.just(true);
    }

    @Override public void onLogin() {

    }

    @Override public Single<Boolean> sendStartTyping(final ConversationRequest request) {
        return Single.just(true);
    }

    @Override public Single<Boolean> sendStopTyping(final ConversationRequest request) {
        return Single.just(true);
    }
}
