/*
 * Holds four ready-made composable lambdas, one for each shared composable instance, so callers
 * can pass them as content without building new ones. Each lambda's key equals the key its block
 * passes when it starts a trace event, and all four are created with tracking off.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ChangePasswordComposables {

    @NotNull
    public static ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(428023883, false, TitleComposable.INSTANCE);
    @NotNull
    public static ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(1129958476, false, BodyComposable.INSTANCE);
    @NotNull
    public static ComposableLambda headlineLambda = ComposableLambdaKt.composableLambdaInstance(-1509392998, false, HeadlineComposable.INSTANCE);
    @NotNull
    public static ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(1427249883, false, BackIconComposable.INSTANCE);
}
