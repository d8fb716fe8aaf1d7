/*
 * Acts as the restart lambda for ImagePickerCameraButton. It keeps the modifier, the click
 * callback and the caller's changed flags so the same call can run again when its scope
 * recomposes.
 */
package app.imagepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierCallbackContent implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    public final Function0 onClick;

    public ModifierCallbackContent(int changedFlags, Modifier modifier, Function0 onClick) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The lowest flag bit is forced on for the rerun, and the incoming changed value is not
        // used.
        ImagePickerCameraButtonKt.ImagePickerCameraButton(this.modifier, this.onClick, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
