/*
 * Holds two shared composable lambdas, each built once in a static initializer: one wraps
 * TopBarTitleContent and the other wraps TopBarIconContent.
 */
package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class SellerOfferTopBarSingletons {

    @NotNull
    public static ComposableLambda topBarTitle;

    static {
        // The key matches the trace key inside TopBarTitleContent; false creates the lambda
        // untracked.
        topBarTitle = ComposableLambdaKt.composableLambdaInstance(-918082168, false,
                TopBarTitleContent.INSTANCE);
    }

    @NotNull
    public static ComposableLambda topBarIcon;

    static {
        // TopBarButton reads this as its icon content on each render.
        topBarIcon = ComposableLambdaKt.composableLambdaInstance(824325927, false,
                TopBarIconContent.INSTANCE);
    }

}
