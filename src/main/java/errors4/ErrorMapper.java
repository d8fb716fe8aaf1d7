/*
 * Contract for unwrapping an Either into its success value, and for raising an error of type E.
 */
package errors4;

import app.core.Either;
import org.jetbrains.annotations.NotNull;

public interface ErrorMapper<E> {

    public <A> A mapError(@NotNull Either<? extends E, ? extends A> result);

    public @NotNull Void throwError(E e);

}
