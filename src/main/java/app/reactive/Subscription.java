/*
 * Handle linking a Subscriber to its Publisher, used to request n items or cancel.
 */
package app.reactive;

public interface Subscription {
    void request(long n);
    void cancel();
}
