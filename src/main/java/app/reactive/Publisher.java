/*
 * A source that accepts a Subscriber able to take T or any supertype of it.
 */
package app.reactive;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
