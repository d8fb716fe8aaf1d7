/*
 * Models whether a profile is seen as Guest or Owner, using two final subclasses that each expose
 * a shared INSTANCE. Instances compare equal by type alone, so callers can test with equals or
 * instanceof alike. Neither subclass holds state.
 */
package it.subito.userprofile.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ProfileOwnership {

    /**
     * The int argument is ignored; both subclasses pass it straight through.
     */
    public ProfileOwnership(int i) {
    }

    @StabilityInferred(parameters = 1)
    public static final class Guest extends ProfileOwnership {

        @NotNull
        public static final Guest INSTANCE = new Guest(0);

        public Guest(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any Guest equals any other Guest, even one built with the public constructor, which
            // keeps equality consistent with the constant hashCode below.
            if (!(obj instanceof Guest)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 815770118;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Guest";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Owner extends ProfileOwnership {

        @NotNull
        public static final Owner INSTANCE = new Owner(0);

        public Owner(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same type-only equality as Guest, matching Owner's constant hashCode.
            if (!(obj instanceof Owner)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 823226081;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Owner";
        }
    }
}
