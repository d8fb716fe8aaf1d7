package app.ad.params

import ads2.Ad
import app.adparams.AdAdvertiserPrivateBottomDependencies as AdParamsRepository
import search3.ZoneHolder
import toggles.addetail.AdParamsFeaturesToggle

/**
 * Item param mapper used to:
 * - Keep only the params enabled by [AdParamsFeaturesToggle]
 * - Remove default params given by [AdParamsRepository]
 * - Add the Zone when Geo type is ZoneHolder
 */
class AdParamsInteractor(
    private val adParamsFeaturesToggle: AdParamsFeaturesToggle,
    private val adParamDetailsRepository: AdParamsRepository,
) : ItemMapper {
    override fun map(ad: Ad): List<Pair<String, String?>> {
        val defaultParams =
            adParamDetailsRepository.getParamDetails(ad.category, ad.adType) + adParamDetailsRepository.getRequiredParams(ad.category, ad.adType)

        // The toggle config is read and cast once per image; a config of another type throws
        // ClassCastException.
        val featureParams = ad.features.filter {
            (adParamsFeaturesToggle.evaluate() as AdParamsFeaturesToggle.AdParamsFeaturesConfig)
                .defaultParams.contains(it.uri)
        }.let { featureParams ->
            // If any uriAlt is == "/mileage_scalar" then filter out the features with uriAlt == "/mileage"
            if (featureParams.any { it.uri == "/mileage_scalar" }) {
                // When both mileage entries exist, only the scalar one is kept.
                featureParams.filter { it.uri != "/mileage" }
            } else {
                featureParams
            }
        }.filterNot {
            // Params listed as defaults for the ad's category and type are dropped.
            defaultParams.contains(it.uri)
        }.map {
            it.label to it.displayValue
        }

        // A zone pair is appended last, and only for a ZoneHolder with a non-null zone.
        return ad.location
            .let { if (it is ZoneHolder) it.zone?.let { zone -> "Zona" to zone.displayValue } else null }
            .let { featureParams.plus(listOfNotNull(it)) }
    }
}
