/*
 * Adapts SecretStore to the CredentialsStore interface by mapping each call to one of two
 * properties: the current credentials, and the backup slot that saveUserPwd fills,
 * getStoredCredentials reads and resetCredentials empties. Clearing the current credentials leaves
 * the backup untouched.
 */
package session2

import it.subito.session.api.secret.Credentials
import session.credentials.CredentialsStore
import app.session.storage.SecretStore

class SecretCredentialsAdapter(
    private val secretStore: SecretStore,
) : CredentialsStore {
    override fun getCredentials(): Credentials? = secretStore.credentials

    override fun getStoredCredentials(): Credentials? = secretStore.backupCredentials

    override fun setCredentials(credentials: Credentials) {
        secretStore.credentials = credentials
    }

    override fun clearCredentials() {
        secretStore.credentials = null
    }

    override fun saveUserPwd(credentials: Credentials.UserPwd) {
        secretStore.backupCredentials = credentials
    }

    override fun resetCredentials() {
        secretStore.backupCredentials = null
    }
}
