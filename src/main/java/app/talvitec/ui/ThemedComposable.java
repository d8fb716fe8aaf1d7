/*
 * Holds one untyped value, a Modifier and flags, and on invoke calls one of five composables
 * chosen by kind, casting value to that composable's type. Kinds 0 and 1 set the lowest flag bit,
 * normalise the flags and return Unit. Kinds 2, 3 and all others pass the raw flags and return the
 * callee's result.
 */
package app.talvitec.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.compose.TextFieldAffix;
import app.ui.compose.TextFieldEndKt;

import app.compose4.TextualReviewKt;

import ads2.UserAd;

import it.subito.adv.impl.widget.BranoTixStandardItemKt;
import it.subito.syvonex.impl.ui.adcard.TalviTecRowKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedComposable implements Function2 {

    public final int kind;
    /**
     * Its required type depends on kind: List for 0, TextFieldAffix for 1, Function0 for 2, String
     * for 3 and UserAd otherwise; a mismatch throws ClassCastException.
     */
    public final Object value;
    public final Modifier modifier;
    public final int changed;

    public ThemedComposable(Object value, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.value = value;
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
        Object value = this.value;
        switch (kind) {
            case 0:
                // e.g. changed 2 becomes 3 before updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TalviTecWidgetKt.FeesWidget((List) value, modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TextFieldEndKt.textFieldEnd((TextFieldAffix) value, modifier, composer, updatedFlags2);
                return Unit.INSTANCE;
            case 2:
                Function0 onClick = (Function0) value;
                return TextualReviewKt.viewReviewsCta(this.changed, composer, modifier, onClick);
            case 3:
                return BranoTixStandardItemKt.invokeDescription(changed, composer, modifier, (String) value);
            // Any kind above 3 or below 0 lands here.
            default:
                return TalviTecRowKt.TalviTecRow(this.changed, composer, modifier, (UserAd) value);
        }
    }
}
