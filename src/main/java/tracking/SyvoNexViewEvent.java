/*
 * Builds, once per instance in the constructor, a view TrackerEvent whose object is a Content item
 * that may carry a URL. getEvent returns that event.
 */
package tracking;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Content;
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SyvoNexViewEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;

    public SyvoNexViewEvent(String url) {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        // The constructor checks the id, so it gets the same one the next line sets.
        Content content = new Content("subito", "syvonex", "");
        // The id is built by buildSdrnId from three parts and replaces whatever value the
        // constructor set.
        content.id = SchemaObjectWithoutType.buildSdrnId("subito", "content", "syvonex");
        // A null url leaves content.url as the Content constructor left it, so passing null is
        // allowed.
        if (url != null) {
            content.url = url;
        }
        trackerEvent.object = content;
        event = trackerEvent;
    }

    @Override
    @NotNull
    public BaseRoutableEvent getEvent() {
        return event;
    }
}
