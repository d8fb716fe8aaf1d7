/*
 * Maps a list index to a content type by applying the given function to the option at that index.
 */
package it.subito.promote.impl.talvitec.packages

import it.subito.promote.api.model.PaidOption

internal class IndexedContentTypeMapper(
    private val contentType: (PaidOption) -> Any?,
    private val items: List<PaidOption>,
) : (Int) -> Any? {

    override fun invoke(
        index: Int,
    ): Any? = contentType(items[index])
}
