/*
 * Supplies the body of the ad detail loader activity's Compose content. On each composition it
 * builds two callbacks bound to the activity and hands them to AdDetailLoaderScreen. Each callback
 * is remembered in its own replace group, so later recompositions reuse the same objects until a
 * different activity instance is seen. When the changed mask and the composer allow skipping,
 * nothing is rebuilt and the whole group is skipped.
 */
package it.subito.addetail.impl.ui.adloader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.navigation.NavigationCallbackFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class AdDetailLoaderContentLambda implements Function2 {
    /**
     * Activity whose methods the callbacks call; it is compared by instance on every composition
     * to decide whether the remembered callbacks can be reused.
     */
    final AdDetailLoaderActivity activity;

    AdDetailLoaderContentLambda(AdDetailLoaderActivity adDetailLoaderActivity) {
        this.activity = adDetailLoaderActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when the low two bits of the mask equal 2 and the composer is skipping. For
        // example, a mask of 6 gives 6 & 3 = 2 and may skip, while a mask of 1 gives 1 and always
        // runs the body.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(637637856, changed, -1, "it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (AdDetailLoaderActivity.kt:29)");
            }
            composer.startReplaceGroup(1838268483);
            AdDetailLoaderActivity adDetailLoaderActivity = this.activity;
            boolean changedInstance = composer.changedInstance(adDetailLoaderActivity);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // Reference to the activity's openIntent method, which takes an Intent. It is cast
                // to both functions.ClickHandler and Function1 below, so the object must implement
                // both.
                rememberedValue = new StartActivityAction(1, adDetailLoaderActivity, AdDetailLoaderActivity.class, "openIntent", "openIntent(Landroid/content/Intent;)V", 0);
                composer.updateRememberedValue(rememberedValue);
            }
            functions.ClickHandler clickHandler = (functions.ClickHandler) rememberedValue;
            composer.endReplaceGroup();
            Function1 function1 = (Function1) clickHandler;
            composer.startReplaceGroup(1838270154);
            boolean changedInstance2 = composer.changedInstance(adDetailLoaderActivity);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new NavigationCallbackFunction(adDetailLoaderActivity, 5);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function0 = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            // Passes null for the modifier and view model arguments, with a changed mask of 0.
            AdDetailLoaderScreenKt.AdDetailLoaderScreen(function1, function0, null, null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Moves the composer past this group, so the previously composed screen stays as it
            // was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
