/*
 * Builds the two toolbar composable lambdas once, when the class is first loaded, and exposes them
 * as static fields for reuse on every composition.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    public static ComposableLambda toolbarCloseIconLambda;
    @NotNull
    public static ComposableLambda toolbarTitleLambda;

    static {
        // The integer key given here is the same key the wrapped lambda uses for its own trace
        // event. False creates the lambda as untracked.
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-679413145, false, ToolbarTitleLambda.instance);
        ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(-305836282, false, ToolbarCloseIconLambda.instance);
        toolbarTitleLambda = composableLambdaInstance;
        toolbarCloseIconLambda = composableLambdaInstance2;
    }
}
