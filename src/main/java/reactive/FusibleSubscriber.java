/*
 * Extends BaseSubscriber with requestFusion, which takes an int and returns an int.
 */
package reactive;

public interface FusibleSubscriber<T> extends BaseSubscriber<T> {
    int requestFusion(int i);
}
