/*
 * Separator variants used for countdown elements: a stateless ColonsDivider with a shared
 * instance, and a ValueSeparator that carries an int. Each variant has value-based equality, a
 * hash consistent with it, and a readable toString.
 */
package app.ui.components;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

interface Separator {

    @StabilityInferred(parameters = 1)
    final class ColonsDivider implements Separator {

        /**
         * Shared instance. equals accepts any ColonsDivider, so a separately constructed one still
         * compares equal to it.
         */
        @NotNull
        public static final ColonsDivider INSTANCE = new ColonsDivider();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ColonsDivider)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash matches equals, because all ColonsDivider objects are equal to each
            // other.
            return -444871508;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ColonsDivider";
        }
    }

    @StabilityInferred(parameters = 1)
    final class ValueSeparator implements Separator {
        private final int value;

        public ValueSeparator(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ValueSeparator)) {
                return false;
            }
            // Equal exactly when the ints match, so two separators holding 3 are equal even if
            // they are distinct objects.
            return this.value == ((ValueSeparator) other).value;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.value);
        }

        @Override
        @NotNull
        public final String toString() {
            // The string uses the prefix Value rather than the class name.
            return app.adin.MiscHelpers.appendAndBuild(new StringBuilder("Value(value="), this.value, ")");
        }
    }
}
