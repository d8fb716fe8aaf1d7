package solranor.request

import elrizo.SolraNorErrors

class CreateSessionRequest : SessionRequest<SolraNorErrors>() {

    init {
        addBodyParam("4", "ch")
    }

    override fun getPath() = "api/v5/aij/create/0"

    /**
     * The first value sent under the field's key (the step values are body params); null unless it is a String.
     */
    fun getQueryParam(paramQs: String) = getBodyParams()[paramQs]?.run { first() as? String }
}
