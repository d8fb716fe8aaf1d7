/*
 * Captures a title, a subtitle, a click callback, a modifier and change flags so the error content
 * composable can later be invoked from a composer.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledButton implements Function2 {
    public final int $$changed;
    public final Function0 $onClick;
    public final String $subtitle;
    public final String $title;
    public final androidx.compose.ui.Modifier $modifier;

    public TitledButton(String title, String subtitle, Function0 onClick, androidx.compose.ui.Modifier modifier, int changed) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // Title and subtitle are both strings, so swapping them here would compile but show the
        // texts in each other's place. The flags are forwarded unmodified.
        return PayoutMethodsContent.updateErrorContent(this.$$changed, composer, this.$modifier, this.$title, this.$subtitle, this.$onClick);
    }
}
