/*
 * Navigation-icon slot for the reset password top bar. It draws an IconButton that calls the
 * stored back callback and shows the shared close icon lambda. It is skipped when Compose reports
 * the slot can be skipped.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarNavigationIconLambda implements Function2 {
    final Function0<Unit> $onNavigateBack;

    TopBarNavigationIconLambda(Function0<Unit> function0) {
        this.$onNavigateBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. Otherwise the button is drawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1893551465, changed, -1, "it.subito.login.impl.newpassword.TopBar.<anonymous> (ResetPasswordContent.kt:105)");
            }
            // Reading this field first initializes ComposableSingletons if needed. After that,
            // every recomposition reuses the same close icon lambda instance.
            ComposableLambda closeIcon = ComposableSingletons.toolbarCloseIconLambda;
            // The stored callback becomes the button's click action, and the shared close icon
            // lambda is its content.
            IconButtonKt.IconButton(this.$onNavigateBack, null, false, null, null, closeIcon, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
