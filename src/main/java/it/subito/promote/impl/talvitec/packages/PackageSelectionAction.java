/*
 * Binds one FormattedPaidOptionGroup to a selection callback: each invoke passes that same option
 * to onSelect and returns Unit, so the result serves as a no-argument click handler.
 */
package it.subito.promote.impl.talvitec.packages;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup;

public final class PackageSelectionAction implements Function0 {
    public final Function1 onSelect;
    public final FormattedPaidOptionGroup option;

    public PackageSelectionAction(Function1 onSelect2, FormattedPaidOptionGroup option2) {
        this.onSelect = onSelect2;
        this.option = option2;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.option);
        return Unit.INSTANCE;
    }
}
