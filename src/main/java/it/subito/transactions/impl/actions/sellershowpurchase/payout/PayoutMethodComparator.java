/*
 * Compares two items so that any PayoutMethodItem.Existing with isDefault true sorts ahead.
 * Anything else, including items that are not Existing, counts as not default.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders default payout methods first.
public final class PayoutMethodComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        boolean secondIsDefault;
        if ((b instanceof PayoutMethodItem.Existing) && ((PayoutMethodItem.Existing) b).isDefault()) {
            secondIsDefault = true;
        } else {
            secondIsDefault = false;
        }
        // If a is default: when b is also default the result is 0, otherwise compareValues(false,
        // true) gives -1 and a goes first. If a is not default: a default b gives 1, otherwise 0,
        // so equal items keep their order in a stable sort.
        if ((a instanceof PayoutMethodItem.Existing) && ((PayoutMethodItem.Existing) a).isDefault()) {
            return ComparisonsKt.compareValues(Boolean.valueOf(secondIsDefault), Boolean.TRUE);
        }
        return ComparisonsKt.compareValues(Boolean.valueOf(secondIsDefault), Boolean.FALSE);
    }
}
