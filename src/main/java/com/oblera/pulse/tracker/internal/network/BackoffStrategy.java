package com.oblera.pulse.tracker.internal.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Random;

class BackoffStrategy {
    private final long baseDelay;

    BackoffStrategy(long baseDelay) {
        this.baseDelay = baseDelay;
    }

    /**
     * Creates a {@link BackoffStrategy}.
     *
     * @param baseDelay Base delay as defined by the strategy.
     * @param random    Optional random value generator to apply random jitter to the base delay.
     * @return BackoffStrategy with the configured base delay.
     */
    @NonNull
    public static BackoffStrategy create(long baseDelay, @Nullable Random random) {
        // Jitter is drawn once, so an instance keeps one base. For example, base 20000 and
        // nextFloat 0.5 give 30000.
        long jitter = (random != null) ? (long) (baseDelay * random.nextFloat()) : 0;
        return new BackoffStrategy(baseDelay + jitter);
    }

    /**
     * Gets the backoff delay for a given number of exponential attempts.
     *
     * @param numberOfAttempts The number of exponential backoffs.
     * @return The backoff delay in milliseconds.
     */
    public long getBackoffDelay(int numberOfAttempts) {
        if (numberOfAttempts > 0) {
            // Doubles per attempt: with base 30000, attempts 1, 2 and 3 give 30000, 60000 and
            // 120000 ms. Zero or fewer gives no delay.
            return baseDelay * (1L << (numberOfAttempts - 1));
        } else {
            return 0;
        }
    }
}
