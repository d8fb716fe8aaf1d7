/*
 * Holds two shared ComposableLambda instances for the top bar, one wrapping the title body and one
 * the navigation icon body. Each is built once at class load from its singleton and created
 * untracked, so every use gets the same object.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

/* compiled from: SelvoRaTopBar.kt */
public final class SelvoRaTopBarComposables {

    @NotNull
    public static ComposableLambda TopBarTitle = ComposableLambdaKt.composableLambdaInstance(-1731974358, false,
            TopBarTitleContent.INSTANCE);

    @NotNull
    public static ComposableLambda TopBarNavigationIcon = ComposableLambdaKt.composableLambdaInstance(-51505463,
            false, TopBarIconContent.INSTANCE);
}
