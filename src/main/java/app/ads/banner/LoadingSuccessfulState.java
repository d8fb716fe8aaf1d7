/*
 * Banner event for a finished load. Its private constructor makes INSTANCE the only instance, so
 * identity and equals agree, and it prints as LoadingSuccessful with a constant hash code.
 */
package app.ads.banner;

import org.jetbrains.annotations.NotNull;

public final class LoadingSuccessfulState implements AdEvent {
    @NotNull
    public static final LoadingSuccessfulState INSTANCE = new LoadingSuccessfulState();

    private LoadingSuccessfulState() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingSuccessfulState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1165115667;
    }

    @Override
    @NotNull
    public final String toString() {
        return "LoadingSuccessful";
    }
}
