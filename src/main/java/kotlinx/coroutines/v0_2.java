/*
 * A y0_2 node that forwards a(cause) to the wrapped s0_2 at most once. An atomic flag makes
 * concurrent or repeated calls after the first do nothing.
 */
package kotlinx.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;

final class v0_2 extends y0_2 {
    private volatile int _invoked$volatile;
    @org.jetbrains.annotations.NotNull
    private final s0_2 h;
    private static final AtomicIntegerFieldUpdater i;

    public v0_2(@NotNull s0_2 h) {
        super();
        this.h = h;
    }

    @Override
    public final void a(java.lang.Throwable cause) {
        // compareAndSet from 0 to 1 succeeds for the first caller only; later callers see 1 and
        // skip h.
        if (v0_2.i.compareAndSet(this, 0, 1))
            h.a(cause);
    }

    static {
        // newUpdater needs the exact name of a volatile int field, so renaming _invoked$volatile
        // makes class initialization throw.
        AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(v0_2.class, "_invoked$volatile");
        i = updater;
    }
}
