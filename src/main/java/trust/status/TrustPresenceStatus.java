/*
 * Immutable holder for one flag telling whether presence is enabled, with equals, hashCode and
 * toString all based on that single field.
 */
package trust.status;

import org.jetbrains.annotations.NotNull;

public final class TrustPresenceStatus {
    private final boolean presenceEnabled;

    public TrustPresenceStatus(boolean presenceEnabled) {
        this.presenceEnabled = presenceEnabled;
    }

    public final boolean getPresenceEnabled() {
        return presenceEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrustPresenceStatus)) return false;
        TrustPresenceStatus that = (TrustPresenceStatus) other;
        if (this.presenceEnabled != that.presenceEnabled) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode maps true and false to two fixed values, so equal statuses always share
        // a hash.
        return Boolean.hashCode(presenceEnabled);
    }

    @Override
    public @NotNull String toString() {
        return new StringBuilder("TrustPresenceStatus(presenceEnabled=").append(presenceEnabled).append(")").toString();
    }
}
