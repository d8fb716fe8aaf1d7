/*
 * Banner event reporting a display failure with no details attached. Every DisplayFailureState
 * equals every other, they all hash to one constant, and each prints as DisplayFailure.
 */
package app.ads.banner;

import org.jetbrains.annotations.NotNull;

public final class DisplayFailureState implements AdEvent {
    @NotNull
    public static final DisplayFailureState INSTANCE = new DisplayFailureState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayFailureState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 925306686;
    }

    @Override
    @NotNull
    public final String toString() {
        return "DisplayFailure";
    }
}
