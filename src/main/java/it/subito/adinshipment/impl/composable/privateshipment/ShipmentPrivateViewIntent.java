/*
 * Defines the private shipment intent Confirm, which carries an integer cost and compares by that
 * value.
 */
package it.subito.adinshipment.impl.composable.privateshipment;

import androidx.compose.runtime.internal.StabilityInferred;


import it.subito.mviarchitecture.api.MVIState;

import org.jetbrains.annotations.NotNull;

public interface ShipmentPrivateViewIntent extends MVIState {

    @StabilityInferred(parameters = 1)
    public static final class Confirm implements ShipmentPrivateViewIntent {
        private final int cost;

        public Confirm(int cost) {
            this.cost = cost;
        }

        public final int getCost() {
            return this.cost;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equal only to another Confirm with the same cost: Confirm(5) equals Confirm(5) but
            // not Confirm(6).
            return other instanceof Confirm && this.cost == ((Confirm) other).cost;
        }

        @Override
        public final int hashCode() {
            // Hashes only the cost, which keeps it consistent with equals.
            return Integer.hashCode(this.cost);
        }

        @Override
        @NotNull
        public final String toString() {
            // For example, a cost of 5 gives "Confirm(cost=5)".
            return "Confirm(cost=" + this.cost + ")";
        }
    }
}
