/*
 * Composable content that renders PasswordExpiredScreen with a fixed email value and a remembered
 * action, held as a stateless singleton behind a composable lambda.
 */
package app.ui.passwordexpired;

import app.adin.navigation.IndexedResourceIdProvider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class EmailFieldContent implements Function2 {
    public static final EmailFieldContent INSTANCE = new EmailFieldContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer it = (Composer) composerArg;
        int dirty = ((Number) changedArg).intValue();
        // Same skip rule as the other content singletons: low bits equal to 2 plus a skipping
        // composer end the group without rendering.
        if ((dirty & 3) == 2 && it.getSkipping()) {
            it.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1578607492, dirty, -1, "it.subito.login.impl.passwordexpired.ComposableSingletons$PasswordExpiredScreenKt.lambda-3.<anonymous> (PasswordExpiredScreen.kt:140)");
            }

            String email = "email";

            // The replace group scopes the remembered slot. The first composition finds the empty
            // marker, creates IndexedResourceIdProvider(1) and stores it; later recompositions
            // reuse that instance, so the action keeps its identity across recompositions.
            it.startReplaceGroup(-709453754);
            Object rememberedValue = it.rememberedValue();

            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new IndexedResourceIdProvider(1);
                it.updateRememberedValue(rememberedValue);
            }

            // The remembered object must implement Function0, or this cast throws
            // ClassCastException.
            Function0 action = (Function0) rememberedValue;
            it.endReplaceGroup();

            PasswordExpiredScreenKt.PasswordExpiredScreen(email, action, it, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }

    public EmailFieldContent() {}
}
