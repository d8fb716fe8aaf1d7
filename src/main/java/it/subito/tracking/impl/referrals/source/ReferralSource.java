package it.subito.tracking.impl.referrals.source;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ReferralSource {
    /**
     * Kotlin suspend function. It returns either the ReferrerData or COROUTINE_SUSPENDED and
     * resumes the continuation later.
     */
    Object get(@NotNull Continuation<? super ReferrerData> continuation);
}
