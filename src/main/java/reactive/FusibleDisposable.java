/*
 * Combines FusibleSubscriber with Subscription2 in one type, adding no methods.
 */
package reactive;

import app.reactive.Subscription2;

public interface FusibleDisposable<T> extends FusibleSubscriber<T>, Subscription2 {
}
