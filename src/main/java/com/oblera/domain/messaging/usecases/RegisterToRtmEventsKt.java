/*
 * Declares a five-second typing TTL, the same delay that TypingStaleInvalidator uses for its
 * timer.
 */
package com.oblera.domain.messaging.usecases;

public final class RegisterToRtmEventsKt {
    private static final long TTL_OF_TYPING_IN_SECONDS = 5L;
}
