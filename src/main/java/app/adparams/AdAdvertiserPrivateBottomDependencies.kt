package app.adparams

import ads2.AdType
import ads2.Category2

/** The params that the ad detail's param details block shows for an ad's category and type (their URIs). */
interface AdAdvertiserPrivateBottomDependencies {
    fun getParamDetails(category: Category2, adType: AdType): List<String>

    fun getRequiredParams(category: Category2, adType: AdType): List<String>
}
