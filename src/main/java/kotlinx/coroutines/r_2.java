/*
 * A y0_2 node that also implements q_2 and holds a D0_2 in h. a(cause) ignores the cause and
 * passes the D0_2 returned by o() to h.I. b(cause) forwards the cause to M on that same object and
 * returns M's answer.
 */
package kotlinx.coroutines;

public final class r_2 extends y0_2 implements q_2 {
    @org.jetbrains.annotations.NotNull
    public final kotlinx.coroutines.D0_2 h;

    public r_2(@org.jetbrains.annotations.NotNull kotlinx.coroutines.D0_2 h) {
        super();
        this.h = h;
    }

    @Override
    public final void a(java.lang.Throwable cause) {
        kotlinx.coroutines.D0_2 parentJob = o();
        h.I(parentJob);
    }

    @Override
    public final boolean b(@org.jetbrains.annotations.NotNull java.lang.Throwable cause) {
        return o().M(cause);
    }
}
