/*
 * Supplies a tracker event that lazily builds its payload with PreferencesAgreeAllSupplier kind 0,
 * which yields a click event for "preferences" and "settings_agreetoall".
 */
package app.consent2;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;

import kotlin.Lazy;
import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

public final class PreferencesAgreeAllEvent extends TrackerEventBase {
    /**
     * Created on the first getValue call and reused for every later getEvent call.
     */
    @NotNull
    private final Lazy event = kotlin.LazyKt.lazy(new PreferencesAgreeAllSupplier(0));

    @Override // app.tracking.event.TrackerEventBase
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return (BaseRoutableEvent) this.event.getValue();
    }
}
