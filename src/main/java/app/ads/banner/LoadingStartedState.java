/*
 * Banner event emitted when loading begins, with no fields. Every instance equals every other,
 * hashes to one constant and prints as LoadingStarted, so equals works even on extra instances.
 */
package app.ads.banner;

import org.jetbrains.annotations.NotNull;

public final class LoadingStartedState implements AdEvent {
    @NotNull
    public static final LoadingStartedState INSTANCE = new LoadingStartedState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingStartedState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2073511813;
    }

    @Override
    @NotNull
    public final String toString() {
        return "LoadingStarted";
    }
}
