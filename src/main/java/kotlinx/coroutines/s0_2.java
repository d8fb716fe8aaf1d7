/*
 * A single callback, a(cause), that receives a Throwable. a_2 wraps a Kotlin Function1 so that a
 * lambda can act as that callback.
 */
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface s0_2 {
    void a(java.lang.Throwable cause);

    final class a_2 implements s0_2 {
        @org.jetbrains.annotations.NotNull
        private final Function1<java.lang.Throwable, Unit> d;

        public a_2(@NotNull Function1<? super java.lang.Throwable, Unit> d) {
            super();
            // The unchecked cast narrows the wildcard parameter type to the stored type. d is only
            // ever invoked with a Throwable argument, so this narrowing fits how d is used.
            this.d = (Function1<java.lang.Throwable,kotlin.Unit>) d;
        }

        @Override
        public final void a(java.lang.Throwable cause) {
            d.invoke(cause);
        }

        @java.lang.Override
        @org.jetbrains.annotations.NotNull
        public final java.lang.String toString() {
            // The text is built from the wrapped function's simple class name and the value of
            // L_2.a(this), inside the InternalCompletionHandler.UserSupplied[...] brackets.
            return "InternalCompletionHandler.UserSupplied[" + d.getClass().getSimpleName() + '@' + L_2.a(this) + ']';
        }
    }
}
