/*
 * Declares a stream of badge counters, exposed as an RxJava Observable.
 */
package app.adlist;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface BadgeCounterSource {
    @NotNull
    Observable<BadgeMessagingCounter> observeCounters();
}
