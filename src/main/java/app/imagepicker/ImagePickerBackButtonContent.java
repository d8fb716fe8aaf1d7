/*
 * Fills a top bar slot with an icon button, but only while visible is true. A click runs the
 * callback the button was built with, wrapped in a remembered DispatchingThunk.
 * ImagePickerTopBarContent creates this lambda and passes in its action callback, its visibility
 * and its modifier. ImagePickerIconContent then draws the icon with that same modifier.
 */
package app.imagepicker;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.session.storage.DispatchingThunk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ImagePickerBackButtonContent implements Function2 {
    final boolean visible;
    final Function0<Unit> onBack;
    final Modifier modifier;

    ImagePickerBackButtonContent(Modifier modifier, Function0 onBack, boolean visible) {
        this.visible = visible;
        this.onBack = onBack;
        this.modifier = modifier;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // If the low two bits of changed equal 2 and the composer allows skipping, the output from
        // the last pass is kept as it is.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-631804358, changed, -1, "it.example.imagepickercompose.impl.components.ImagePickerScaffold.<anonymous>.<anonymous> (ImagePickerScaffold.kt:44)");
            }
            // When hidden, nothing is emitted, though tracing still opens and closes.
            if (this.visible) {
                composer.startReplaceGroup(-1318005402);
                Function0<Unit> onBack = this.onBack;
                // The wrapper is rebuilt only on the first pass, when the slot holds the Empty
                // sentinel, or when a different callback instance arrives. Otherwise IconButton
                // gets the same onClick every time.
                boolean callbackChanged = composer.changed(onBack);
                Object value = composer.rememberedValue();
                if (callbackChanged || value == Composer.Companion.getEmpty()) {
                    value = new DispatchingThunk(onBack, 1);
                    composer.updateRememberedValue(value);
                }
                Function0 onClick = (Function0) value;
                composer.endReplaceGroup();
                // The key 939520834 matches the trace key in ImagePickerIconContent, so that
                // composable lambda is the one remembered here.
                IconButtonKt.IconButton(onClick, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(939520834, true, new ImagePickerIconContent(this.modifier), composer, 54), composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
