/*
 * Builds a tracker Click event that records the new state of the online-presence toggle on the
 * edit-profile settings screen. The constructor builds the full TrackerEvent from the boolean
 * once. Equality, hashing and toString depend only on that boolean, so two instances with the same
 * value compare equal.
 */
package analytics.events.profile;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ShowPresenceClickEvent extends TrackerEventBase {
    /**
     * Kept only for equals, hashCode and toString, because the event itself is built from the
     * value in the constructor.
     */
    private final boolean visible;
    @NotNull
    private final TrackerEvent event;

    public ShowPresenceClickEvent(boolean isVisible) {
        this.visible = isVisible;
        // Each instance gets its own TrackerEvent, unlike the shared singleton used for view
        // events.
        TrackerEvent event = new TrackerEvent(EventType.Click);
        UIElement object = new UIElement("subito", UIElement.UIType.Content, "profile", "setting_edit_profile");
        // For example, true gives the label "visible online" and false gives "hidden online".
        object.label = (isVisible ? "visible" : "hidden") + " online";
        event.object = object;
        // The name ends in "on" for true and "off" for false, so the toggle state is recorded in
        // both the label and the name.
        event.name = "mostra quando sei online - " + (isVisible ? "on" : "off");
        this.event = event;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also returns false for null. The generated event is not compared,
        // because it follows entirely from visible.
        if (!(obj instanceof ShowPresenceClickEvent)) return false;
        ShowPresenceClickEvent other = (ShowPresenceClickEvent)obj;
        return this.visible == other.visible;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: only visible is hashed.
        return Boolean.hashCode(this.visible);
    }

    @Override
    @NotNull
    public final String toString() {
        // The printed field name is selectedValue, not visible, so log output does not match the
        // field name.
        return new StringBuilder("ShowPresenceClickEvent(selectedValue=").append(this.visible).append(")").toString();
    }
}
