/*
 * Marks a BaseSubscriber of T; it declares nothing beyond that type.
 */
package reactive;

public interface ReactiveSubscriber<T> extends BaseSubscriber<T> {
}
