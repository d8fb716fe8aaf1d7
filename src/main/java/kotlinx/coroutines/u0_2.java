/*
 * Wraps a DispatchFunction0 in a t0_2 and passes it, with kotlin.coroutines.h.d and the caller's
 * continuation, to h.f, returning whatever that call returns.
 */
package kotlinx.coroutines;

import app.compose.buyerreturn.DispatchFunction0;

public final class u0_2 {

    public static Object a(DispatchFunction0 function, kotlin.coroutines.Continuation continuation){
        return h.f(kotlin.coroutines.h.d, new t0_2(function, null), continuation);
    }
}
