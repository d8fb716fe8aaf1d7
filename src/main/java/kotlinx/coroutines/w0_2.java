/*
 * A C0_2 node that passes every a(cause) call straight to the wrapped s0_2, with no guard against
 * repeated calls.
 */
package kotlinx.coroutines;

final class w0_2 extends C0_2 {
    @org.jetbrains.annotations.NotNull
    private final s0_2 h;

    public w0_2(@org.jetbrains.annotations.NotNull s0_2 h) {
        super();
        this.h = h;
    }

    @java.lang.Override
    public final void a(java.lang.Throwable cause) {
        h.a(cause);
    }
}
