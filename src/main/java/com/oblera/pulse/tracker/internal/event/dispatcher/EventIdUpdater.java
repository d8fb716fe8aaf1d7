package com.oblera.pulse.tracker.internal.event.dispatcher;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.internal.repository.Identity;

import java.util.UUID;

/**
 * Gives an event that still carries the "@id" placeholder ("0", "" or none) an id of its own.
 */
public class EventIdUpdater {

    private static final String ID_ATTR = "@id";

    public void update(@NonNull JsonObject eventJsonObject, @NonNull Identity identity) {
        JsonElement id = eventJsonObject.get(ID_ATTR);
        if (id == null || id.isJsonNull() || "0".equals(id.getAsString()) || id.getAsString().isEmpty()) {
            eventJsonObject.addProperty(ID_ATTR, UUID.randomUUID().toString());
        }
    }
}
