package app.externalservices.api

import ads2.Ad

/** The external-service campaigns an ad's detail links to. */
interface ExternalServicesInteractor {
    /** The ids of the ad's campaigns; empty hides the external-services block. */
    fun getCampaignIds(ad: Ad): List<Int>

    fun isValidLink(linkText: String, url: String): Boolean
}
