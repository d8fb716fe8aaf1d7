/*
 * Compose content lambda for the image picker activity. It renders ImagePickerScaffold with the
 * label, mode, scaffold state and the activity's current pick count, and wraps an
 * ImagePickerContent bound to the snackbar host state. The navigate-up and switch-source callbacks
 * are remembered in the composer's slot table, so recompositions reuse them until their keys
 * change. All inputs come from the constructor; only the pick count is read from the activity on
 * every composition.
 */
package it.subito.imagepickercompose.impl;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ScaffoldState;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.imagepicker.ImagePickerScaffoldKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

final class ImagePickerContentLambda implements Function2 {
    final ImagePickerActivity activity;
    final String label;
    final int mode;
    final ScaffoldState scaffoldState;
    final Map<String, Integer> itemCounts;
    final SnackbarHostState snackbarHostState;

    ImagePickerContentLambda(
            ImagePickerActivity imagePickerActivity,
            String label,
            int mode,
            ScaffoldState scaffoldState,
            Map<String, Integer> map,
            SnackbarHostState snackbarHostState
    ) {
        this.activity = imagePickerActivity;
        this.label = label;
        this.mode = mode;
        this.scaffoldState = scaffoldState;
        this.itemCounts = map;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping, the group is
        // skipped and none of the body below runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1558753368, changed, -1, "it.subito.imagepickercompose.impl.ImagePickerActivity.onCreate.<anonymous>.<anonymous> (ImagePickerActivity.kt:66)");
            }
            ImagePickerActivity activity = this.activity;
            // Read on each composition rather than remembered, so a changed counter shows up on
            // the next recomposition.
            int selectionLimit = activity.getImagesToPickCounter();
            ImagePickerContent body = new ImagePickerContent(this.snackbarHostState);
            ComposableLambda snackbarHost = ComposableLambdaKt.rememberComposableLambda(1947306476, true,
                    (Function3<PaddingValues, Composer, Integer, Unit>) (padding, bodyComposer, bodyChanged) -> {
                        body.invoke(padding, bodyComposer, bodyChanged);
                        return Unit.INSTANCE;
                    }, composer, 54);
            composer.startReplaceGroup(-869316302);
            boolean changedInstance = composer.changedInstance(activity);
            Object rememberedValue = composer.rememberedValue();
            // On first composition rememberedValue returns the Empty marker, so the action is
            // created; afterwards it is reused unless the activity instance changed.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new NavigateUpOrFinishAction(activity);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onNavigateUp = (Function0) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-869336173);
            // The non-short-circuit | makes both changedInstance calls run every time, because
            // each one checks and updates its own slot; with || the second call would be skipped
            // whenever the first is true.
            boolean countsOrActivityChanged = composer.changedInstance(this.itemCounts) | composer.changedInstance(activity);
            Object rememberedSwitch = composer.rememberedValue();
            if (countsOrActivityChanged || rememberedSwitch == Composer.Companion.getEmpty()) {
                rememberedSwitch = new SwitchAction(0, this.itemCounts, activity);
                composer.updateRememberedValue(rememberedSwitch);
            }
            Function0 onSwitchImageSource = (Function0) rememberedSwitch;
            composer.endReplaceGroup();
            // Both replace groups are closed before this call; start and end calls must stay
            // balanced or the composer's group structure breaks.
            ImagePickerScaffoldKt.ImagePickerScaffold(null, this.label, this.mode, selectionLimit, this.scaffoldState, (Function3) snackbarHost, true, onNavigateUp, onSwitchImageSource, composer, 1769472, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
