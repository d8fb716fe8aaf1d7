/*
 * Re-runs FilterSelectionBottomSheetHeaderKt.updateHeaderTitle with the stored label, enabled
 * state, click action and modifier whenever Compose invokes it.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public ActionButtonContent(String label, boolean enabled, Function0 onClick, Modifier modifier, int changedFlags) {
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        Modifier modifier = this.modifier;
        int changedFlags = this.changedFlags;
        String label = this.label;
        boolean enabled = this.enabled;
        // The stored flags go over exactly as given, with nothing ORed in and no
        // updateChangedFlags call. Invoke returns whatever updateHeaderTitle returns rather than
        // Unit. The changed argument above is only cast and its value dropped.
        return FilterSelectionBottomSheetHeaderKt.updateHeaderTitle(changedFlags, composer, modifier, label, this.onClick, enabled);
    }
}
