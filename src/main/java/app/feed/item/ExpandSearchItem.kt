/*
 * Feed item carrying a search and a message, compared and hashed by both values.
 */
package app.feed.item

import search3.AdSearch

class ExpandSearchItem(val adSearch: AdSearch, val message: String) : ListItem2 {
    override fun equals(other: Any?) = when {
        this === other -> true
        // The is check also rejects null, and its smart cast lets the later branches read the
        // other item's fields.
        other !is ExpandSearchItem -> false
        adSearch != other.adSearch -> false
        message != other.message -> false
        else -> true
    }

    override fun hashCode(): Int = 31 * adSearch.hashCode() + message.hashCode()

    override fun toString() = "ExpandSearchItem(adSearch=$adSearch, message=$message)"
}
