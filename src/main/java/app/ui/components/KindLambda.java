/*
 * One Function2 class serves four composable calls, chosen by an integer kind: 0 renders a
 * countdown row, 1 an image-picker snackbar, 2 a dialog button, and any other value a user profile
 * picture. The two generic slots, first and second, hold that call's arguments and are cast
 * according to kind. A mismatched kind and argument pairing therefore fails with
 * ClassCastException at invoke time, not at construction.
 */
package app.ui.components;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.imagepicker.ImagePickerSnackbarKt;

import it.subito.common.ui.compose.composables.CactusDialogKt;
import it.subito.common.ui.compose.composables.DialogButtonConfiguration;

import it.subito.userprofile.impl.ui.UserProfileAvatarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KindLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    /**
     * General constructor; the caller must match first and second to the types that invoke casts
     * for the given kind.
     */
    public KindLambda(int changedFlags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind to 2 and stores the button in first and the modifier in second, the reverse of
     * the parameter order.
     */
    public KindLambda(Modifier modifier, DialogButtonConfiguration button, int changedFlags) {
        this.kind = 2;
        this.second = modifier;
        this.first = button;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        int flags = this.changedFlags;
        switch (this.kind) {
            case 0:
                // Cases 0 and 1 set bit 0 before updateChangedFlags and return Unit themselves.
                // Case 2 and the default pass the raw flags and return whatever their callee
                // returns.
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CountdownRowKt.countdownRow((CountdownTimer) this.first, (Modifier) this.second, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ImagePickerSnackbarKt.ImagePickerSnackbar((SnackbarHostState) this.first, (Modifier) this.second, composer, changed2);
                return Unit.INSTANCE;
            case 2:
                DialogButtonConfiguration button = (DialogButtonConfiguration) this.first;
                return CactusDialogKt.updateDialogButton(flags, composer, (Modifier) this.second, button);
            default:
                // Every kind outside 0 to 2, for example 3 or -1, lands here and expects both
                // slots to hold Strings.
                String content = (String) this.second;
                return UserProfileAvatarKt.UserProfilePictureWithFlags(flags, composer, (String) this.first, content);
        }
    }
}
