/*
 * Immutable holder that pairs a value with a timestamp and its TimeUnit, with equality, hashing
 * and a readable string over all three fields.
 */
package app.rx3;

import app.rxhelpers.ObjectChecks;

import java.util.concurrent.TimeUnit;

public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // The unit goes through ObjectChecks.requireNonNull with a message before it is stored;
        // hashCode later calls unit.hashCode() with no null guard of its own.
        ObjectChecks.requireNonNull(unit, "unit is null");
        this.unit = unit;
    }

    public final long getTime() {
        return this.time;
    }

    public final T getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        // A null argument fails the instanceof test and yields false. The cast is raw, so Timed
        // objects with different type arguments are compared only by their contents.
        if (other instanceof Timed) {
            Timed timed = (Timed) other;
            if (ObjectChecks.areEqual(this.value, timed.value) && this.time == timed.time && ObjectChecks.areEqual(this.unit, timed.unit)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        T currentValue = this.value;
        // A null value adds 0 to the hash, so it stays usable for null payloads.
        int hashCode = currentValue != null ? currentValue.hashCode() : 0;
        long currentTime = this.time;
        return this.unit.hashCode() + ((((int) (currentTime ^ (currentTime >>> 31))) + (hashCode * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Timed[time=");
        builder.append(this.time);
        builder.append(", unit=");
        builder.append(this.unit);
        builder.append(", value=");
        return builder.append(this.value).append("]").toString();
    }
}
