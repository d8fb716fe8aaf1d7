/*
 * Creates two composable lambdas once, at class load, around the TitleContent and IconContent
 * singletons; their keys match the keys each body passes to traceEventStart.
 */
package seller.kyc.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    public static ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(394054056, false, TitleContent.INSTANCE);
    @NotNull
    public static ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1267417577, false, IconContent.INSTANCE);
}
