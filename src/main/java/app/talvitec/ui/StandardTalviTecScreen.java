/*
 * Captures every argument of the standard promotion screen and replays the StandardWrapper call
 * when invoked with a Composer. These are the header and promo models, the two group lists, the
 * summary bar model, six callbacks, a Modifier, a ScrollState and two flag words. Arguments are
 * forwarded in constructor order, so a new field must go into both the constructor and the call at
 * the same position. invoke returns Unit whatever the callee returns.
 */
package app.talvitec.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.widgets.SummaryBarModel;

import it.subito.promote.impl.talvitec.AdHeaderModel;
import it.subito.promote.impl.talvitec.promo.PromoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StandardTalviTecScreen implements Function2 {

    public final AdHeaderModel adHeaderModel;
    public final PromoModel promoModel;
    /**
     * groups and selectedGroups share the type kotlinx.collections.immutable.ImmutableList. Passing them in swapped order still compiles,
     * so the order has to be checked by hand.
     */
    public final kotlinx.collections.immutable.ImmutableList groups;
    public final kotlinx.collections.immutable.ImmutableList selectedGroups;
    public final SummaryBarModel summaryBarModel;
    public final Function1 onGroupClick;
    public final Function0 onBack;
    public final Function0 onContinue;
    public final Function1 onInfoClick;
    public final Function2 onOptionToggle;
    public final Function0 onSummaryClick;
    public final Modifier modifier;
    public final ScrollState scrollState;
    public final int changed;
    /**
     * Second flag word; unlike changed, it gets no extra bit before it is normalised.
     */
    public final int changed1;

    /**
     * Takes fifteen arguments; groups comes before selectedGroups, and changed comes before
     * changed1.
     */
    public StandardTalviTecScreen(AdHeaderModel adHeaderModel, PromoModel promoModel, kotlinx.collections.immutable.ImmutableList groups, kotlinx.collections.immutable.ImmutableList selectedGroups, SummaryBarModel summaryBarModel, Function1 onGroupClick, Function0 onBack, Function0 onContinue, Function1 onInfoClick, Function2 onOptionToggle, Function0 onSummaryClick, Modifier modifier, ScrollState scrollState, int changed, int changed1) {
        this.adHeaderModel = adHeaderModel;
        this.promoModel = promoModel;
        this.groups = groups;
        this.selectedGroups = selectedGroups;
        this.summaryBarModel = summaryBarModel;
        this.onGroupClick = onGroupClick;
        this.onBack = onBack;
        this.onContinue = onContinue;
        this.onInfoClick = onInfoClick;
        this.onOptionToggle = onOptionToggle;
        this.onSummaryClick = onSummaryClick;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first flag word has its lowest bit set; e.g. changed 6 becomes 7 before
        // updateChangedFlags, while changed1 is normalised as it is.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Modifier modifier = this.modifier;
        ScrollState scrollState = this.scrollState;
        StandardWrapperKt.StandardWrapper(this.adHeaderModel, this.promoModel, this.groups, this.selectedGroups, this.summaryBarModel, this.onGroupClick, this.onBack, this.onContinue, this.onInfoClick, this.onOptionToggle, this.onSummaryClick, modifier, scrollState, composer, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}
