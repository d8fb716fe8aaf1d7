/*
 * Exposes an unread count as an RxJava Observable of Integer values.
 */
package app.adlist;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface UnreadCountSource {
    @NotNull
    Observable<Integer> getCount();
}
