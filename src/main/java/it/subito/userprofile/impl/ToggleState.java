/*
 * Models an on or off setting with two final subclasses, Enabled and Disabled, each exposing a
 * shared INSTANCE. Instances carry no state and compare equal by type alone, so equals and
 * instanceof give the same answer.
 */
package it.subito.userprofile.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ToggleState {

    /**
     * The int argument is ignored; both subclasses pass it straight through.
     */
    public ToggleState(int i) {
    }

    @StabilityInferred(parameters = 1)
    public static final class Disabled extends ToggleState {

        @NotNull
        public static final Disabled INSTANCE = new Disabled(0);

        public Disabled(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any Disabled equals any other Disabled, even one made with the public constructor,
            // which keeps equality in line with the constant hashCode below.
            if (!(obj instanceof Disabled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1251555513;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Disabled";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Enabled extends ToggleState {

        @NotNull
        public static final Enabled INSTANCE = new Enabled(0);

        public Enabled(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same type-only equality as Disabled, matching Enabled's constant hashCode.
            if (!(obj instanceof Enabled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -411780842;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Enabled";
        }
    }
}
