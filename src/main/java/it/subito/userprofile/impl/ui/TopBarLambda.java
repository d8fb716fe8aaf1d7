/*
 * Draws the top bar's back button as a Material 3 IconButton. Its click runs the captured
 * onBackClick, and its content is the shared back-icon lambda.
 */
package it.subito.userprofile.impl.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarLambda implements Function2 {
    final Function0<Unit> onBackClick;

    TopBarLambda(Function0<Unit> function0) {
        this.onBackClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped when the low two bits equal 2 and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1759294087, intValue, -1, "it.subito.userprofile.impl.ui.TopBar.<anonymous> (UserProfileContent.kt:127)");
            }
            // The icon lambda is read from a static field of ComposableSingletons rather than
            // created here, so each composition reuses the same instance.
            ComposableLambda backIcon = ComposableSingletons.topAppBarBackIconLambda;
            IconButtonKt.IconButton(this.onBackClick, null, false, null, null, (Function2) backIcon, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
