package com.oblera.pulse.tracker.internal.event.dispatcher;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.internal.repository.Identity;

/**
 * Puts the identified user into the event's actor: an actor without an "@id" gets the identity's
 * user id. Anonymous identities leave the actor as it is.
 */
public class ActorUpdater {

    private static final String ACTOR_ATTR = "actor";
    private static final String ID_ATTR = "@id";

    public void update(@NonNull JsonObject eventJsonObject, @NonNull Identity identity) {
        JsonElement actor = eventJsonObject.get(ACTOR_ATTR);
        if (identity.userId == null || actor == null || !actor.isJsonObject()) {
            return;
        }
        JsonObject actorJson = actor.getAsJsonObject();
        JsonElement id = actorJson.get(ID_ATTR);
        if (id == null || id.isJsonNull() || id.getAsString().isEmpty() || "0".equals(id.getAsString())) {
            actorJson.addProperty(ID_ATTR, identity.userId);
        }
    }
}
