/*
 * Fills identity data into a stored event's JSON body before dispatch. The body is parsed into a
 * JsonObject and passed, in order, to the event-id, device and actor updaters, which edit that one
 * object. It is then serialized into a new Event with the original id.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblera.pulse.tracker.internal.repository.Event;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.LogErrorUtils;

public class EventUpdater {

    @NonNull
    private final EventIdUpdater eventIdUpdater;
    @NonNull
    private final DeviceUpdater deviceUpdater;
    @NonNull
    private final ActorUpdater actorUpdater;
    @NonNull
    private final JsonParser jsonParser;

    public EventUpdater(@NonNull EventIdUpdater eventIdUpdater,
                        @NonNull DeviceUpdater deviceUpdater,
                        @NonNull ActorUpdater actorUpdater) {
        this.eventIdUpdater = eventIdUpdater;
        this.deviceUpdater = deviceUpdater;
        this.actorUpdater = actorUpdater;
        // One parser is created per updater and reused by every getJson call.
        this.jsonParser = new JsonParser();
    }

    @NonNull
    private JsonObject getJson(@NonNull String body) {
        // Gson throws on malformed text and on valid JSON that is not an object, such as an array;
        // both cases are caught in update.
        return jsonParser.parse(body).getAsJsonObject();
    }

    @NonNull
    public Event update(@NonNull Event event, @NonNull Identity identity) {
        LogErrorUtils.logErrorIfFalse("Identity is not ready. Cannot use it to update event.", identity.isReady());

        final JsonObject eventJson;
        try {
            eventJson = getJson(event.body);
        } catch (Exception e) {
            // An unparseable body makes update a no-op: no updater runs and the same Event
            // instance comes back.
            return event;
        }
        eventIdUpdater.update(eventJson, identity);
        deviceUpdater.update(eventJson, identity);
        actorUpdater.update(eventJson, identity);

        // convert json to event
        final String body = eventJson.toString();

        // Only the body changes; the original id is carried over unchanged.
        return new Event(event.id, body);
    }
}
