/*
 * Supplies a tracker event that lazily builds its payload with RefuseAllSupplier index 0, which
 * yields a click event for "notice" and "refusetoall".
 */
package app.consent2;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;

import kotlin.Lazy;
import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

public final class NoticeRefuseAllEvent extends TrackerEventBase {
    /**
     * Built on the first getValue call and cached afterwards, so repeated getEvent calls return
     * the same event object.
     */
    @NotNull
    private final Lazy event = kotlin.LazyKt.lazy(new RefuseAllSupplier(0));

    @Override // app.tracking.event.TrackerEventBase
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return (BaseRoutableEvent) this.event.getValue();
    }
}
