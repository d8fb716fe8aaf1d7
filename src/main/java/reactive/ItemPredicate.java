package reactive;

import io.reactivex.l_2;

/**
 * Single-method boolean test on items of type T, also an l_2.
 */
public interface ItemPredicate<T> extends l_2<T> {
    boolean accept(T t);
}
