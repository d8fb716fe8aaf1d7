/*
 * Immutable value type for a countdown split into days, hours, minutes and seconds, with equality,
 * hashing and a readable string over all four fields. The constructor does no range checks, so any
 * int, including negatives or hours above 23, is stored as given.
 */
package app.ui.components;

import androidx.compose.runtime.internal.StabilityInferred;

import app.adin.MiscHelpers;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class CountdownTimer {

    private final int days;

    private final int hours;

    private final int minutes;

    private final int seconds;

    public CountdownTimer(int days, int hours, int minutes, int seconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountdownTimer)) {
            return false;
        }
        CountdownTimer countdownTimer = (CountdownTimer) other;
        if (this.days != countdownTimer.days) {
            return false;
        }
        if (this.hours != countdownTimer.hours) {
            return false;
        }
        // Fields are compared in the order days, hours, minutes, seconds, and the first mismatch
        // returns false.
        if (this.minutes == countdownTimer.minutes) {
            return this.seconds == countdownTimer.seconds;
        }
        return false;
    }

    public final int getDays() {
        return this.days;
    }

    public final int getHours() {
        return this.hours;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final int getSeconds() {
        return this.seconds;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain, for example days 1, hours 2, minutes 3, seconds 4
        // gives ((1*31+2)*31+3)*31+4 = 31810; equal timers always get equal hashes.
        return ((Integer.hashCode(this.days) * 31 + this.hours) * 31 + this.minutes) * 31 + Integer.hashCode(this.seconds);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("CountdownTimer(days=");
        builder.append(this.days);
        builder.append(", hours=");
        builder.append(this.hours);
        builder.append(", minutes=");
        builder.append(this.minutes);
        builder.append(", seconds=");
        // The seconds and the closing parenthesis are handed to MiscHelpers.appendAndBuild to
        // finish the string.
        return MiscHelpers.appendAndBuild(builder, this.seconds, ")");
    }
}
