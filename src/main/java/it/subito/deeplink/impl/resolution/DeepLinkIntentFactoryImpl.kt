/*
 * Turns a parsed DeepLink2 into an Android Intent by picking one of fourteen injected routers for
 * each variant and handing it the fields that variant carries. Most variants forward their uri and
 * origin unchanged. Some convert them to strings, some add identifiers or tokens, and a few pass
 * fixed flags or enum values instead. The main launch router serves eleven variants, each wrapped
 * in a different LaunchRequest type, while each remaining router serves one or two variants. The
 * class keeps no mutable state, so resolveIntent can be called any number of times in any order.
 */
package it.subito.deeplink.impl.resolution

import android.content.Intent
import app.auth.AuthIntentFactory
import app.billing.BillingInfoIntents
import it.subito.deeplink.impl.DeepLink2
import it.subito.calredor.api.FavoriteDeletedRelatedAdsRouter
import it.subito.calredor.api.FavoriteDeletedRelatedAdsRouter.TrackingData
import it.subito.login.api.AuthenticationSource
import it.subito.transactions.api.IntegrationEntryPoint
import app.launch.IntentFactory.LaunchRequest.ExternalLaunch.ExternalDeepLink
import app.launch.IntentFactory.LaunchRequest.AdLaunch
import app.launch.IntentFactory.LaunchRequest.AdLaunch.AdDeepLink
import app.launch.IntentFactory.LaunchRequest.AdLaunch.AdEditDeepLink
import app.launch.IntentFactory.LaunchRequest.AdLaunch.AdPromoteDeepLink
import app.launch.IntentFactory.LaunchRequest.InAppLaunch.InAppDeepLink
import app.launch.IntentFactory.LaunchRequest.ErrorLaunch.ErrorDeepLink
import app.launch.IntentFactory.LaunchRequest.ErrorLaunch.ErrorUri
import app.launch.IntentFactory.LaunchRequest.MessagingLaunch
import app.launch.IntentFactory.LaunchRequest.SharedLaunch.SharedDeepLink
import app.launch.IntentFactory.LaunchRequest.ReferralLaunch.ReferralDeepLink
import app.feed.item.SearchIntentProvider
import app.feed.item.SearchIntentProvider.SearchEntry.FromDeepLink
import app.analytics.UrlIntentFactory
import app.share.IntentProvider
import router.ShopsRouter
import tos.TermsOfServiceRouter
import app.transactions.integration.IntegrationIntentFactory
import router.UserProfileRouter

/**
 * All routers are constructor-injected and read-only, and the when branches below fix which router
 * each variant reaches.
 */
class DeepLinkIntentFactoryImpl(
    private val termsOfServiceRouter: TermsOfServiceRouter,
    private val billingInfoRouter: BillingInfoIntents,
    private val shopsRouter: ShopsRouter,
    private val settingsRouter: IntentProvider,
    private val deletionRouter: app.navigation.IntentFactory,
    private val adDetailRouter: app.intent.IntentFactory,
    private val mainRouter: app.launch.IntentFactory,
    private val favoriteDeletedRelatedAdsRouter: FavoriteDeletedRelatedAdsRouter,
    private val userProfileRouter: UserProfileRouter,
    private val listingRouter: SearchIntentProvider,
    private val transactionsRouter: IntegrationIntentFactory,
    private val accountActivationRouter: AuthIntentFactory,
    private val chromeCustomTabsRouter: navigation.links.IntentFactory,
    private val resetPasswordRouter: UrlIntentFactory,
) : IntentResolver {
    /**
     * Returns null for DeepLink2.None; every other case returns whatever its router builds.
     */
    override fun resolveIntent(deepLink: DeepLink2): Intent? {
        // The when is an expression with no else branch, so the compiler requires a branch for
        // every DeepLink2 subtype, and adding a subtype fails compilation until it is mapped here.
        return when (deepLink) {
            is DeepLink2.Main -> {
                // Main is launched as ErrorDeepLink, while DeepLink2.Error uses ErrorUri; both hand
                // uri and origin to the main router.
                mainRouter.toIntent(ErrorDeepLink(deepLink.uri, deepLink.origin))
            }

            is DeepLink2.Listing -> {
                // Listing is the only variant that also passes its adSearch, which is bundled with
                // uri and origin into a FromDeepLink search entry.
                val entry = FromDeepLink(deepLink.adSearch, deepLink.uri, deepLink.origin)
                listingRouter.createIntent(entry)
            }

            is DeepLink2.SolraNor -> {
                // SolraNor reaches the main router with the same uri and origin as Favorites,
                // SavedSearches and Suggested, and differs from them only in the LaunchRequest
                // wrapper chosen.
                mainRouter.toIntent(ExternalDeepLink(deepLink.uri, deepLink.origin))
            }

            is DeepLink2.Settings -> settingsRouter.createIntent(false)
            is DeepLink2.BillingInfo -> {
                val uri = deepLink.uri
                val origin = deepLink.origin
                billingInfoRouter.createIntent(uri, origin)
            }

            is DeepLink2.ChangePassword -> {
                // This builds the same settings intent as DeepLink2.Settings, but passes true
                // instead of false.
                settingsRouter.createIntent(true)
            }

            is DeepLink2.Deletion -> {
                // Only the deletion token is forwarded, and the deep link's uri and origin are not
                // used for this variant.
                deletionRouter.createIntentFor(deepLink.deletionToken)
            }

            is DeepLink2.TOS -> {
                val uri = deepLink.uri
                val origin = deepLink.origin
                termsOfServiceRouter.createIntent(uri, origin)
            }

            is DeepLink2.AdDetail -> {
                // The uri is passed as its string form and the origin through a safe call, so a
                // null origin reaches the router as null rather than as the text "null".
                adDetailRouter.createIntent(
                    deepLink.listId,
                    deepLink.uri.toString(),
                    deepLink.origin?.toString(),
                )
            }

            is DeepLink2.SyvoNex -> {
                mainRouter.toIntent(AdDeepLink(deepLink.uri, deepLink.origin))
            }

            is DeepLink2.AppsFlyerSyvoNex -> {
                // AdAppsFlyer carries no uri or origin, unlike the AdDeepLink used for SyvoNex.
                mainRouter.toIntent(AdLaunch.AdAppsFlyer)
            }

            is DeepLink2.Messaging -> {
                mainRouter.toIntent(MessagingLaunch)
            }

            is DeepLink2.Shops -> {
                shopsRouter.createDirectoryIntent()
            }

            is DeepLink2.Shop -> {
                shopsRouter.createDetailIntent(deepLink.shopId)
            }

            is DeepLink2.Favorites -> {
                mainRouter.toIntent(InAppDeepLink(deepLink.uri, deepLink.origin))
            }

            is DeepLink2.SavedSearches -> {
                mainRouter.toIntent(SharedDeepLink(deepLink.uri, deepLink.origin))
            }

            is DeepLink2.Suggested -> {
                mainRouter.toIntent(ReferralDeepLink(deepLink.uri, deepLink.origin))
            }

            is DeepLink2.Magazine,
            is DeepLink2.WebPage,
            -> {
                // Both variants share this branch and read uri from their common type. If building
                // the share intent returns null, the same uri is opened with a plain view intent,
                // so the branch then yields the view intent.
                chromeCustomTabsRouter.createShareIntentOrNull(deepLink.uri)
                    ?: chromeCustomTabsRouter.createViewIntent(deepLink.uri)
            }

            is DeepLink2.FavoriteDeletedRelated -> {
                // The three tracking fields are grouped into one TrackingData value, placed
                // between the related ad URNs and the uri.
                favoriteDeletedRelatedAdsRouter.createIntent(
                    deepLink.adTitle,
                    deepLink.adCategory,
                    deepLink.relatedAdsUrns,
                    TrackingData(
                        deepLink.transactionId,
                        deepLink.listName,
                        deepLink.itemId,
                    ),
                    deepLink.uri,
                    deepLink.origin,
                )
            }

            is DeepLink2.UserProfile -> {
                // This uses the same conversion as AdDetail, uri.toString() and a null-preserving
                // origin?.toString(), plus the user's id and username.
                userProfileRouter.createIntent(
                    deepLink.userId,
                    deepLink.username,
                    deepLink.uri.toString(),
                    deepLink.origin?.toString(),
                )
            }

            is DeepLink2.AdEdit -> {
                // Unlike AdPromote below, uri and origin come first here, followed by urn,
                // version, category and the edit-refuse flag.
                mainRouter.toIntent(
                    AdEditDeepLink(
                        deepLink.uri,
                        deepLink.origin,
                        deepLink.urn,
                        deepLink.version,
                        deepLink.category,
                        deepLink.isEditRefuse,
                    ),
                )
            }

            is DeepLink2.AdPromote -> {
                // In this constructor the urn comes before uri and origin.
                mainRouter.toIntent(AdPromoteDeepLink(deepLink.urn, deepLink.uri, deepLink.origin))
            }

            is DeepLink2.PhoneVerification -> {
                // The signup method and authentication source are fixed, so only token, userId and
                // email vary between phone-verification links.
                accountActivationRouter.buildAuthIntent(
                    token = deepLink.token,
                    userId = deepLink.userId,
                    email = deepLink.email,
                    signupMethod = AuthIntentFactory.SignupMethod.Email,
                    source = AuthenticationSource.DEFAULT,
                )
            }

            is DeepLink2.Transaction -> {
                // The uri travels as a string and is tagged with the DEEPLINK entry point, and the
                // trailing boolean is always false on this path.
                transactionsRouter.createIntent(deepLink.uri.toString(), IntegrationEntryPoint.DEEPLINK, false)
            }

            is DeepLink2.ResetPassword -> {
                // Only token and userId are forwarded, and the uri and origin are dropped.
                resetPasswordRouter.createIntent(deepLink.token, deepLink.userId)
            }

            is DeepLink2.Error -> {
                mainRouter.toIntent(ErrorUri(deepLink.uri, deepLink.origin))
            }

            is DeepLink2.None -> {
                null
            }
        }
    }
}
