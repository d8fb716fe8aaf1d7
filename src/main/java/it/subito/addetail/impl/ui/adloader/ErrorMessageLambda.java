/*
 * Composes AdDetailLoaderContent with a fixed not-found state and a remembered retry callback; it
 * is the body of the third lambda held in AdDetailLoaderScreenLambdas.
 */
package it.subito.addetail.impl.ui.adloader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.adin.navigation.IndexedResourceOrUnitProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ErrorMessageLambda implements Function2 {
    public static final ErrorMessageLambda INSTANCE = new ErrorMessageLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-617122861, changed, -1, "it.subito.addetail.impl.ui.adloader.ComposableSingletons$AdDetailLoaderScreenKt.lambda-3.<anonymous> (AdDetailLoaderScreen.kt:171)");
            }
            // The state is built again each time the body runs, with the same message, a false
            // flag and a null third value; it is not remembered.
            AdDetailLoaderUiState adDetailLoaderUiState = new AdDetailLoaderUiState("L'annuncio non esiste oppure \u00e8 stato rimosso.", false, null);
            composer.startReplaceGroup(-1753540950);
            Object rememberedValue = composer.rememberedValue();
            // Created only on the first composition. Unlike the activity callbacks it has no key,
            // so the same object is kept for as long as this group lives.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new IndexedResourceOrUnitProvider(2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onRetry = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // Passes null for the modifier, together with fixed changed and default masks.
            AdDetailLoaderScreenKt.AdDetailLoaderContent(adDetailLoaderUiState, onRetry, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ErrorMessageLambda() {}
}
