/*
 * Holds three shared composable lambdas that wrap a text body, an icon body and a preview body,
 * each a stateless singleton. Each key equals the trace key its body reports, and false creates
 * the lambdas untracked.
 */
package drarodex;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    public static ComposableLambda lambdaTitle = ComposableLambdaKt.composableLambdaInstance(1541365608, false, TitleTextLambda.INSTANCE);
    @NotNull
    public static ComposableLambda lambdaNavigationIcon = ComposableLambdaKt.composableLambdaInstance(-1011193593, false, IconComposableLambda.INSTANCE);
    @NotNull
    public static ComposableLambda lambdaPreview = ComposableLambdaKt.composableLambdaInstance(-1617282259, false, PreviewScaffoldLambda.INSTANCE);
}
