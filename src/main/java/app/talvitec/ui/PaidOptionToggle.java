/*
 * Adapts a one-argument checked-change callback to a two-argument toggle callback by pairing the
 * new checked value with the stored PaidOption.
 */
package app.talvitec.ui;

import it.subito.promote.api.model.PaidOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaidOptionToggle implements Function1 {

    public final Function2 onToggle;
    public final PaidOption paidOption;

    public PaidOptionToggle(Function2 onToggle, PaidOption paidOption) {
        this.onToggle = onToggle;
        this.paidOption = paidOption;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object checkedArg) {
        // Unboxing throws if the argument is null or not a Boolean; e.g. true leads to
        // onToggle(paidOption, true).
        boolean checked = ((Boolean) checkedArg).booleanValue();
        this.onToggle.invoke(this.paidOption, Boolean.valueOf(checked));
        return Unit.INSTANCE;
    }
}
