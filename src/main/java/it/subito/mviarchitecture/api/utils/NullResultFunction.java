package it.subito.mviarchitecture.api.utils;

import kotlin.jvm.functions.Function0;

/**
 * Always returns null; each call only reads the static marker.
 */
public final class NullResultFunction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reads a static field of the factory holder, then yields no value.
        int i = LocalViewModelFactoryKt.initMarker;
        return null;
    }
}
