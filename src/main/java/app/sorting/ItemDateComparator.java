package app.sorting;

import java.util.Date;

import kotlin.jvm.functions.Function2;

import savedsearches.api.SavedSearch;

/**
 * Orders saved searches newest first, falling back to the search id when dates are equal.
 */
public final class ItemDateComparator implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        SavedSearch lhs = (SavedSearch) first;
        SavedSearch rhs = (SavedSearch) second;
        Date lhsUpdateDate = lhs.getUpdateDate();
        Date rhsUpdateDate = rhs.getUpdateDate();

        String lhsSearchId = lhs.getSearchId();
        String rhsSearchId = rhs.getSearchId();

        int comparisonByDate;
        // Comparing rhs to lhs sorts newer dates first. A null date on either side counts as a
        // tie, so ordering then falls to the ids.
        if (rhsUpdateDate != null && lhsUpdateDate != null) {
            comparisonByDate = rhsUpdateDate.compareTo(lhsUpdateDate);
        } else {
            comparisonByDate = 0;
        }

        // Ids are compared only when dates tie and both ids are non-null, and they are reversed
        // too: with equal dates, id "b" sorts before "a".
        return comparisonByDate == 0 && lhsSearchId != null && rhsSearchId != null
                ? rhsSearchId.compareTo(lhsSearchId)
                : comparisonByDate;
    }
}
