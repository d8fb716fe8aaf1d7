/*
 * Supplies a tracker event whose routable payload comes from a DeferredValue built with kind 0 and
 * is created only on first request.
 */
package app.consent2;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;

import kotlin.Lazy;
import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

public final class DidomiScreenEvent extends TrackerEventBase {
    /**
     * Kotlin's lazy runs the supplier on the first getValue call and returns the cached object on
     * every later call.
     */
    @NotNull
    private final Lazy event = kotlin.LazyKt.lazy(new DeferredValue(0));

    @Override // app.tracking.event.TrackerEventBase
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return (BaseRoutableEvent) this.event.getValue();
    }
}
