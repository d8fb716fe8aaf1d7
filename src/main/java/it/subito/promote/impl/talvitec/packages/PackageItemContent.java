/*
 * Replays one updateCardOtherOption call as a composable lambda and returns that call's result
 * rather than Unit.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PackageItemContent implements Function2 {
    public final int title;
    public final int icon;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Modifier modifier;
    public final int $changed;

    public PackageItemContent(int i, int i2, String str, boolean z, Function0 function0, Function0 function02, Modifier modifier2, int $changed2) {
        this.title = i;
        this.icon = i2;
        this.text = str;
        this.enabled = z;
        this.onClick = function0;
        this.onLongClick = function02;
        this.modifier = modifier2;
        this.$changed = $changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Argument order differs from field order: title, icon and the untouched flags come first,
        // then composer and modifier, text, both click callbacks, and enabled last.
        return OtherOptionsKt.updateCardOtherOption(this.title, this.icon, this.$changed, composer, this.modifier, this.text, this.onClick, this.onLongClick, this.enabled);
    }
}
