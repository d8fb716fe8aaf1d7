/*
 * Value holder for a timestamp and a display counter. Validity is computed once in the
 * constructor, and equality depends on the two stored inputs.
 */
package it.subito.tos.impl.disclaimer;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class LastDisclaimerShown {
    private final int displayCounter;
    private final boolean isValid;
    private final long timestamp;

    public LastDisclaimerShown(long timestamp, int displayCounter) {
        this.timestamp = timestamp;
        this.displayCounter = displayCounter;
        // Valid only when both values are positive. For example, (timestamp 0, counter 3) and
        // (timestamp 5, counter 0) are both invalid, while (5, 3) is valid.
        this.isValid = timestamp > 0 && displayCounter > 0;
    }

    public final int getDisplayCounter() {
        return this.displayCounter;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean isValid() {
        return this.isValid;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastDisclaimerShown)) {
            return false;
        }
        LastDisclaimerShown lastDisclaimerShown = (LastDisclaimerShown) obj;
        // isValid is left out of the comparison because it is derived entirely from the two fields
        // compared here.
        return this.timestamp == lastDisclaimerShown.timestamp && this.displayCounter == lastDisclaimerShown.displayCounter;
    }

    public final int hashCode() {
        // Combines the displayCounter hash with 31 times the timestamp hash, using the same fields
        // as equals so that equal objects hash alike.
        return Integer.hashCode(this.displayCounter) + (Long.hashCode(this.timestamp) * 31);
    }

    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("LastDisclaimerShown(timestamp=");
        sb.append(this.timestamp);
        sb.append(", displayCounter=");
        sb.append(this.displayCounter);
        sb.append(')');
        return sb.toString();
    }
}
