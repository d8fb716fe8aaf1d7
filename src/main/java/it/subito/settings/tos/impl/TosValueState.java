/*
 * Wraps one terms-of-service flag value as one of three subclasses: CommercialTos, BehaviourTos
 * and SoftCommunicationTos, named like the flags TosFetched carries. Each holds a single boolean,
 * exposes it through getValue and has value-based equals, hashCode and toString. Objects are equal
 * only when both the type and the value match.
 */
package it.subito.settings.tos.impl;

import org.jetbrains.annotations.NotNull;

public abstract class TosValueState {

    /**
     * The int argument is ignored, and unlike the other state bases here there is no private
     * constructor behind this one.
     */
    public TosValueState(int i) {
    }

    public static final class CommercialTos extends TosValueState {

        private final boolean value;

        public CommercialTos(boolean value) {
            super(0);
            this.value = value;
        }

        public final boolean getValue() {
            return value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Because of this type check, a BehaviourTos or SoftCommunicationTos holding the same
            // value is never equal to a CommercialTos.
            if (!(o instanceof CommercialTos)) {
                return false;
            }
            CommercialTos other = (CommercialTos) o;
            return value == other.value;
        }

        @Override
        public final int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so CommercialTos(true) and
            // BehaviourTos(true) share a hash, and equals still separates them by type.
            return Boolean.hashCode(value);
        }

        @Override
        @NotNull
        public final String toString() {
            return new StringBuilder("CommercialTos(value=").append(value).append(")").toString();
        }
    }

    public static final class BehaviourTos extends TosValueState {

        private final boolean value;

        public BehaviourTos(boolean value) {
            super(0);
            this.value = value;
        }

        public final boolean getValue() {
            return value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BehaviourTos)) {
                return false;
            }
            BehaviourTos other = (BehaviourTos) o;
            return value == other.value;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(value);
        }

        @Override
        @NotNull
        public final String toString() {
            return new StringBuilder("BehaviourTos(value=").append(value).append(")").toString();
        }
    }

    public static final class SoftCommunicationTos extends TosValueState {

        private final boolean value;

        public SoftCommunicationTos(boolean value) {
            super(0);
            this.value = value;
        }

        public final boolean getValue() {
            return value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SoftCommunicationTos)) {
                return false;
            }
            SoftCommunicationTos other = (SoftCommunicationTos) o;
            return value == other.value;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(value);
        }

        @Override
        @NotNull
        public final String toString() {
            return new StringBuilder("SoftCommunicationTos(value=").append(value).append(")").toString();
        }
    }
}
