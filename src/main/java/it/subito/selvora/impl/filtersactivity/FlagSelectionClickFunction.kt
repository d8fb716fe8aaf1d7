/*
 * Stateless function object that wraps a filter row item in a FlagSelectionClick intent, usable
 * wherever such a one-argument function is expected.
 */
package it.subito.selvora.impl.filtersactivity

import ads.labels.FilterOptionFiltersRowItem
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.FlagSelectionClick

object FlagSelectionClickFunction : Function1<FilterOptionFiltersRowItem, FlagSelectionClick> {

    override fun invoke(p1: FilterOptionFiltersRowItem): FlagSelectionClick {
        return FlagSelectionClick(
            item = p1
        )
    }
}
