package com.oblera.pulse.tracker.internal.event.client;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.event.dispatcher.EventUpdater;
import com.oblera.pulse.tracker.internal.repository.Event;
import com.oblera.pulse.tracker.internal.repository.Identity;

/** Makes a new stored event from a tracked JSON body, filled in from the identity. */
class EventFactory {

    @NonNull
    private final EventUpdater eventUpdater;

    EventFactory(@NonNull EventUpdater eventUpdater) {
        this.eventUpdater = eventUpdater;
    }

    @NonNull
    Event create(@NonNull String json, @NonNull Identity identity) {
        return eventUpdater.update(new Event(0, json), identity);
    }
}
