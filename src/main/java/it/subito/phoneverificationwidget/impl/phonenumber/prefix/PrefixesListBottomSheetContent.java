/*
 * Two-argument function that re-runs the bottom sheet's content composable with the prefixes,
 * state and modifier captured at creation, using the Composer passed in at call time.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PrefixesListBottomSheetContent implements Function2 {
    public final PrefixesListBottomSheet bottomSheet;
    public final ArrayList prefixes;
    public final PrefixesListState state;
    public final Modifier modifier;
    public final int changedFlags;

    public PrefixesListBottomSheetContent(PrefixesListBottomSheet bottomSheet, ArrayList prefixes, PrefixesListState state, Modifier modifier, int changedFlags) {
        this.bottomSheet = bottomSheet;
        this.prefixes = prefixes;
        this.state = state;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        ((Integer) obj3).intValue();
        PrefixesListBottomSheet prefixesListBottomSheet = this.bottomSheet;
        // Bit 1 is ORed into the captured flags and the result goes through updateChangedFlags
        // before content receives it; for example, captured flags of 0 become 0 | 1 = 1 on input.
        prefixesListBottomSheet.content(this.prefixes, this.state, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
