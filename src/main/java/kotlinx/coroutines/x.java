/*
 * Holds a Throwable in field a, plus a handled flag kept in a volatile int that a static
 * AtomicIntegerFieldUpdater reads and sets atomically. a() reports whether the flag is set. b()
 * sets the flag and returns true only for the call that moves it from 0 to 1.
 */
package kotlinx.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class x {
    @org.jetbrains.annotations.NotNull
    public final java.lang.Throwable a;
    private volatile int _handled$volatile;
    private static final AtomicIntegerFieldUpdater b;

    public x(@org.jetbrains.annotations.NotNull java.lang.Throwable cause, boolean isHandled) {
        super();
        this.a = cause;
        // The flag is stored as 1 for handled and 0 for not handled, matching the 0-to-1
        // compareAndSet in b().
        this._handled$volatile = isHandled ? 1 : 0;
    }

    public final boolean a() {
        return x.b.get(this) != 0;
    }

    public final boolean b() {
        // Returns false if the object was created with isHandled true, or if an earlier b() call
        // already set the flag.
        return x.b.compareAndSet(this, 0, 1);
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return getClass().getSimpleName() + '[' + a + ']';
    }

    static {
        AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(x.class, "_handled$volatile");
        b = updater;
    }
}
