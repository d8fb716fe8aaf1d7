package it.subito.twofactorauthenticator.impl;

import kotlinx.coroutines.flow.g;

import org.jetbrains.annotations.NotNull;

/**
 * Emits a stream of Long values driven by an expiry and an interval, both in milliseconds.
 */
public interface OtpTicker {
    @NotNull
    public g<Long> ticks(long expiresInMillis, long intervalMillis);
}
