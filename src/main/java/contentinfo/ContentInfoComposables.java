/*
 * Holds one untracked ComposableLambda around ContentInfoIconLambda.INSTANCE, built at class
 * initialization, so callers share it instead of creating a new one.
 */
package contentinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ContentInfoComposables {

    @NotNull
    public static ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1894200859, false, ContentInfoIconLambda.INSTANCE);
}
