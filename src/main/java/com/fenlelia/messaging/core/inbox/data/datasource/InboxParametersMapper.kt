/*
 * Builds the inbox list query map, always sending reverse and inclusive as "true" or "false", and
 * sending the paging keys only as a pair.
 */
package com.fenlelia.messaging.core.inbox.data.datasource

internal const val API_OPTION_NEXT = "next"
internal const val API_OPTION_REVERSE = "reverse"
internal const val API_OPTION_INCLUSIVE = "inclusive"

internal const val API_OPTION_PAGE_HASH = "pageHash"

class InboxParametersMapper {

    fun apply(
        pageHash: String? = null,
        next: Boolean? = null,
        reverse: Boolean,
        inclusive: Boolean,
    ): Map<String, String?> = mutableMapOf<String, String?>()
        .apply {
            set(API_OPTION_REVERSE, reverse.toString())
            set(API_OPTION_INCLUSIVE, inclusive.toString())
            // Both are required: pageHash "h" with next=true adds next=true and pageHash=h, but a
            // hash without next adds neither.
            if (pageHash != null && next != null) {
                set(API_OPTION_NEXT, next.toString())
                set(API_OPTION_PAGE_HASH, pageHash)
            }
        }
}
