/*
 * Describes how far a fetch of three terms-of-service consent flags has got. TosFetchInitial,
 * TosFetchLoading, TosFetchEmpty and TosFetchFailed carry nothing, while TosFetched holds the
 * commercial, behaviour and soft-communication flags with value-based equals, hashCode and
 * toString. TosFetched.copy builds a new state that keeps some flags from an existing state and
 * takes the others from its arguments, so one flag can change while the rest stay.
 */
package it.subito.settings.tos.impl;

import org.jetbrains.annotations.NotNull;

public abstract class TosFetchState {

    public TosFetchState(int i) {
        this();
    }

    private TosFetchState() {
    }

    public static final class TosFetched extends TosFetchState {

        private final boolean behaviourTos;
        private final boolean commercialTos;
        private final boolean softCommunicationTos;

        /**
         * Arguments come in the order commercial, behaviour, soft communication, which is also the
         * order copy passes them in when it rebuilds a state.
         */
        public TosFetched(boolean commercialTos, boolean behaviourTos, boolean softCommunicationTos) {
            super(0);
            this.commercialTos       = commercialTos;
            this.behaviourTos        = behaviourTos;
            this.softCommunicationTos = softCommunicationTos;
        }

        /** Each bit set in mask keeps the value of state instead of the given one. */
        public static TosFetched copy(TosFetched state, boolean commercialTos, boolean behaviourTos, boolean softCommunicationTos, int mask) {
            // Bit 1 guards commercial, bit 2 behaviour, bit 4 soft communication; for example
            // state (true, false, true) with arguments (false, true, false) and mask 1 gives
            // (true, true, false), mask 0 takes all three arguments and mask 7 yields a state
            // equal to the original.
            boolean newCommercialTos = (mask & 1) != 0 ? state.commercialTos : commercialTos;
            boolean newBehaviourTos = (mask & 2) != 0 ? state.behaviourTos : behaviourTos;
            boolean newSoftCommunicationTos = (mask & 4) != 0 ? state.softCommunicationTos : softCommunicationTos;
            return new TosFetched(newCommercialTos, newBehaviourTos, newSoftCommunicationTos);
        }

        public final boolean getBehaviourTos() {
            return this.behaviourTos;
        }

        public final boolean getCommercialTos() {
            return this.commercialTos;
        }

        public final boolean getSoftCommunicationTos() {
            return this.softCommunicationTos;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TosFetched)) {
                return false;
            }
            TosFetched other = (TosFetched) o;
            // Two fetched states are equal only when all three flags match.
            if (commercialTos != other.commercialTos) {
                return false;
            }
            if (behaviourTos != other.behaviourTos) {
                return false;
            }
            return softCommunicationTos == other.softCommunicationTos;
        }

        @Override
        public final int hashCode() {
            // Combines the flags as (commercial*31 + behaviour)*31 + soft, so equal states always
            // hash alike and states differing in one flag usually hash differently.
            int result = ((Boolean.hashCode(commercialTos) * 31 + Boolean.hashCode(behaviourTos)) * 31);
            return Boolean.hashCode(softCommunicationTos) + result;
        }

        @Override
        @NotNull
        public final String toString() {
            return new StringBuilder("TosFetched(commercialTos=").append(commercialTos)
                    .append(", behaviourTos=").append(behaviourTos).append(", softCommunicationTos=").append(softCommunicationTos).append(")").toString();
        }
    }

    public static final class TosFetchEmpty extends TosFetchState {

        /**
         * This class and the other three field-less states do not override equals, so only
         * identity counts; test them with instanceof or against the shared instance.
         */
        @NotNull
        public static final TosFetchEmpty instance = new TosFetchEmpty(0);

        public TosFetchEmpty(int i) {
            super(i);
        }
    }

    public static final class TosFetchFailed extends TosFetchState {

        @NotNull
        public static final TosFetchFailed instance = new TosFetchFailed(0);

        public TosFetchFailed(int i) {
            super(i);
        }
    }

    public static final class TosFetchInitial extends TosFetchState {

        @NotNull
        public static final TosFetchInitial instance = new TosFetchInitial(0);

        public TosFetchInitial(int i) {
            super(i);
        }
    }

    public static final class TosFetchLoading extends TosFetchState {

        @NotNull
        public static final TosFetchLoading instance = new TosFetchLoading(0);

        public TosFetchLoading(int i) {
            super(i);
        }
    }
}
