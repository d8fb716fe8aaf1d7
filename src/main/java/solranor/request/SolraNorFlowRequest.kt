/*
 * Requests the ad insert form config with ch=4 and parses it into SolraNorForm.
 */
package solranor.request

import elrizo.SolraNorForm
import app.network2.ResponseWrapper

class SolraNorFlowRequest : SessionRequest<SolraNorForm>(SolraNorForm::class.java) {

    init {
        setQueryParam("ch", "4")
    }

    override val prefix = "adinsertflow"

    override fun getCacheDuration() = -1L

    override fun getPath() = "api/v5/config/aiform.js"

    /**
     * The cache key starts with "adinsertflow", followed by the query params and the pro flag.
     */
    override fun getCacheKey() = buildCacheKey()

    override fun parseResponse(response: ResponseWrapper): SolraNorForm {
        return super.parseResponse(response).also {
            // Edit mode is turned on when the "action" request param contains "edit".
            if (requestParams?.get("action")?.contains("edit") == true) {
                it.enableEditMode(true)
            }
        }
    }
}
