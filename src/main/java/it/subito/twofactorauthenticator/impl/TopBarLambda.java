/*
 * Navigation slot for the top bar: an IconButton that calls the captured onNavigationClick when
 * pressed and shows the shared close icon as its content.
 */
package it.subito.twofactorauthenticator.impl;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarLambda implements Function2 {

    final Function0<Unit> onNavigationClick;

    TopBarLambda(Function0<Unit> onNavigationClick) {
        this.onNavigationClick = onNavigationClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The body runs unless the low two bits of changed are 2 and the composer may skip.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(218600707, changed, -1, "it.subito.twofactorauthenticator.impl.TopBar.<anonymous> (TwoFactorAuthenticatorContent.kt:119)");
            }

            // The content is the static topAppBarCloseLambda, so every top bar built through here
            // reuses one close icon definition. The cast only fits the Function2 type that
            // IconButton takes.
            IconButtonKt.IconButton(onNavigationClick, null, false, null, null, (Function2) TwoFactorComposables.topAppBarCloseLambda, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
