/*
 * Contract for a control that can be cleared, enabled or disabled, and asked for its search
 * tracking info.
 */
package app.search2;

import org.jetbrains.annotations.NotNull;

public interface ControlState {
    public abstract void clear();

    public abstract @NotNull SearchTrackingInfo get();

    public abstract void setEnabled(boolean isEnabled);
}
