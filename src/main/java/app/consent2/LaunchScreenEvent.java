/*
 * Supplies a tracker event whose routable payload is produced by a SettingsSupplier with kind 1
 * and built only when first requested.
 */
package app.consent2;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;

import kotlin.Lazy;
import app.tracking.event.TrackerEventBase;
import app.ui.SettingsSupplier;

import org.jetbrains.annotations.NotNull;

public final class LaunchScreenEvent extends TrackerEventBase {
    /**
     * The supplier runs once, on the first getValue call, and getEvent then returns the same
     * cached object each time.
     */
    @NotNull
    private final Lazy event = kotlin.LazyKt.lazy(new SettingsSupplier(1));

    @Override // app.tracking.event.TrackerEventBase
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return (BaseRoutableEvent) this.event.getValue();
    }
}
