/*
 * Compose restart lambda that calls one of two composables again with arguments captured at
 * construction. The constructor used sets mode: the String form selects DsaInfoBottomSheet and the
 * other form selects Summary. Each field holds different values depending on the mode, so field
 * names do not describe their contents in every case. invoke casts the fields back to the types
 * that its mode stored.
 */
package dsa.bottomsheet;

import app.compose.widgets.SummaryBarModel;
import app.compose.widgets.SummaryKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import immutablecollections.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
    public final Modifier modifier;
    public final Object onClickA;
    public final Object onClickB;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object extra;
    public final String text;
    public final int flags;
    public final int mode;

    /**
     * Summary mode: the two callbacks go into onClickA and onClickB, tab navigation goes into
     * extra and the title goes into text.
     */
    public ComposeInvoker(SummaryBarModel summaryBar, ImmutableList amounts, ImmutableList values, Function0 onChange, Function0 onDeleteRequest, Modifier modifier, String title, Function1 onTabNavigation, int flags) {
        this.mode = 1;
        this.first = summaryBar;
        this.second = amounts;
        this.third = values;
        this.onClickA = onChange;
        this.onClickB = onDeleteRequest;
        this.modifier = modifier;
        this.text = title;
        this.extra = onTabNavigation;
        this.flags = flags;
    }

    /**
     * Info sheet mode: the seven strings fill text, first, second, third, onClickA, onClickB and
     * extra, in that order.
     */
    public ComposeInvoker(String text, String first, String second, String third, String fourth, String fifth, String sixth, Modifier modifier, int flags) {
        this.mode = 0;
        this.text = text;
        this.first = first;
        this.second = second;
        this.third = third;
        this.onClickA = fourth;
        this.onClickB = fifth;
        this.extra = sixth;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                // p1 is the Composer, and p2 is not read in either branch.
                Composer composer = (Composer) p1;
                DsaInfoBottomSheetKt.DsaInfoBottomSheet(this.text, (String) this.first, (String) this.second, (String) this.third, (String) this.onClickA, (String) this.onClickB, (String) this.extra, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Any mode other than 0 is treated as Summary; only the constructors set mode, and
            // only to 0 or 1.
            default: {
                Composer composer2 = (Composer) p1;
                // As in the other branch, the lowest bit is set on the captured flags before they
                // pass through updateChangedFlags.
                int flags = this.flags | 1;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                SummaryKt.Summary((SummaryBarModel) first, (ImmutableList) second, (ImmutableList) third, (Function0) onClickA, (Function0) onClickB, this.modifier, (String) text, (Function1) this.extra, composer2, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
