/*
 * Turns a category id, wrapped in Input, into whether it is enabled.
 */
package it.subito.categoryselection.impl

import app.event.Transformer

interface CategoryEnabledCheck : Transformer<CategoryEnabledCheck.Input, Boolean> {

    data class Input(val categoryId: String)
}
