/*
 * Declares toMaybe, which exposes a source as an RxJava Maybe of T.
 */
package reactive;

import io.reactivex.Maybe;

public interface MaybeSource<T> {
    Maybe<T> toMaybe();
}
