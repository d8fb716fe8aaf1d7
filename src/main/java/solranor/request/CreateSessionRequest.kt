package solranor.request

import elrizo.SolraNorErrors

class CreateSessionRequest : SessionRequest<SolraNorErrors>() {

    init {
        addBodyParam("4", "ch")
    }

    override fun getPath() = "api/v5/aij/create/0"

    /**
     * Returns null unless the first value for that key is a String.
     */
    fun getQueryParam(paramQs: String) = getQueryParams()[paramQs]?.run { first() as? String }
}
