package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that redraws one SelectionRow with its captured texts, selection state, price and
 * currency.
 */
public final class PackageOptionContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean selected;
    public final Modifier modifier;
    public final String price;
    public final String currency;
    public final int $changed;

    public PackageOptionContent(String str, String str2, Function0 function0, boolean z, Modifier modifier2, String str3, String str4, int $changed2) {
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.selected = z;
        this.modifier = modifier2;
        this.price = str3;
        this.currency = str4;
        this.$changed = $changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The argument order must match SelectionRow. Setting bit 1 forces re-execution of the
        // body.
        SelectionModalKt.SelectionRow(this.title, this.subtitle, this.onClick, this.selected, this.modifier, this.price, this.currency, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
