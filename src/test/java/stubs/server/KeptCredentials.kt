/*
 * Keeps the remembered login as one in-memory value. Each setter replaces kept, and clearing or
 * resetting sets it to null. Both getters return whatever it holds, which is null before any
 * login.
 */
package stubs.server

import it.subito.session.api.secret.Credentials
import session.credentials.CredentialsStore

/** The device's remembered login, in memory. */
class KeptCredentials : CredentialsStore {
    var kept: Credentials? = null
    override fun getCredentials() = kept
    override fun getStoredCredentials() = kept
    override fun setCredentials(credentials: Credentials) { kept = credentials }
    override fun clearCredentials() { kept = null }
    override fun saveUserPwd(user: Credentials.UserPwd) { kept = user }
    override fun resetCredentials() { kept = null }
}
