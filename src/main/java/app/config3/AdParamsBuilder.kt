/*
 * Builds the flat map of targeting key-values sent with an ad request. It mixes fixed publisher
 * values, app state read from the injected providers (session, user check, orientation, deep link
 * URL, consent state, interstitial request count, night mode) and the optional search attributes.
 * Every entry goes through putSanitized, which skips nulls and swaps listed punctuation for
 * underscores. Entries land in one map in call order, so a later put for a key replaces an earlier
 * one. The destination decides page_type, is_adpage, item_shippable, quality_seal and the page
 * entry.
 */
package app.config3

import ad.targeting.TargetingAttributes
import adv.toggles.AdvSandboxToggle
import app.ads.Destination
import app.consent.ProgressSource
import app.login.navigation.UrlHandler
import app.model.info.NamedItem
import app.screen.orientation.ScreenOrientation
import app.toggle.NightModeProvider
import counting.Countable
import feature.toggles.FeatureFlags
import it.subito.cmp.impl.CmpProviderFactory
import session.credentials.SessionState

internal class AdParamsBuilder(
    private val sessionStatusProvider: SessionState,
    private val userInfoProvider: NamedItem,
    private val advSandboxEnabled: AdvSandboxToggle,
    private val versionName: String,
    private val orientationProvider: CmpProviderFactory,
    private val deepLinkUrlSession: UrlHandler,
    private val cmpInteractor: ProgressSource,
    private val interstitialAdvRequestsTracker: Countable,
    private val nightModeProvider: NightModeProvider,
) : RequestFactory {

    companion object {
        /**
         * Matches each character that putSanitized turns into '_'; for example "a=b (c)" becomes
         * "a_b _c_".
         */
        private val unsafeCharsPattern = Regex("[,\"'=!+#~;^()<>\\[\\]&]")

        // Puts the value with unsafe characters replaced by '_'; null values are skipped
        private fun MutableMap<String, String>.putSanitized(key: String, value: String?) {
            value?.let { put(key, value.replace(unsafeCharsPattern, "_")) }
        }
    }

    /**
     * With null targetingAttributes every attribute lookup yields null and is skipped, so only the
     * fixed, provider-based and destination-based entries are put.
     */
    override fun create(
        targetingAttributes: TargetingAttributes?,
        adFormat: String,
        page: Destination,
    ) = buildMap<String, String> {
        // Only the ad-detail destination counts as a detail page; any other destination is treated
        // as a results page.
        val isShowItemDetail = page is Destination.AdDetail

        putSanitized("country_code", "it")
        putSanitized("inventory_type", "classified")
        putSanitized("publisher", "it-example")
        putSanitized("supply_type", "app_phone_android")
        putSanitized("page_type", if (isShowItemDetail) "object" else "result")
        putSanitized("adformat", adFormat)
        putSanitized("app_version", versionName)
        putSanitized("sandbox", FeatureFlags.getValue(advSandboxEnabled).toInt().toString())
        putSanitized(
            "device-orientation",
            if (orientationProvider.get() == ScreenOrientation.LANDSCAPE) "landscape" else "portrait"
        )
        putSanitized("is_adpage", if (isShowItemDetail) "1" else "0")
        putSanitized("url", deepLinkUrlSession.getUrl())

        // Unauthenticated sessions get an empty user_type, which is still put because only nulls
        // are skipped; authenticated users are split by userInfoProvider.isValid().
        val profile = if (!sessionStatusProvider.isAuthenticated()) {
            ""
        } else if (userInfoProvider.isValid()) {
            "prouser"
        } else {
            "freeuser"
        }
        val searchTerm = targetingAttributes?.filterCustomText

        // Missing or blank search text gives "1", so "   " counts as empty here even though the
        // raw text is still sent as query_string.
        putSanitized("query_is_empty", if (searchTerm.isNullOrBlank()) "1" else "0")
        putSanitized("is_adpage", if (isShowItemDetail) "1" else "0")
        putSanitized("user_type", profile)
        putSanitized("macroCategory", targetingAttributes?.macroCategory)
        putSanitized("category", targetingAttributes?.category)
        putSanitized("region", targetingAttributes?.location)
        putSanitized("province", targetingAttributes?.city)
        putSanitized("town", targetingAttributes?.town)
        putSanitized("query_string", targetingAttributes?.filterCustomText)
        putSanitized("fuel", targetingAttributes?.fuel)
        putSanitized("emission", targetingAttributes?.pollution)
        putSanitized("transmission", targetingAttributes?.transmission)
        putSanitized("car_type", targetingAttributes?.vehicleType)
        putSanitized("brand", targetingAttributes?.brand)
        putSanitized("model", targetingAttributes?.model)
        putSanitized("km_from", targetingAttributes?.mileageFrom)
        putSanitized("km_to", targetingAttributes?.mileageTo)
        putSanitized("contract_type", targetingAttributes?.vacationType)
        putSanitized("fuel", targetingAttributes?.fuel)
        putSanitized("vehicle_status", targetingAttributes?.vehicleStatus)
        putSanitized("type", targetingAttributes?.category3)
        putSanitized("ad_type", targetingAttributes?.adType)

        putSanitized("room", targetingAttributes?.rooms)

        putSanitized("job_category", targetingAttributes?.jobCategory)
        putSanitized("work_level", targetingAttributes?.workLevel)
        putSanitized("degree", targetingAttributes?.degree)

        // A known shipping cost gives "yes" on any page; without one, detail pages put "no" and
        // other pages put an empty value.
        putSanitized(
            "item_shippable",
            when {
                targetingAttributes?.itemShippingCost != null -> "yes"
                isShowItemDetail -> "no"
                else -> ""
            }
        )

        // Detail pages send fenveTor as it is, while other pages turn fenveTorFlag into "si" or
        // "no" and send nothing when it is null.
        if (isShowItemDetail) {
            putSanitized("quality_seal", targetingAttributes?.fenveTor)
        } else {
            targetingAttributes?.fenveTorFlag?.let {
                putSanitized("quality_seal", if (it.toBoolean()) "si" else "no")
            }
        }

        putSanitized("cmp_consent", cmpInteractor.state.value)
        putSanitized("device_adv_id", "true")
        putSanitized("advertiser_id", targetingAttributes?.storeId)

        // A single year or price fills both ends of its range; the ranged values put below replace
        // either end when non-null, so year "2018" with yearTo "2020" yields year_from 2018 and
        // year_to 2020.
        targetingAttributes?.year?.let {
            putSanitized("year_from", it)
            putSanitized("year_to", it)
        }

        targetingAttributes?.price?.let {
            putSanitized("price_from", it)
            putSanitized("price_to", it)
        }

        putSanitized("year_from", targetingAttributes?.yearFrom)
        putSanitized("year_to", targetingAttributes?.yearTo)
        putSanitized("price_from", targetingAttributes?.priceFrom)
        putSanitized("price_to", targetingAttributes?.priceTo)

        putSanitized("user_pv", "empty")
        putSanitized("user_interstitialad", interstitialAdvRequestsTracker.getCount().toString())
        putSanitized("darkmode", if (nightModeProvider.isNightModeEnabled()) "1" else "0")

        (page as? Destination.Listing)?.pageNumber?.let {
            // Only listing destinations with a page number above zero add a page entry; zero or a
            // null number leaves it out.
            if (it > 0) {
                putSanitized("page", it.toString())
            }
        }
    }

}
