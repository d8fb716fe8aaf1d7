/*
 * Flowable form of the delayed-retry function: each failure from the input becomes either a timer
 * emission after the delay or, once the counter reaches maxAttempts, an error carrying that
 * failure.
 */
package com.oblera.domain.messaging.utils;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import com.oblera.domain.messaging.base.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Resubscribes after a delay until maxAttempts is reached, then passes the error on.
 */
public class SingleRetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {
    private final int maxAttempts;
    private final int delayInMilliseconds;
    private Scheduler scheduler;
    /**
     * Kept on the instance, so the count carries over across every apply call on it.
     */
    private int retryCount = 0;

    public SingleRetryWithDelay(int maxAttempts, int delayInMilliseconds, Scheduler scheduler) {
        this.maxAttempts = maxAttempts;
        this.delayInMilliseconds = delayInMilliseconds;
        this.scheduler = scheduler;
    }

    @Override
    public Publisher<?> apply(Flowable<? extends Throwable> attempts) {
        // The counter is incremented before the comparison, so maxAttempts 1 re-emits the first
        // failure at once with no timer.
        return attempts
                .flatMap((Throwable throwable) -> ++retryCount < maxAttempts ? Flowable
                        .timer(delayInMilliseconds,
                                TimeUnit.MILLISECONDS, scheduler)
                        : Flowable.error(throwable));
    }
}
