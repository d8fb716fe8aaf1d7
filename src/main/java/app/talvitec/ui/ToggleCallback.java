/*
 * A click handler that reports the opposite of a stored checked state to onToggle.
 */
package app.talvitec.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {

    public final boolean enabled;
    public final Function1 onToggle;
    public final boolean checked;

    /**
     * The parameter order is enabled, checked, onToggle, which differs from the field order.
     */
    public ToggleCallback(boolean enabled, boolean checked, Function1 onToggle) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.checked = checked;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean enabled = this.enabled;
        Function1 onToggle = this.onToggle;
        // Reports the inverted state only while the toggle is enabled
        if (enabled) {
            // e.g. checked true sends false; the stored state itself is never changed here.
            onToggle.invoke(Boolean.valueOf(!this.checked));
        }
        return Unit.INSTANCE;
    }
}
