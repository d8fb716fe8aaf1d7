/*
 * Limits a Material3 date picker: a day is selectable only before maxDateMillis, and a year only
 * up to and including maxYear.
 */
package it.subito.userdata.impl;

import androidx.compose.material3.SelectableDates;

public final class MaxDateSelectableDates implements SelectableDates {
    final long maxDateMillis;
    final int maxYear;

    MaxDateSelectableDates(long maxDateMillis, int maxYear) {
        this.maxDateMillis = maxDateMillis;
        this.maxYear = maxYear;
    }

    @Override // androidx.compose.material3.SelectableDates
    public boolean isSelectableDate(long utcTimeMillis) {
        // Strict bound: with maxDateMillis 1000, 999 is selectable and 1000 is not.
        return utcTimeMillis < this.maxDateMillis;
    }

    @Override // androidx.compose.material3.SelectableDates
    public boolean isSelectableYear(int year) {
        return year <= this.maxYear;
    }
}
