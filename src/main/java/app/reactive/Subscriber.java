/*
 * Receiver callbacks for a Publisher: the subscription handoff, each item, an error and
 * completion.
 */
package app.reactive;

public interface Subscriber<T> {
    void onSubscribe(Subscription s);
    void onNext(T t);
    void onError(Throwable t);
    void onComplete();
}
