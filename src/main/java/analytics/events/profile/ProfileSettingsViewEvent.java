/*
 * Builds one shared, immutable tracker View event for the edit-profile settings screen. The event
 * and its Content object are created once in the static initializer. Every caller gets that same
 * TrackerEvent through the singleton's getEvent.
 */
package analytics.events.profile;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Content;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ProfileSettingsViewEvent extends TrackerEventBase {
    /**
     * Use this singleton instead of constructing new instances, because the class keeps no
     * per-instance state.
     */
    @NotNull
    public static final ProfileSettingsViewEvent instance = new ProfileSettingsViewEvent();
    /**
     * Assigned only in the static block, so it is ready before any code can reach instance and
     * call getEvent.
     */
    @NotNull
    private static final TrackerEvent event;

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        // Returns the same shared object on every call, so changes a caller makes to it would show
        // up in all later tracking calls.
        return event;
    }

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        // The three fixed strings go positionally into Content, which gives this screen its
        // identity in the tracking schema.
        Content object = new Content(
                "subito",
                "setting_edit_profile",
                "il tuo profilo pubblico"
        );
        trackerEvent.object = object;
        event = trackerEvent;
    }
}
