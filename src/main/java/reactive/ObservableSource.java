/*
 * Declares toObservable, which exposes a source as an RxJava Observable of T.
 */
package reactive;

import io.reactivex.Observable;

public interface ObservableSource<T> {
    Observable<T> toObservable();
}
