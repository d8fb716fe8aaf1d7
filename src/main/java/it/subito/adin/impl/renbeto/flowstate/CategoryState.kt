/*
 * Exposes the flow's category, a setter for it, and a selected flag.
 */
package it.subito.adin.impl.renbeto.flowstate

import it.subito.adin.impl.core.categorymodel.AdInCategory

interface CategoryState {

    val category: AdInCategory

    fun setCategory(category: AdInCategory)

    val isCategorySelected: Boolean
}
