/*
 * Models a widget flag as an abstract base with three nested final kinds (enabled, disabled,
 * hidden), each carrying a boolean that the base stores once and exposes through getEnabled. The
 * kind and the boolean are independent, so a DisabledFlagState can still report true.
 */
package it.subito.tos.impl.widget;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class WidgetFlagState {

    private final boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    @StabilityInferred(parameters = 1)
    public static final class EnabledFlagState extends WidgetFlagState {
        public EnabledFlagState(boolean enabled) {
            super(enabled);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class DisabledFlagState extends WidgetFlagState {
        public DisabledFlagState(boolean enabled) {
            super(enabled);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class HiddenFlagState extends WidgetFlagState {
        public HiddenFlagState(boolean enabled) {
            super(enabled);
        }
    }

    /**
     * Every subclass passes its boolean straight through; the base keeps it final, so it is fixed
     * for the object's life.
     */
    public WidgetFlagState(boolean enabled) {
        this.enabled = enabled;
    }
}
