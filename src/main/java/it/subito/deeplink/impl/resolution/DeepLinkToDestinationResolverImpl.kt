/*
 * Maps an incoming deep-link Uri to a DeepLink2 destination. resolve first lets the UriResolver
 * rewrite the host and path, then sends http and https links to handleFixedUri and every other
 * scheme to the search handler. handleFixedUri matches the host against production or staging
 * names, picked by the environment toggle, and then matches the path, often against the
 * precompiled regexes. Links that match nothing end in createWebFallback, which logs and returns a
 * WebPage. Email click links go through the redirect handler and are fed back into resolve.
 */
package it.subito.deeplink.impl.resolution

import android.net.Uri
import ads2.Category2
import ads2.UrnUtils
import app.core.Either
import ad.toggles.EnvironmentToggle
import it.subito.toggles.NativeResetPasswordToggle
import it.subito.toggles.PhoneVerificationToggle
import it.subito.deeplink.impl.DeepLink2
import it.subito.deeplink.impl.search.resolver.SearchDeepLinkUriHandler
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import app.logging.Logs
import search3.AdSearch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.redirect.UrlRedirectHandler
import app.event.contains
import app.event.findAndGetGroupValues

/**
 * Holds only the injected collaborators and a set of regexes built once per instance, so calls
 * share no mutable state of their own.
 */
internal class DeepLinkToDestinationResolverImpl(
    private val searchDeepLinkUriHandler: SearchDeepLinkUriHandler,
    private val urlRedirectHandler: UrlRedirectHandler,
    private val deepLinkUriParserProxy: UriResolver,
    private val contextProvider: DispatcherProvider,
    private val phoneVerificationEnabled: PhoneVerificationToggle,
    private val resetPasswordNativeEnabled: NativeResetPasswordToggle,
    private val environmentToggle: EnvironmentToggle,
) : DeepLinkResolver {

    private val promoteRegex = Regex("/annunci/promuovi/(.*)")
    private val aiRegex = Regex("/ai(.*)")
    private val sellRegex = Regex("/vendere/?(.*)")
    /**
     * Needs a slash or hyphen, then at least five digits, then an optional ".htm" at the very end,
     * so "/bici-12345.htm" matches but "/bici-1234" does not.
     */
    private val adIdRegex = Regex("[/-](\\d{5,})(\\.htm|)$")
    /**
     * The lazy group stops at the first hyphen: "/shops/abc-def" yields "abc", while "/shops/abc"
     * has no hyphen and does not match.
     */
    private val shopRegex = Regex("/shops/(.*?)-")
    private val magazineRegex = Regex("/magazine(.*?)")
    /**
     * Matches only an empty path or a single "/".
     */
    private val rootRegex = Regex("^/?$")
    private val userRegex = Regex("/utente/(.*?)")
    private val transactionRegex = Regex("/transazioni/(.*?)")
    /**
     * Accepts ids like "R123_456": an R, digits, an underscore, digits, and nothing else.
     */
    private val adReferenceRegex = Regex("^R(\\d+)_(\\d+)$")
    private val userAdRegex = Regex("(?:annunciutente|annunciutente-mobile)/(.*?).htm")

    /**
     * All work runs on the default dispatcher, including the nested call made when an email click
     * link redirects.
     */
    override suspend fun resolve(uri: Uri, originUri: Uri?): DeepLink2 = withContext(contextProvider.defaultDispatcher) {
        val deepLinkUriParserResult = deepLinkUriParserProxy.resolve(uri)
        // A null parser result or a null host leaves uri unchanged; buildUpon keeps the scheme,
        // query and fragment of the original.
        val resolveUri = deepLinkUriParserResult?.host?.let {
            // The parser's host replaces the authority, and its path the path.
            uri.buildUpon().authority(deepLinkUriParserResult.host)
                .encodedPath(deepLinkUriParserResult.encodedPath)
                .build()
        } ?: uri
        // Non-web schemes go to search resolution with the resolved uri.
        when (resolveUri.scheme) {
            "http", "https" -> handleFixedUri(resolveUri, originUri)
            else -> resolveSearchDeepLink(resolveUri, originUri)
        }
    }

    /**
     * A Left result is logged with its logMessage and gives Error; a Right value is cast to
     * AdSearch and wrapped in a Listing with both uris.
     */
    private suspend fun resolveSearchDeepLink(uri: Uri, originUri: Uri?) = when (val searchDeeplink = searchDeepLinkUriHandler.handleUri(uri)) {
        is Either.Left -> {
            val message = "${uri.path} couldn't be resolved, failed with: ${searchDeeplink.value.logMessage}"
            Logs.logger.error(message)
            DeepLink2.Error(uri, originUri)
        }

        is Either.Right<*> -> DeepLink2.Listing(searchDeeplink.value as AdSearch, uri, originUri)
    }

    private suspend fun handleFixedUri(uri: Uri, originUri: Uri?): DeepLink2 {

        // Any toggle value other than exactly "production" selects the staging host names in every
        // branch below.
        val isProductionBuild = environmentToggle.evaluate() == "production"

        // Branches are tried in order and the first equal host wins; a null host matches none of
        // them and falls to the web fallback.
        return when (uri.host) {
            // A non-empty shop id wins; otherwise only the exact path "/shops" gives the shop
            // list, and anything else, such as "/shops/abc", falls back to the web page.
            if (isProductionBuild) "business.marketplace.example" else "business.staging-marketplace.example" -> {
                shopRegex
                    .findAndGetGroupValues(uri.path.orEmpty())
                    .firstOrNull()
                    ?.takeIf(String::isNotEmpty)
                    ?.let { encodedShopUserId -> DeepLink2.Shop(encodedShopUserId, uri, originUri) }
                    ?: if (uri.path == "/shops") {
                        DeepLink2.Shops(uri, originUri)
                    } else {
                        createWebFallback(uri, originUri)
                    }
            }

            if (isProductionBuild) "areariservata.marketplace.example" else "areariservata.staging-marketplace.example" -> {

                // Literal paths must match exactly, so a trailing slash or extra segment lands in
                // a regex branch or the fallback; regex branches are checked in their written
                // order.
                when (uri.path.orEmpty()) {
                    "/annunci" -> createAppsFlyerDeepLink(uri, originUri)
                    "/syvonex" -> createAppsFlyerDeepLink(uri, originUri)
                    "/messaggi" -> DeepLink2.Messaging(uri, originUri)
                    "/preferiti" -> DeepLink2.Favorites(uri, originUri)
                    "/ricerche" -> DeepLink2.SavedSearches(uri, originUri)
                    "/per-te" -> DeepLink2.Suggested(uri, originUri)
                    "/impostazioni" -> DeepLink2.Settings(uri, originUri)
                    "/impostazioni/dati-di-fatturazione" -> DeepLink2.BillingInfo(uri, originUri)
                    "/impostazioni/cambio-password" -> DeepLink2.ChangePassword(uri, originUri)
                    "/impostazioni/privacy/trattamento-dati-personali" -> DeepLink2.TOS(
                        uri,
                        originUri
                    )

                    "/impostazioni/eliminazione-utente/conferma-cancellazione" -> {
                        // The deletion link needs a non-empty code query parameter; without one
                        // the error is logged and the page opens on the web.
                        val deletionToken = uri.getQueryParameter("code")

                        if (deletionToken.isNullOrEmpty()) {
                            Logs.logger.error("Deletion token null")
                            createWebFallback(uri, originUri)
                        } else {
                            DeepLink2.Deletion(deletionToken, uri, originUri)
                        }
                    }

                    "/favorite-deleted-related" -> {
                        val title = uri.getQueryParameter("title")
                        val category = uri.getQueryParameter("category")
                        // Title and category must both be non-empty, and related-ads must be
                        // present too, or the link falls back to the web page.
                        if (category.isNullOrEmpty() || title.isNullOrEmpty()) {
                            createWebFallback(uri, originUri)
                        } else {
                            // related-ads is split on commas, so "a,b" gives two urns; the
                            // optional transaction, list name and item parameters default to empty
                            // strings.
                            uri.getQueryParameter("related-ads")?.let { relatedAdsParam ->
                                DeepLink2.FavoriteDeletedRelated(
                                    adTitle = title,
                                    adCategory = Category2.fromId(category),
                                    relatedAdsUrns = relatedAdsParam.split(","),
                                    transactionId = uri.getQueryParameter("transaction-id")
                                        .orEmpty(),
                                    listName = uri.getQueryParameter("list-name").orEmpty(),
                                    itemId = uri.getQueryParameter("item-id").orEmpty(),
                                    uri = uri,
                                    origin = originUri
                                )
                            } ?: createWebFallback(uri, originUri)
                        }
                    }

                    "/verifica-telefonica" -> {
                        val token = uri.getQueryParameter("token")
                        val userId = uri.getQueryParameter("user-id")
                        val contact = uri.getQueryParameter("email")


                        // The toggle is evaluated first; token and user-id are required, while the
                        // email contact may be null.
                        if (phoneVerificationEnabled.evaluate() && !token.isNullOrEmpty() && !userId.isNullOrEmpty()) {
                            DeepLink2.PhoneVerification(token, userId, contact, uri, originUri)
                        } else {
                            createWebFallback(uri, originUri)
                        }
                    }


                    /*
                     * Deeplink path looks like: /annunci/promuovi/<ad_id>
                     */
                    in promoteRegex -> promoteRegex.findAndGetGroupValues(uri.path.orEmpty())
                        .firstOrNull()
                        ?.takeUnless(String::isEmpty)
                        ?.let { id ->
                            DeepLink2.AdPromote(id, uri, originUri)
                        } ?: createWebFallback(uri, originUri)

                    /*
                     * Deeplink path looks like: /transazioni/<transaction>
                     */
                    in transactionRegex -> DeepLink2.Transaction(uri, originUri)

                    "/resetpsw" -> {
                        val tok = uri.getQueryParameter("tok")
                        val userId = uri.getQueryParameter("user_id")

                        // The native screen is used only with the toggle on and both tok and
                        // user_id non-empty.
                        if (resetPasswordNativeEnabled.evaluate()  && !tok.isNullOrEmpty() && !userId.isNullOrEmpty()) {
                            DeepLink2.ResetPassword(tok, userId, uri, originUri)
                        } else {
                            createWebFallback(uri, originUri)
                        }

                    }

                    else -> createWebFallback(uri, originUri)
                }
            }

            if (isProductionBuild) "www2.marketplace.example" else "www2.staging-marketplace.example" -> {
                // After the literal and root cases, any other path is tried as an ad detail link.
                when (uri.path.orEmpty()) {
                    "/account/syvonex" -> createAppsFlyerDeepLink(uri, originUri)

                    "/aif" -> DeepLink2.SolraNor(uri, originUri)

                    "/aif/edit" -> {
                        val id = uri.getQueryParameter("id")
                        // For "R123_456" the prefix is removed and the rest split on "_", giving
                        // adId "id:ad:123" and listId "456", with edit-refuse set.
                        if (id != null && id.matches(adReferenceRegex)) {
                            // id has the form R<adId>_<listId>
                            val idParts = id.removePrefix("R").split("_")
                            createAdDeepLink(uri = uri, originUri = originUri, adId = idParts.getOrNull(0)?.let { "id:ad:$it" }, listId = idParts.getOrNull(1), category = null, isEditRefuse = true)
                        } else {
                            // Any other id is turned into a list urn and passed as the ad id with
                            // no list id; a missing id ends in the web fallback inside
                            // createAdDeepLink.
                            createAdDeepLink(uri, originUri, id?.let(UrnUtils::toListUrn), null, null, isEditRefuse = false)
                        }
                    }

                    in rootRegex -> DeepLink2.Main(uri, originUri)

                    in aiRegex -> {
                        val imageUrn = uri.getQueryParameter("id")

                        // The id parameter is turned into a list urn for AdPromote; without it the
                        // page opens on the web.
                        if (imageUrn.isNullOrEmpty()) {
                            createWebFallback(uri, originUri)
                        } else {
                            DeepLink2.AdPromote(UrnUtils.toListUrn(imageUrn), uri, originUri)
                        }
                    }

                    else -> createAdIdDeepLink(uri, originUri)
                }
            }

            if (isProductionBuild) "inserimento.marketplace.example" else "inserimento.staging-marketplace.example" -> {
                // Only "/modifica" is an edit link; every other path on this host is tried as an
                // ad detail link.
                if (uri.path.orEmpty() == "/modifica") {
                    // The raw id gets the "id:ad:" prefix; version goes into the listId slot of
                    // createAdDeepLink, and edit-refuse is set only when entrypoint is exactly
                    // "EDIT_REFUSE".
                    val id = uri.getQueryParameter("id")?.let { "id:ad:$it" }
                    val version = uri.getQueryParameter("version")
                    val isEditRefuse =
                        uri.getQueryParameter("entrypoint") == "EDIT_REFUSE"
                    val category = uri.getQueryParameter("category")

                    createAdDeepLink(uri, originUri, id, version, category, isEditRefuse)
                } else {
                    createAdIdDeepLink(uri, originUri)
                }
            }

            // Three host names share this path table, and any path that no case matches is
            // resolved as a search listing rather than a web page.
            if (isProductionBuild) "www.marketplace.example" else "www.staging-marketplace.example",
            if (isProductionBuild) "marketplace.example" else "staging-marketplace.example",
            if (isProductionBuild) "m.marketplace.example" else "m.staging-marketplace.example" -> when (uri.path.orEmpty()) {
                in sellRegex -> DeepLink2.SolraNor(uri, originUri)
                in userRegex -> {
                    // For "/utente/abc" the segments are ["utente", "abc"]; dropping "utente"
                    // leaves "abc" as the user name, and the name query parameter travels with it.
                    val parts = uri.pathSegments.filter { it != "utente" }
                    val userName = parts.firstOrNull()
                    val uniqueName = uri.getQueryParameter("name")

                    if (userName.isNullOrEmpty()) {
                        createWebFallback(uri, originUri)
                    } else {
                        DeepLink2.UserProfile(userName, uniqueName, uri, originUri)
                    }
                }
                in userAdRegex -> userAdRegex
                    .findAndGetGroupValues(uri.path.orEmpty())
                    .firstOrNull()
                    ?.takeUnless { it.isEmpty() }
                    ?.let { userName -> DeepLink2.UserProfile(userName, null, uri, originUri) }
                    ?: createWebFallback(uri, originUri)

                in adIdRegex -> createAdIdDeepLink(uri, originUri)
                in magazineRegex -> DeepLink2.Magazine(uri, originUri)
                in rootRegex -> DeepLink2.Main(uri, originUri)
                else -> resolveSearchDeepLink(uri, originUri)
            }

            if (isProductionBuild) "click.email.marketplace.example" else "click.email.staging-marketplace.example" -> {
                // A string the HTTP url parser rejects returns the web fallback directly from
                // handleFixedUri.
                val url = uri.toString().toHttpUrlOrNull() ?: return createWebFallback(uri, originUri)

                // The redirect handler resolves the url, and its result is parsed back into an
                // Android Uri, with any parse exception turned into null.
                val resultUri = urlRedirectHandler
                    .resolve(url)
                    .let {
                        try {
                            Uri.parse(it.toString())
                        } catch (e: Exception) {
                            null
                        }
                    }

                // A redirect that ends at the same uri opens on the web; a different target goes
                // through the whole resolve again, including the parser step.
                if (resultUri == uri) {
                    createWebFallback(resultUri, originUri)
                } else {
                    Logs.logger.info("The url $url was redirected to $resultUri.")
                    resolve(resultUri!!, originUri)
                }
            }

            if (isProductionBuild) "promozioni.marketplace.example" else "promozioni.staging-marketplace.example",
            if (isProductionBuild) "assistenza.marketplace.example" else "assistenza.staging-marketplace.example",
            if (isProductionBuild) "info.marketplace.example" else "info.staging-marketplace.example" -> DeepLink2.WebPage(
                uri,
                originUri
            )

            // Links on this host resolve to None instead of a page or a web fallback.
            if (isProductionBuild) "marketplace.onelink.example" else "staging-marketplace.onelink.example" -> {
                DeepLink2.None(uri, originUri)
            }

            else -> createWebFallback(uri, originUri)
        }
    }

    /**
     * A non-empty af_deeplink selects AppsFlyerSyvoNex, and a missing or empty one gives plain
     * SyvoNex.
     */
    private fun createAppsFlyerDeepLink(uri: Uri, originUri: Uri?) = uri
        .getQueryParameter("af_deeplink")
        .takeIf { !it.isNullOrEmpty() }
        ?.let {
            DeepLink2.AppsFlyerSyvoNex(uri, originUri)
        } ?: DeepLink2.SyvoNex(uri, originUri)

    /**
     * Uses the first value found in the path by the ad id pattern as the ad id, or the web
     * fallback when the path has none.
     */
    private fun createAdIdDeepLink(uri: Uri, originUri: Uri?) =
        adIdRegex
            .findAndGetGroupValues(uri.path.orEmpty())
            .firstOrNull()
            ?.let {
                DeepLink2.AdDetail(it, uri, originUri)
            } ?: createWebFallback(uri, originUri)

    /**
     * Builds AdEdit only when adId is non-empty; a null or empty id ends in the web fallback,
     * whatever the other arguments are.
     */
    private fun createAdDeepLink(
        uri: Uri,
        originUri: Uri?,
        adId: String?,
        listId: String?,
        category: String?,
        isEditRefuse: Boolean
    ) = if (!adId.isNullOrEmpty()) {
        DeepLink2.AdEdit(adId, listId, category, isEditRefuse, uri, originUri)
    } else {
        createWebFallback(uri, originUri)
    }

    /**
     * Each fallback reports an exception with the same fixed message and no uri, and always
     * returns a WebPage for the given uri.
     */
    private fun createWebFallback(uri: Uri, originUri: Uri?): DeepLink2.WebPage {
        // log fallback of unresolved deeplinks
        val message = "Redirect on fallback web"
        Logs.logger.exception(DeepLinkNotResolvedException(message))
        return DeepLink2.WebPage(uri, originUri)
    }

    /**
     * Extends Throwable only so the fallback can be passed to the logger's exception call; it is
     * created but not thrown.
     */
    data class DeepLinkNotResolvedException(override val message: String) : Throwable()
}
