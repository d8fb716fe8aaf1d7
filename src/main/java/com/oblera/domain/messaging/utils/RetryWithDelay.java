/*
 * Turns a stream of failures into a stream of delay signals: each incoming error becomes a
 * one-shot timer on the given scheduler, or is re-emitted as an error once the attempt budget is
 * spent.
 */
package com.oblera.domain.messaging.utils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import com.oblera.domain.messaging.base.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Resubscribes after a delay until maxAttempts is reached, then passes the error on.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int maxAttempts;
    private final int delayInMilliseconds;
    private Scheduler scheduler;
    /**
     * Shared by every stream passed to apply on this instance and never reset.
     */
    private int retryCount = 0;

    public RetryWithDelay(int maxAttempts, int delayInMilliseconds) {
        this(maxAttempts, delayInMilliseconds, Schedulers.a());
    }

    public RetryWithDelay(int maxAttempts, int delayInMilliseconds, Scheduler scheduler) {
        this.maxAttempts = maxAttempts;
        this.delayInMilliseconds = delayInMilliseconds;
        this.scheduler = scheduler;
    }

@Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap((Throwable throwable) -> {
                    // Pre-increment counts this failure first: with maxAttempts 3, failures one
                    // and two get timers and the third is re-emitted, so there are at most two
                    // delayed retries.
                    if (++retryCount < maxAttempts) {
                        return Observable.timer(delayInMilliseconds,
                                TimeUnit.MILLISECONDS, scheduler);
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }
}
