/*
 * Holds one untracked ComposableLambda, built at class initialization from
 * ComposableSingletons.INSTANCE under the key that lambda's trace event uses.
 */
package assistant.ui.cell;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class MessageCellComposables {

    @NotNull
    public static ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-184408091, false, ComposableSingletons.INSTANCE);
}
