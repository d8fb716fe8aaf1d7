/*
 * Exposes a non-null RxJava Observable stream of BadgeSavedSectionsCounter values.
 */
package app.badge;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface BadgeCountSource {
    @NotNull
    Observable<BadgeSavedSectionsCounter> observeCount();
}
