/*
 * Composable content for the recover-password toolbar: a TopAppBar with the shared title slot, a
 * close button wired to onClose as navigation icon, and the theme's toolbar background color. The
 * close button lambda is remembered in the composer, so only its captured onClose is refreshed on
 * each pass.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.CactusColors;
import theme.CactusThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopAppBarLambda
        implements Function2 {
    final Function0<Unit> onClose;

    TopAppBarLambda(Function0<Unit> onClose) {
        super();
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-42285381, changed, -1,
                    "it.subito.login.impl.recoverpassword.RecoverPasswordContent.<anonymous> (RecoverPasswordContent.kt:71)"
            );
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(842327022, 0, -1,
                    "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)"
            );
        }
        // The background color comes from the theme's composition local, inside its own nested
        // trace pair.
        CactusColors colors = (CactusColors) composer.consume(CactusThemeLocals.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        long backgroundColor = colors.getToolbarBackgroundColor();
        Function0 onClose = this.onClose;
        // The mask 106 sets bits 1, 3, 5 and 6, so modifier, actions, content color and elevation
        // take defaults; rememberComposableLambda keeps one wrapper under key -2002677963 and
        // updates it with each new CloseButtonLambda.
        AppBarKt.TopAppBar_xWeB9_s((Function2) RecoverPasswordComposables.toolbarTitleLambda, null,
                (Function2) ComposableLambdaKt.rememberComposableLambda(-2002677963, true, new CloseButtonLambda(onClose), composer, 54),
                null, backgroundColor, 0L, 0.0F, composer, 390, 106);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
