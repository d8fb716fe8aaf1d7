/*
 * Captures every argument of a PromoBanner call, a PromoModel, a change callback, two actions and
 * a modifier, so it can be invoked again with a Composer as a Function2.
 */
package it.subito.promote.impl.talvitec.promo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PromoContent implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    public final int $$changed1;
    public final Modifier $modifier;
    public final PromoModel $state;
    public final Function0 $firstAction;
    public final Function0 $secondAction;
    public final Function1 $onChange;

    /**
     * Two flag words are kept. $$changed is updated before use, while $$changed1 is passed through
     * unchanged as the last argument of PromoBanner.
     */
    public PromoContent(PromoModel promoModel, Function1 onChange, Function0 firstAction, Function0 secondAction, Modifier modifier, int changed, int changed1) {
        this.$state = promoModel;
        this.$onChange = onChange;
        this.$firstAction = firstAction;
        this.$secondAction = secondAction;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        // Only the first flag word gets its lowest bit set and goes through updateChangedFlags;
        // the stored values are passed in the same order they were captured.
        PromoBannerKt.PromoBanner(this.$state, this.$onChange, this.$firstAction, this.$secondAction, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
