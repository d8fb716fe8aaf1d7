package it.subito.textualreview.impl

// Every list item gets the same (null) content type.
internal object NullContentType : (Any?) -> Any? {
    /**
     * Returning one shared type lets the lazy list reuse any item's slot.
     */
    override fun invoke(item: Any?): Any? = null
}
