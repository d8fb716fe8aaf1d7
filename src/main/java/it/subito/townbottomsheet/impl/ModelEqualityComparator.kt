package it.subito.townbottomsheet.impl

import autocomplete.model.AutocompleteModel

class ModelEqualityComparator : Function2<AutocompleteModel, AutocompleteModel, Boolean> {

    override fun invoke(t1: AutocompleteModel, t2: AutocompleteModel): Boolean {
        // Item matching relies entirely on the models' equals.
        return t1 == t2
    }
}
