/*
 * Compose content lambda that draws the top bar's icon button, passing the stored click callback
 * to IconButton.
 */
package it.subito.textualreview.impl;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarIconButton implements Function2 {
    final Function0<Unit> onClick;

    TopBarIconButton(Function0<Unit> function0) {
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips recomposition when the caller reports unchanged inputs and the composer allows
        // skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1856848167, intValue, -1, "it.subito.textualreview.impl.TopBar.<anonymous> (TextualReviewContent.kt:136)");
            }
            // The icon content always comes from the shared topAppBarBackLambda, so every instance
            // shows the same icon and only the click action differs.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) TextualReviewContentLambdas.topAppBarBackLambda, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
