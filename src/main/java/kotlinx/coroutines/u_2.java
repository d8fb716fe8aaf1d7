/*
 * Factory that creates a t_2 with active set to true, calls Y(parent) on it, and returns it as an
 * s_2.
 */
package kotlinx.coroutines;

public final class u_2 {
    @org.jetbrains.annotations.NotNull
    public static final <T> s_2<T> a(x0_2 parent) {
        t_2<T> deferred = new t_2<>(true);
        deferred.Y(parent);
        return deferred;
    }
}
