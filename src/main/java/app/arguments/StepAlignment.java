/*
 * Snaps an int onto the grid of values reachable from minimum by whole steps, moving value back
 * toward minimum when it lies past it in the step's direction and leaving it unchanged otherwise.
 */
package app.arguments;

/**
 * Step alignment helper: returns the last value reached when going from minimum towards value by step.
 */
public final class StepAlignment {

    public static final int alignToStep(int minimum, int value, int step) {
        int aligned;
        if (step > 0) {
            aligned = value;
            // With a positive step, only a value above minimum is moved. Example: minimum 3, value
            // 10, step 4 gives remainders 2 and 3, so the difference is (2-3)%4 = -1, corrected to
            // 3, and the result is 7.
            if (minimum < value) {
                int remainder = value % step;
                // Java's % keeps the dividend's sign, so each remainder is lifted into 0..step-1
                // before the two are compared.
                if (remainder < 0) {
                    remainder += step;
                }
                int targetRemainder = minimum % step;
                if (targetRemainder < 0) {
                    targetRemainder += step;
                }
                int difference = (remainder - targetRemainder) % step;
                if (difference < 0) {
                    difference += step;
                }
                aligned -= difference;
            }
        } else {
            // This branch is reached only for step <= 0, so the throw fires for exactly zero.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            aligned = value;
            if (minimum > value) {
                int negativeStep = -step;
                int remainder = minimum % negativeStep;
                if (remainder < 0) {
                    remainder += negativeStep;
                }
                int targetRemainder = value % negativeStep;
                if (targetRemainder < 0) {
                    targetRemainder += negativeStep;
                }
                int difference = (remainder - targetRemainder) % negativeStep;
                if (difference < 0) {
                    difference += negativeStep;
                }
                // In the mirror case value is raised to the nearest grid point at or above it.
                // Example: minimum 10, value 3, step -4 gives remainders 2 and 3 and a difference
                // of 3, so the result is 6.
                aligned += difference;
            }
        }
        return aligned;
    }
}
