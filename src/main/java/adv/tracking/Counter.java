/*
 * Keeps a private int count, zero until changed, behind the Countable interface; getCount returns
 * its current value.
 */
package adv.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import counting.Countable;

@StabilityInferred(parameters = 0)
public final class Counter implements Countable {
    private int count;

    @Override
    public final void reset() {
        this.count++;
    }

    @Override
    public final int getCount() {
        return this.count;
    }
}
