/*
 * Replays one updateCardContent call as a composable lambda with the captured card arguments,
 * returning that call's result.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PackageBadgeContent implements Function2 {
    public final int title;
    public final int subtitle;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int $changed;

    public PackageBadgeContent(int i, int i2, String str, Function0 function0, Modifier modifier2, int $changed2) {
        this.title = i;
        this.subtitle = i2;
        this.label = str;
        this.onClick = function0;
        this.modifier = modifier2;
        this.$changed = $changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Arguments go in the callee's order, not field order: title, subtitle and the raw flags
        // first, then composer, modifier, label and onClick.
        return OtherOptionsKt.updateCardContent(this.title, this.subtitle, this.$changed, composer, this.modifier, this.label, this.onClick);
    }
}
