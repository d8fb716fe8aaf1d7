/*
 * Redraws one SelectionModalKt.SelectionRow with the captured title, subtitle, click callback,
 * selected flag, modifier, price and currency, returning Unit.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PackageOptionContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean selected;
    public final Modifier modifier;
    public final String price;
    public final String currency;
    public final int $changed;

    public PackageOptionContent(String title, String subtitle, Function0 onClick, boolean selected, Modifier modifier, String price, String currency, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.selected = selected;
        this.modifier = modifier;
        this.price = price;
        this.currency = currency;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Arguments go in field order, followed by the composer and the flags with value 1 ORed
        // in, which forces the row to recompose; e.g. flags 0 become 1.
        SelectionModalKt.SelectionRow(this.title, this.subtitle, this.onClick, this.selected, this.modifier, this.price, this.currency, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
