/*
 * Replays MessageContentKt.MessageContent with a captured icon, title, subtitle, button text,
 * click handler, modifier and vertical arrangement. Besides the changed flags it keeps a $$default
 * mask. That mask goes to the call unchanged, while only $$changed gets the force bit and
 * updateChangedFlags.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SyvoNexHeaderWrapper implements Function2 {
    /**
     * This is a boxed Integer, so the icon may be null; it is passed on as is.
     */
    public final Integer $iconRes;
    public final String $title;
    public final String $subtitle;
    public final String $buttonText;
    public final Function0 $onButtonClick;
    public final Modifier $modifier;
    public final Arrangement.Vertical $verticalArrangement;
    public final int $$changed;
    /**
     * Passed through untouched, so each replay sees the same default mask as the first call.
     */
    public final int $$default;

    public SyvoNexHeaderWrapper(Integer iconRes, String title, String subtitle, String buttonText, Function0 function0, Modifier modifier, Arrangement.Vertical vertical, int i, int i2) {
        this.$iconRes = iconRes;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$buttonText = buttonText;
        this.$onButtonClick = function0;
        this.$modifier = modifier;
        this.$verticalArrangement = vertical;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MessageContentKt.MessageContent(this.$iconRes, this.$title, this.$subtitle, this.$buttonText, this.$onButtonClick, this.$modifier, this.$verticalArrangement, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
