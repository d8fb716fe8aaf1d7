/*
 * Turns a two-argument action into a no-argument click handler that reports the opposite of the
 * stored checked state for its key.
 */
package app.imagepicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleInvoker implements Function0 {
    public final Function2 action;
    public final boolean checked;
    public final String key;

    public ToggleInvoker(String key, boolean checked, Function2 action) {
        this.action = action;
        this.key = key;
        this.checked = checked;
    }

    public final Object invoke() {
        // For example, if checked is true, the action receives the key and false. The stored state
        // itself never changes.
        Boolean newValue = !this.checked;
        action.invoke(this.key, newValue);
        return Unit.INSTANCE;
    }
}
