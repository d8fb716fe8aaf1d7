/*
 * Persists two credential sets, a token and an email in SharedPreferences, with keys and values
 * both AES-encrypted and Base64-encoded as text. Each preference key is the encrypted form of a
 * fixed name, computed lazily. Earlier data is only found again while encrypting a name keeps
 * yielding the same text. Construction first rewrites both credential entries into the current
 * JSON shape and strips quotes from the stored user id. After that, the getters and setters map
 * onto four entries through readEncrypted and writeEncrypted.
 */
package app.session.storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import it.subito.session.api.secret.Credentials
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class CredentialStore(
    context: Context,
    private val preferences: SharedPreferences,
    private val json: Json,
) : SecretStore {

    /** The key to store the registration credentials. */
    private val registrationCredentialsKey by lazy {
        encrypt("DefaultLoginManager.registration.credentials")
    }

    /** The key to store the login credentials. */
    private val loginKey by lazy {
        encrypt("DefaultLoginManager.login")
    }

    /** The key for the tracking id of the logged in user. */
    private val trackingIdKey by lazy { encrypt("DefaultLoginManager.tracking_id") }

    /** The key for the id of the logged in user. */
    private val userIdKey by lazy { encrypt("DefaultLoginManager.user_id") }

    /**
     * Decoded from a Base64 string resource on first use. Every encrypt and readEncrypted call
     * goes through it, including the lazy key names.
     */
    private val cipherKey by lazy {
        val anchor = context.getString(R.string.cipher_key_anchor)
        SecretKeySpec(Base64.decode(anchor, Base64.DEFAULT), "AES")
    }

    /**
     * Runs on every construction and writes synchronously, so the migration is complete before any
     * getter is called. A stored value that fails to decrypt makes construction throw.
     */
    init {
        // Migrate stored credentials to the current structure.
        storeJsonPreference(loginKey)
        storeJsonPreference(registrationCredentialsKey)

        // Strip quotes left in the stored user id.
        readEncrypted(userIdKey)?.replace("\"", "")?.let {
            writeEncrypted(userIdKey, it)
        }
    }

    private fun encrypt(value: String): String {
        try {
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.ENCRYPT_MODE, cipherKey)
            val encrypted = cipher.doFinal(value.toByteArray())
            return Base64.encodeToString(encrypted, Base64.URL_SAFE or Base64.NO_WRAP)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns null only when nothing is stored. Text that fails Base64 decoding or decryption is
     * rethrown as RuntimeException rather than treated as missing.
     */
    private fun readEncrypted(key: String): String? {
        return preferences.getString(key, null)?.let {
            try {
                val cipher = Cipher.getInstance("AES")
                cipher.init(Cipher.DECRYPT_MODE, cipherKey)
                val decrypted = cipher.doFinal(Base64.decode(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP))
                String(decrypted)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Only text that doesn't decode as Credentials maps to null; decryption failures from
     * readEncrypted still propagate.
     */
    private fun readCredentials(keyValue: String): Credentials? {
        return readEncrypted(keyValue)?.let { text ->
            try {
                json.decodeFromString(Credentials.serializer(), text)
            } catch (e: SerializationException) {
                // Credentials stored in an incompatible format are treated as missing.
                null
            }
        }
    }

    /**
     * A null value passes null to putString, which removes the entry. commit writes synchronously
     * on the calling thread.
     */
    private fun writeEncrypted(key: String, value: String?) {
        val encrypted = value?.let(::encrypt)
        preferences.edit().putString(key, encrypted).commit()
    }

    override fun setCredentials(credentials: Credentials?) {
        writeEncrypted(
            key = registrationCredentialsKey,
            value = credentials?.let { json.encodeToString(Credentials.serializer(), it) }
        )
    }

    override fun getCredentials(): Credentials? = readCredentials(registrationCredentialsKey)

    override fun setBackupCredentials(credentials: Credentials?) {
        writeEncrypted(
            key = loginKey,
            value = credentials?.let { json.encodeToString(Credentials.serializer(), it) }
        )
    }

    override fun getBackupCredentials(): Credentials? = readCredentials(loginKey)

    /**
     * The token lives under the user-id entry, the one cleaned of quotes on construction; the
     * email uses the tracking-id entry.
     */
    override fun getToken(): String? = readEncrypted(userIdKey)

    override fun setToken(id: String?) = writeEncrypted(userIdKey, id)

    override fun getEmail(): String? = readEncrypted(trackingIdKey)

    override fun setEmail(email: String?) = writeEncrypted(trackingIdKey, email)

    /**
     * Reparses the stored text as generic JSON. An object gets missing password and type fields
     * filled in and is written back. No text, non-object JSON or unparsable text clears the entry.
     * Example: {"email":"a","type":null} is saved with type userpwd and an added password field.
     */
    private fun storeJsonPreference(key: String) {
        val currentData = readEncrypted(key)
        val storedPassword = try {
            currentData
                ?.let { json.decodeFromString(JsonElement.serializer(), it) as? JsonObject }
        } catch (e: Exception) {
            null
        }
        if (storedPassword != null) {
            val output = storedPassword.toMutableMap().apply {
                putDefaultFalse("password", JsonPrimitive(""))
                putDefaultFalse("type", JsonPrimitive("userpwd"))
            }
            writeEncrypted(key, json.encodeToString(JsonElement.serializer(), JsonObject(output)))
        } else {
            writeEncrypted(key, null)
        }
    }

    /**
     * Replaces only absent or JSON-null values, so any password or type already present is kept
     * unchanged.
     */
    private fun MutableMap<String, JsonElement>.putDefaultFalse(key: String, value: JsonPrimitive) {
        if (this[key] == null || this[key] is JsonNull) {
            remove(key)
            put(key, value)
        }
    }
}
