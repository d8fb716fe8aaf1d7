/*
 * Models badge visibility as three marker sub-interfaces (DisplayState, ThresholdState and
 * ActiveState) that group singleton state objects. GenericState and UnloggedState implement all
 * three groups. OverThresholdState implements only ThresholdState, so code typed to DisplayState
 * or ActiveState can never receive it.
 */
package badge;

import org.jetbrains.annotations.NotNull;

public interface BadgeVisibilityState {

    public interface DisplayState extends BadgeVisibilityState {
    }

    /**
     * Belongs to every group, so this one instance can be passed wherever any of the three
     * sub-interfaces is expected.
     */
    public static final class GenericState implements DisplayState, ThresholdState, ActiveState {
        @NotNull
        public static final GenericState INSTANCE = new GenericState();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GenericState)) {
                return false;
            }
            // Any GenericState equals any other, and the fixed hashCode below keeps equal objects
            // hashing alike even if a second instance is created.
            return true;
        }

        @Override
        public int hashCode() {
            return 1756402826;
        }

        @Override
        @NotNull
        public String toString() {
            return "Generic";
        }
    }

    public interface ThresholdState extends BadgeVisibilityState {

        /**
         * Declared inside ThresholdState, so callers refer to it as
         * ThresholdState.OverThresholdState.
         */
        public static final class OverThresholdState implements ThresholdState {
            @NotNull
            public static final OverThresholdState INSTANCE = new OverThresholdState();

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OverThresholdState)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 530979475;
            }

            @Override
            @NotNull
            public String toString() {
                return "OverThreshold";
            }
        }
    }

    public interface ActiveState extends BadgeVisibilityState {
    }

    public static final class UnloggedState implements DisplayState, ThresholdState, ActiveState {
        @NotNull
        public static final UnloggedState INSTANCE = new UnloggedState();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UnloggedState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 887666952;
        }

        @Override
        @NotNull
        public String toString() {
            return "Unlogged";
        }
    }
}
