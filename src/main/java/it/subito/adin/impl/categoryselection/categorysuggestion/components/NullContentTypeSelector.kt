/*
 * Selector that returns null as the content type for every item; one shared instance is exposed.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

class NullContentTypeSelector : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = null

    companion object {
        @JvmField
        val instance = NullContentTypeSelector()
    }
}
