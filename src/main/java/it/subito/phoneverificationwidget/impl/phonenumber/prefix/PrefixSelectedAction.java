/*
 * Deferred selection callback: invoking it sends OnValueSelected with the index captured at
 * construction to the bottom sheet's intent dispatch, then returns Unit as Function0 requires.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrefixSelectedAction implements Function0 {
    public final PrefixesListBottomSheet bottomSheet;
    /**
     * Captured once, so every invocation reports this same index.
     */
    public final int selectedIndex;

    public PrefixSelectedAction(PrefixesListBottomSheet bottomSheet, int selectedIndex) {
        this.bottomSheet = bottomSheet;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke() {
        this.bottomSheet.dispatchViewIntent(new PrefixesListViewIntents.OnValueSelected(this.selectedIndex));
        return Unit.INSTANCE;
    }
}
