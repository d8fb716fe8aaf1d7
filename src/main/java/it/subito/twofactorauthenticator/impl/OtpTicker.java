/*
 * start takes an expiry and an interval as longs and returns a Flow of Long values.
 */
package it.subito.twofactorauthenticator.impl;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface OtpTicker {
    @NotNull
    public Flow<Long> start(long expiresInMillis, long intervalMillis);
}
