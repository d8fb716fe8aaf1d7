/*
 * Defines three singleton Destination values, one final class per value with a shared INSTANCE.
 * Each class treats every instance of itself as equal and returns a fixed per-class hash.
 * Destinations can therefore be compared with equals or used as keys even if a second instance is
 * created. toString supplies the label, for example "MMT" or "Settings".
 */
package adin.thankyou;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface Destination {

    @StabilityInferred(parameters = 1)
    public static final class MmtDestination implements Destination {
        @NotNull
        public static final MmtDestination INSTANCE = new MmtDestination();

        /**
         * Equality depends only on the runtime class, since there are no fields to compare.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof MmtDestination) ? false : true;
        }

        @Override
        public int hashCode() {
            return 2146657497;
        }

        @Override
        @NotNull
        public String toString() {
            return "MMT";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ProfileDestination implements Destination {
        @NotNull
        public static final ProfileDestination INSTANCE = new ProfileDestination();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof ProfileDestination) ? false : true;
        }

        /**
         * A constant hash is valid because equals never distinguishes two ProfileDestination
         * objects.
         */
        @Override
        public int hashCode() {
            return -1156202194;
        }

        @Override
        @NotNull
        public String toString() {
            return "Profile";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SettingsDestination implements Destination {
        @NotNull
        public static final SettingsDestination INSTANCE = new SettingsDestination();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof SettingsDestination) ? false : true;
        }

        @Override
        public int hashCode() {
            return 954365246;
        }

        @Override
        @NotNull
        public String toString() {
            return "Settings";
        }
    }
}
