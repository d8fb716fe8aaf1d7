/*
 * Acts as the restart lambda for ImagePickerPictureButton. It holds the title, modifier, flags,
 * enabled state, content lambda and the caller's changed flags, so the button call can be repeated
 * exactly when its scope recomposes.
 */
package app.imagepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledModifierContent implements Function2 {
    public final int changedFlags;
    public final Function2 content;
    public final boolean enabled;
    public final int flags;
    public final Modifier modifier;
    public final String title;

    public TitledModifierContent(String title, Modifier modifier, int flags, boolean enabled, Function2 content, int changedFlags) {
        this.title = title;
        this.modifier = modifier;
        this.flags = flags;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The arguments follow ImagePickerPictureButton's own order, with the composer before the
        // flags. The lowest flag bit is forced on, and the incoming changed value is ignored.
        ImagePickerPictureButtonKt.ImagePickerPictureButton(this.title, this.modifier, this.flags, this.enabled, this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
