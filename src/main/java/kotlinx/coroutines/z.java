/*
 * Converts a state object for use as a Result. An x becomes ResultKt.createFailure of its stored
 * Throwable; any other value is returned as is.
 */
package kotlinx.coroutines;

import app.lazy.Result;
import app.lazy.ResultKt;

public final class z {
    @org.jetbrains.annotations.NotNull
    public static final java.lang.Object a(java.lang.Object state) {
        if (state instanceof x) {
            Result.ResultCompanion companion = Result.Companion;
            state = ResultKt.createFailure(((x) state).a);
        } else {
            Result.ResultCompanion companion = Result.Companion;
        }
        return state;
    }
}
