/*
 * Gets an ad's previous price from the oldPrice query parameter of its tracking deep link URL. It
 * returns null when the link is absent or malformed, or when it has no valid integer value for
 * that parameter.
 */
package it.subito.addetailgeneralinfo.impl

import app.event.Transformer
import it.subito.addetail.api.router.TrackingData
import java.net.MalformedURLException
import java.net.URL

class OldPriceUseCase : Transformer<TrackingData, Int?> {

    override fun transform(input: TrackingData): Int? {
        return parseOldPrice(input)
    }

    companion object {

        private const val OLD_PRICE_PARAM_KEY = "oldPrice"

        // Reads the old price from the query parameters of the deep link URL.
        private fun parseOldPrice(trackingData: TrackingData): Int? {
            val url = trackingData.deepLinkUrl
            return if (url != null) {
                val deeplink = try {
                    URL(url)
                } catch (exception: MalformedURLException) {
                    null
                }

                if (deeplink != null) {
                    // Splits the query on & and each pair on =, with no URL decoding. If the URL
                    // has no query, params stays null and the result is null.
                    val params = deeplink.query?.split("&")?.map {
                        it.split("=")
                    }
                    val oldPriceParam = params?.firstOrNull {
                        it[0] == OLD_PRICE_PARAM_KEY
                    }
                    // For ?oldPrice=1500&x=1 this gives 1500. A bare oldPrice, an empty value or a
                    // value such as 12.5 gives null, and only the first oldPrice entry is read.
                    oldPriceParam?.getOrNull(1)?.toIntOrNull()
                } else {
                    null
                }
            } else {
                null
            }
        }

    }

}
