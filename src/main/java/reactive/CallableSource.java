/*
 * Marks a Callable that yields a T; it adds no methods of its own.
 */
package reactive;

import java.util.concurrent.Callable;

public interface CallableSource<T> extends Callable<T> {
}
