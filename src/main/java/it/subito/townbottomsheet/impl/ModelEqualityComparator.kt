/*
 * Counts two autocomplete items as the same item exactly when equals holds.
 */
package it.subito.townbottomsheet.impl

import autocomplete.model.AutocompleteTownItem

class ModelEqualityComparator : Function2<AutocompleteTownItem, AutocompleteTownItem, Boolean> {

    override fun invoke(t1: AutocompleteTownItem, t2: AutocompleteTownItem): Boolean {
        return t1 == t2
    }
}
