/*
 * Defines a closed set of singleton screen values for a debug area, one stateless final class per
 * screen, each with a shared INSTANCE. Equality is by type alone: equals is true for the same
 * object or any other instance of the same class, and hashCode returns a fixed constant per class.
 * Two instances of one class therefore compare and hash alike, so they can serve as map keys or as
 * state. toString gives each screen a short display label.
 */
package adin.thankyou;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface DebugScreen {

    /**
     * The same pattern repeats for every class below. A fixed hash keeps the equals and hashCode
     * contract because all instances of a class are equal to one another.
     */
    @StabilityInferred(parameters = 1)
    public static final class DevConfigScreen implements DebugScreen {
        @NotNull
        public static final DevConfigScreen INSTANCE = new DevConfigScreen();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate null
            // check.
            return !(obj instanceof DevConfigScreen) ? false : true;
        }

        @Override
        public int hashCode() {
            return 1362627276;
        }

        @Override
        @NotNull
        public String toString() {
            return "DevConfig";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class LoginScreen implements DebugScreen {
        @NotNull
        public static final LoginScreen INSTANCE = new LoginScreen();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof LoginScreen) ? false : true;
        }

        @Override
        public int hashCode() {
            return -1658651394;
        }

        @Override
        @NotNull
        public String toString() {
            return "Login";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class OtherScreen implements DebugScreen {
        @NotNull
        public static final OtherScreen INSTANCE = new OtherScreen();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof OtherScreen) ? false : true;
        }

        @Override
        public int hashCode() {
            return -1655731035;
        }

        @Override
        @NotNull
        public String toString() {
            return "Other";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UnicornScreen implements DebugScreen {
        @NotNull
        public static final UnicornScreen INSTANCE = new UnicornScreen();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof UnicornScreen) ? false : true;
        }

        @Override
        public int hashCode() {
            return -1160480531;
        }

        @Override
        @NotNull
        public String toString() {
            return "Unicorn";
        }
    }
}
