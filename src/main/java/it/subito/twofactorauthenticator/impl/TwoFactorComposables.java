/*
 * Holds two shared ComposableLambda wrappers, one for the top app bar title and one for the close
 * icon. Each is built once when the class loads, around its singleton body, using the same key
 * that the body passes when tracing.
 */
package it.subito.twofactorauthenticator.impl;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class TwoFactorComposables {
    @NotNull
    public static ComposableLambda topAppBarTitleLambda = ComposableLambdaKt.composableLambdaInstance(763473281, false, TopAppBarTitleComposable.instance);

    @NotNull
    public static ComposableLambda topAppBarCloseLambda = ComposableLambdaKt.composableLambdaInstance(-890634272, false, TopAppBarCloseComposable.instance);
}
