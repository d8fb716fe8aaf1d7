/*
 * Chooses which parameter URIs apply to an ad from its category and type, and reads the lists
 * themselves from the feature toggle. Each method evaluates the toggle on every call, so the
 * result follows the toggle's current value. Any category or ad type not matched yields an empty
 * list.
 */
package app.adparams

import ads2.AdType
import ads2.Category2
import toggles.addetail.AdParamsFeaturesToggle

class AdParamsRepositoryImpl(
    private val adParamsFeaturesToggle: AdParamsFeaturesToggle
) : AdAdvertiserPrivateBottomDependencies {

    /**
     * Apartments and commercial premises take the full real-estate list for both sale and rent.
     * All other ad types get nothing.
     */
    override fun getParamDetails(category: Category2, adType: AdType) = when (category) {
        Category2.APPARTAMENTI,
        Category2.UFFICI_LOCALI_COMMERCIALI -> when (adType) {
            AdType.Sell,
            AdType.Rent -> adParamsFeaturesToggle
                .evaluate()
                .realEstateParams
            else -> emptyList()
        }
        // Villas take the same list minus "/last_floor". For example, a toggle list of two URIs,
        // one of them "/last_floor", comes back with one.
        Category2.VILLE_SINGOLE_SCHIERA -> when (adType) {
            AdType.Sell,
            AdType.Rent -> adParamsFeaturesToggle
                .evaluate()
                .realEstateParams
                .filter { it != "/last_floor" }
            else -> emptyList()
        }
        // Rooms and beds qualify only when rented, and a sale ad here yields an empty list.
        Category2.CAMERE_POSTI_LETTO -> when (adType) {
            AdType.Rent -> adParamsFeaturesToggle
                .evaluate()
                .realEstateParams
            else -> emptyList()
        }
        // Holiday homes only qualify as VacationRent, and "/furnished" is dropped.
        Category2.CASE_VACANZA -> when (adType) {
            AdType.VacationRent -> adParamsFeaturesToggle
                .evaluate()
                .realEstateParams
                .filter { it != "/furnished" }
            else -> emptyList()
        }
        else -> emptyList()

    }

    /**
     * Required params follow the same category and type rules as getParamDetails but return the
     * energy list. Unlike getParamDetails, villas share the apartment branch and nothing is
     * removed from the list.
     */
    override fun getRequiredParams(category: Category2, adType: AdType) = when (category) {
        Category2.APPARTAMENTI,
        Category2.UFFICI_LOCALI_COMMERCIALI,
        Category2.VILLE_SINGOLE_SCHIERA -> when (adType) {
            AdType.Sell,
            AdType.Rent -> adParamsFeaturesToggle
                .evaluate()
                .energyParams
            else -> emptyList()
        }
        // Rooms and beds again qualify only for Rent.
        Category2.CAMERE_POSTI_LETTO -> when (adType) {
            AdType.Rent -> adParamsFeaturesToggle
                .evaluate()
                .energyParams
            else -> emptyList()
        }
        // Holiday homes qualify only for VacationRent, and nothing is filtered out.
        Category2.CASE_VACANZA -> when (adType) {
            AdType.VacationRent -> adParamsFeaturesToggle
                .evaluate()
                .energyParams
            else -> emptyList()
        }
        else -> emptyList()
    }
}
