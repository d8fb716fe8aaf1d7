/*
 * Wraps the two shared lambdas as untracked composable lambdas, keyed by the same numbers that
 * each lambda passes to traceEventStart.
 */
package bramelin.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
	@NotNull
	public static ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1170613263, false, BrameLinIconLambda.instance);
	@NotNull
	public static ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1399894984, false, BrameLinTopBarLambda.instance);
}
