/*
 * Each getter reads one dimension resource through the given composer and returns it as a Dp value
 * in float form. Every getter keeps the same order: open its group, start a trace event only while
 * tracing is active, read the value, close the trace event, then close the group before returning.
 * Callers must pass the composer of the composition they run in.
 */
package app.ui.dimens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

/**
 * Composable getters for filter bottom-sheet dimensions. Each one is wrapped in a replace group
 * with its own fixed key. Already in compiled Compose form (they take the composer), so they are
 * not marked @Composable: a Kotlin caller passes currentComposer.
 */
public final class FilterDimensions {

    public static final float getButtonPadding(Composer composer) {
        // startReplaceGroup and endReplaceGroup must pair; any early return added between them has
        // to end the group first, or the composer's group structure breaks.
        composer.startReplaceGroup(-463203093);
        if (ComposerKt.isTraceInProgress()) {
            // The label text only names this getter in trace output and does not affect the value
            // returned.
            ComposerKt.traceEventStart(-463203093,
                    0, -1, "it.subito.selvora.impl.bottomsheet.utils.<get-buttonPadding> (FilterSelectionDimensions.kt:21)");
        }

        // Resolved through the composer, so the value follows the resources of the current
        // configuration.
        float dimensionResource = PrimitiveResources_androidKt.dimensionResource(2131165350, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            // Guarded by the same check as the start call, so trace events stay paired.
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return dimensionResource;
    }

    public static final float getCellHeight(Composer composer) {
        composer.startReplaceGroup(1290583235);
        if (ComposerKt.isTraceInProgress()) {
            // The key passed here repeats the group key above; keep the two equal if either
            // changes.
            ComposerKt.traceEventStart(1290583235, 0, -1,
                    "it.subito.selvora.impl.bottomsheet.utils.<get-cellHeight> (FilterSelectionDimensions.kt:9)");
        }
        float dimensionResource = PrimitiveResources_androidKt.dimensionResource(2131165384, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return dimensionResource;
    }

    public static final float getLoadingBoxMinHeight(Composer composer) {
        composer.startReplaceGroup(-226184117);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-226184117,
                    0, -1, "it.subito.selvora.impl.bottomsheet.utils.<get-loadingBoxMinHeight> (FilterSelectionDimensions.kt:25)");
        }
        // Same pattern as the other getters, with its own resource and key; the value goes back
        // unchanged.
        float dimensionResource = PrimitiveResources_androidKt.dimensionResource(2131165578, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return dimensionResource;
    }
}
