/*
 * Holds the toolbar's title and close-icon content, each wrapped once in a static ComposableLambda
 * that the toolbar code passes as slot content.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class RecoverPasswordComposables {

    /**
     * Each key matches the trace key used inside the wrapped lambda, for example -1767404425 for
     * the title.
     */
    @NotNull
    public static ComposableLambda toolbarTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1767404425, false,
            ToolbarTitleLambda.INSTANCE
    );

    @NotNull
    public static ComposableLambda toolbarCloseIconLambda = ComposableLambdaKt.composableLambdaInstance(-567432968, false,
            ToolbarCloseIconLambda.INSTANCE
    );
}
