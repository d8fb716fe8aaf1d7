/*
 * Combines FusibleSubscriber and Disposable into one type, adding no methods.
 */
package reactive;

import disposables.Disposable;

public interface FusedSubscriber<T> extends FusibleSubscriber<T>, Disposable {
}
