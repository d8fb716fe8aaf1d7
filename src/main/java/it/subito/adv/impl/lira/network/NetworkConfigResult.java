/*
 * Defines a result type with two singleton outcomes, ConfigurationNotFound and FeatureDisabled,
 * each reached through its INSTANCE field. Both hold no state, compare equal to any object of
 * their own class, return a fixed hash code and print their own class name.
 */
package it.subito.adv.impl.lira.network;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface NetworkConfigResult {

    @StabilityInferred(parameters = 1)
    public static final class ConfigurationNotFound implements NetworkConfigResult {

        @NotNull
        public static final ConfigurationNotFound INSTANCE = new ConfigurationNotFound();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality depends on the class alone because there are no fields, and the constant
            // hashCode below keeps equal objects hashing alike.
            if (!(obj instanceof ConfigurationNotFound)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -269200643;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ConfigurationNotFound";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class FeatureDisabled implements NetworkConfigResult {

        @NotNull
        public static final FeatureDisabled INSTANCE = new FeatureDisabled();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same rule as ConfigurationNotFound: matching class is enough for equality.
            if (!(obj instanceof FeatureDisabled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1348025078;
        }

        @Override
        @NotNull
        public final String toString() {
            return "FeatureDisabled";
        }
    }
}
