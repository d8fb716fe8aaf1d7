/*
 * An RxJava Predicate on T that also declares its own boolean accept method.
 */
package reactive;

import io.reactivex.functions.Predicate;

public interface ItemPredicate<T> extends Predicate<T> {
    boolean accept(T t);
}
