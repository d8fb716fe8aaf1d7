/*
 * Compose body for the top bar navigation slot. It draws an IconButton bound to the stored click
 * callback and enabled flag, with a shared back icon lambda as its content. It skips when Compose
 * allows and emits trace events while tracing is on.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopAppBarNavigationIcon implements Function2 {

    /**
     * Passed as IconButton's enabled argument, so false stops the button from reacting to clicks.
     */
    final boolean enabled;
    final Function0<Unit> onClick;

    TopAppBarNavigationIcon(Function0<Unit> onClick, boolean enabled) {
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // The body runs unless the low two bits equal 2 and the composer allows skipping; flags 2
        // with skipping on go to skipToGroupEnd, while flags 0 always draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // The start and end trace calls each check tracing separately, so the end is only
            // emitted while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1168133848, intValue, -1, "it.subito.settings.changepassword.impl.TopAppBar.<anonymous> (ChangePasswordScreen.kt:343)");
            }
            // The icon content is read from a static field on ChangePasswordComposables rather
            // than rebuilt on each call.
            ComposableLambda backIcon = ChangePasswordComposables.backIconLambda;
            IconButtonKt.IconButton(this.onClick, null, this.enabled, null, null, (Function2) backIcon, composer, 196608, 26);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the group drawn in the previous composition in place instead of drawing it
            // again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
