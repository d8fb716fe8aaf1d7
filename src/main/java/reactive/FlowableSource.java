/*
 * Declares toFlowable, which exposes a source as an RxJava Flowable of T.
 */
package reactive;

import io.reactivex.Flowable;

public interface FlowableSource<T> {
    Flowable<T> toFlowable();
}
