/*
 * Extends O_2 with q, which takes a Throwable, and r, which takes a value of type T; each returns
 * a boolean.
 */
package kotlinx.coroutines;

public interface s_2<T> extends O_2<T> {
    boolean q(@org.jetbrains.annotations.NotNull java.lang.Throwable exception);

    boolean r(T value);
}
