/*
 * Supplies a tracker event that lazily builds its payload with NoticePreferencesSupplier kind 0,
 * which creates a click event for "notice" and "preferences".
 */
package app.consent2;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;

import kotlin.Lazy;
import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

public final class NoticePreferencesEvent extends TrackerEventBase {
    @NotNull
    private final Lazy event = kotlin.LazyKt.lazy(new NoticePreferencesSupplier(0));

    /**
     * The cast throws a ClassCastException if the supplier returns anything other than a
     * BaseRoutableEvent.
     */
    @Override // app.tracking.event.TrackerEventBase
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return (BaseRoutableEvent) this.event.getValue();
    }
}
