/*
 * Models each kind of deep link as one subtype of a sealed hierarchy, so a single value names
 * exactly one target and handlers can branch over it with an exhaustive when. Every subtype stores
 * its Uri and a nullable origin Uri, but the base class exposes only uri. Extra fields carry what
 * a target needs, such as identifiers, tokens or a search. All subtypes are immutable data classes
 * compared by every field.
 */
package it.subito.deeplink.impl

import ads2.Category2
import android.net.Uri
import search3.AdSearch

/**
 * Because the class is sealed, adding a subtype makes every exhaustive when over DeepLink2 fail to
 * compile until it gets a branch.
 */
sealed class DeepLink2 {
    /**
     * Only uri is abstract; origin is declared separately in each subtype, so reading it needs a
     * cast or a when branch.
     */
    abstract val uri: Uri

    data class SolraNor(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    /**
     * version and category may be null, while isEditRefuse has no default and must be passed at
     * every construction.
     */
    data class AdEdit(
        val urn: String,
        val version: String?,
        val category: String?,
        val isEditRefuse: Boolean,
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class ChangePassword(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class SyvoNex(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class Deletion(
        val deletionToken: String,
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    /**
     * token and userId are non-null, but nothing here checks their content.
     */
    data class ResetPassword(
        val token: String,
        val userId: String,
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    /**
     * Unlike ResetPassword, this also holds an optional email.
     */
    data class PhoneVerification(
        val token: String,
        val userId: String,
        val email: String?,
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class AppsFlyerSyvoNex(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class TOS(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class BillingInfo(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class Magazine(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class AdPromote(
        val urn: String,
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class UserProfile(
        val userId: String,
        val username: String?,
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class WebPage(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class AdDetail(
        val listId: String,
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    /**
     * The search is held as an AdSearch object, so equality depends on how AdSearch compares.
     */
    data class Listing(
        val adSearch: AdSearch,
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class Settings(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class Messaging(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class Favorites(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class Transaction(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class SavedSearches(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class Main(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class Shops(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class Shop(
        val shopId: String,
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    /**
     * None and Error still require a uri, so even these outcomes keep the address they came from.
     */
    data class None(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    data class Error(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    /**
     * relatedAdsUrns may be empty; equality compares the list element by element along with every
     * other field.
     */
    data class FavoriteDeletedRelated(
        val adTitle: String,
        val adCategory: Category2,
        val relatedAdsUrns: List<String>,
        val transactionId: String,
        val listName: String,
        val itemId: String,
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

    /**
     * Like most subtypes, Suggested holds only uri and origin, so two instances differ only by
     * those.
     */
    data class Suggested(
        override val uri: Uri,
        val origin: Uri?
    ) : DeepLink2()

}
