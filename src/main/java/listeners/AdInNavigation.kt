package listeners

import android.content.Intent

/**
 * Navigation into ad insertion: which flow edits an existing ad, and the informative screens before it.
 */
interface AdInNavigation {

    /** The informative screens shown before an insertion. */
    enum class InformativeFlowType { MORE_PHOTOS, TUTTO_SUBITO }

    /** Where editing an ad goes: a screen of the app or a web page. */
    sealed class EditResult {
        data class OpenIntent(val intent: Intent) : EditResult()
        data class OpenUrl(val url: String) : EditResult()
    }

    fun resolveAdFlow(categoryId: String, urn: String, adn: String?, refuse: Boolean): EditResult
}
