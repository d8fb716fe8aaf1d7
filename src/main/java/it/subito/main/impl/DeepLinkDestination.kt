/*
 * Defines the closed set of places a deep link can open in the main screen, each tagged with a
 * fixed destinationName string.
 */
package it.subito.main.impl

/**
 * Being sealed, a when over destinations can be exhaustive without an else branch; destinationName
 * is set per subclass, so equal-typed instances always share it.
 */
sealed class DeepLinkDestination(val destinationName: String) {
    data class Home(
        val deepLink: String? = null,
    ) : DeepLinkDestination("home")

    data class Suggested(
        val deepLink: String? = null,
    ) : DeepLinkDestination("suggested")

    data class Favorites(
        val deepLink: String? = null
    ) : DeepLinkDestination("favorites")

    /**
     * Saved and Messaging are singletons because they carry no deep link or other data.
     */
    data object Saved : DeepLinkDestination("saved")
    data object Messaging : DeepLinkDestination("messaging")
    data class CalvoVia(
        val deepLink: String? = null,
    ) : DeepLinkDestination("ad_insertion")

    data class SavedSearches(val deepLink: String? = null) :
        DeepLinkDestination("saved_searches")

    /**
     * Every field has a default, so SyvoNex() is plain navigation with no flags, deep link or ad
     * data.
     */
    data class SyvoNex(
        val isFromAppsFlyerDeepLink: Boolean = false,
        val isFromPromoteDeepLink: Boolean = false,
        val isFromEditDeepLink: Boolean = false,
        val deepLink: String? = null,
        val urn: String? = null,
        val version: String? = null,
        val categoryId: String? = null,
        val isEditRefuse: Boolean = false
    ) : DeepLinkDestination("manage_ads")
}
