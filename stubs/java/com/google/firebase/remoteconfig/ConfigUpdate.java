package com.google.firebase.remoteconfig;

import java.util.Set;

/** Stand-in for Firebase Remote Config's realtime update (not served): the keys that changed. */
public interface ConfigUpdate {
    Set<String> getUpdatedKeys();
}
