/*
 * Holds one ComposableLambda, built once at class load around PackagePickerIconLambda.INSTANCE.
 * TopBarBackButtonLambda passes it as the back button's icon content.
 */
package app.promote.packagepicker;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class PackagePickerComposables {
    @NotNull
    public static ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-812287008, false, PackagePickerIconLambda.INSTANCE);
}
