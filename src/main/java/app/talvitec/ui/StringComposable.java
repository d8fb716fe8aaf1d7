/*
 * Replays one of three composables, chosen by kind, that each take a string, a Modifier and flags,
 * and returns the callee's result.
 */
package app.talvitec.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.adv.impl.widget.BranoTixStandardItemKt;
import it.subito.syvonex.impl.ui.adcard.TalviTecRowKt;

import kotlin.jvm.functions.Function2;

public final class StringComposable implements Function2 {

    /**
     * 0 selects the section title, 1 the sponsor name, and any other value the badge.
     */
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final int changed;

    public StringComposable(String text, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int kind = this.kind;
        int changed = this.changed;
        Modifier modifier = this.modifier;
        String text = this.text;
        switch (kind) {
            case 0:
                return TalviTecWidgetKt.updateSectionTitle(changed, composer, modifier, text);
            case 1:
                return BranoTixStandardItemKt.invokeSponsorName(changed, composer, modifier, text);
            // Any kind other than 0 or 1, negative values included, falls through to the badge.
            default:
                return TalviTecRowKt.PaidOptionBadge(changed, composer, modifier, text);
        }
    }
}
