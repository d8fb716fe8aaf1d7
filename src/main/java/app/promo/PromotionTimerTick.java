/*
 * Holds an immutable countdown split into days, hours, minutes and seconds, with value equality
 * over all four fields. The constructor takes any int for each field, including negative values or
 * values beyond a normal clock range such as 75 minutes. Two ticks are equal only when every field
 * matches, and hashCode combines the same four fields, so equal ticks always hash alike.
 */
package app.promo;

import app.adin.MiscHelpers;

import org.jetbrains.annotations.NotNull;

public final class PromotionTimerTick {
    private final int days;
    private final int hours;
    private final int minutes;
    private final int seconds;

    public PromotionTimerTick(int days, int hours, int minutes, int seconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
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

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromotionTimerTick)) {
            return false;
        }
        PromotionTimerTick promotionTimerTick = (PromotionTimerTick) obj;
        return this.days == promotionTimerTick.days && this.hours == promotionTimerTick.hours && this.minutes == promotionTimerTick.minutes && this.seconds == promotionTimerTick.seconds;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so for (1, 2, 3, 4) this is
        // ((1*31+2)*31+3)*31+4 = 31810; the field order matters, since (4, 3, 2, 1) gives 122461
        // instead.
        return ((Integer.hashCode(this.days) * 31 + this.hours) * 31 + this.minutes) * 31 + Integer.hashCode(this.seconds);
    }

    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("PromotionTimerTick(days=").append(this.days).append(", hours=").append(this.hours).append(", minutes=").append(this.minutes).append(", seconds=");
        // The seconds value and the closing parenthesis are handed to MiscHelpers.appendAndBuild,
        // which produces the final text.
        return MiscHelpers.appendAndBuild(builder, this.seconds, ")");
    }
}
