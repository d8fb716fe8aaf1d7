/*
 * Lets ItemDateComparator act as a Comparator by unboxing its returned Number to the int that
 * compare needs.
 */
package app.sorting;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final ItemDateComparator function;

    public ComparatorAdapter(ItemDateComparator function) {
        this.function = function;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }
}
