/*
 * Session request to the form endpoint, parsed into SolraNorStatelessContext. It clears a
 * clearable cookie jar when created, and passes session ids on only when built with trackSession
 * true.
 */
package solranor.request

import elrizo.SolraNorStatelessContext
import com.franmontiel.persistentcookiejar.ClearableCookieJar

 class FormRequest internal constructor(private val trackSession: Boolean) : SessionRequest<SolraNorStatelessContext>(SolraNorStatelessContext::class.java) {

    override fun getPath() = "api/v5/aij/form/0"

    override fun onCreate() {
        (getCookieJar() as? ClearableCookieJar)?.clear()
    }

    override fun trackSessionId(sessionId: String) {
        // With trackSession false, no NewSession event is posted for this request.
        if (trackSession) super.trackSessionId(sessionId)
    }

    override fun setSessionId(sessionId: String) {
        if (trackSession) super.setSessionId(sessionId)
    }
}
