package app.imagepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ImagePickerFolderButton. It keeps every argument so the same call can run
 * again when its scope recomposes.
 */
public final class LabeledCallbackContent implements Function2 {
    public final int changedFlags;
    public final String description;
    public final String label;
    public final int labelIndex;
    public final Modifier modifier;
    public final Function0 onClick;

    public LabeledCallbackContent(String label, int labelIndex, String description, Function0 onClick, Modifier modifier, int changedFlags) {
        this.label = label;
        this.labelIndex = labelIndex;
        this.description = description;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // Arguments go in ImagePickerFolderButton's own order, with the composer before the flags.
        // The lowest flag bit is forced on for the rerun, and the incoming changed value is unused.
        ImagePickerFolderButtonKt.ImagePickerFolderButton(this.label, this.labelIndex, this.description, this.onClick, this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
