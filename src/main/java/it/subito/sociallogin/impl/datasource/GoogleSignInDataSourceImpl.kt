/*
 * Gets a Google ID token through the Credential Manager and turns the result into Either. signIn
 * picks the server client ID from the sandbox flag, builds a Google ID option and a request, then
 * calls getCredential. toAuthOutcome then parses the returned custom credential. Failures from
 * getCredential and from parsing both end up as Left, so signIn does not throw.
 */
package it.subito.sociallogin.impl.datasource

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import app.core.Either

internal class GoogleSignInDataSourceImpl(private val sandbox: Boolean) : GoogleSignInDataSource {

    override suspend fun signIn(
        activity: Activity,
        filterByAuthorizedAccounts: Boolean
    ): Either<Throwable, GoogleIdTokenCredential> {

        val webServerClientId = if (sandbox) {
            SANDBOX_WEB_SERVER_CLIENT_ID
        } else {
            PROD_WEB_SERVER_CLIENT_ID
        }

        // One flag drives both settings. With true, only accounts already authorized for the app
        // are offered, and a single match may be picked without a prompt. With false, all accounts
        // are shown and nothing is auto-selected.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setServerClientId(webServerClientId)
            .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
            .setAutoSelectEnabled(filterByAuthorizedAccounts)
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        return try {
            // The manager is created inside try, so a failure here is also returned as Left.
            val credentialManager = CredentialManager.create(activity)
            val result = credentialManager.getCredential(
                activity,
                request
            )

            // Google ID tokens arrive as CustomCredential; any other credential class becomes
            // Left.
            when (val credential = result.credential) {
                is CustomCredential -> credential.toAuthOutcome()
                else -> Either.Left(IllegalStateException("Cannot handle non-custom credential"))
            }
        } catch (exception: Throwable) {
            // Catching Throwable turns cancellation, a missing credential and any other failure
            // into Left.
            Either.Left(exception)
        }
    }

    private fun CustomCredential.toAuthOutcome(): Either<Throwable, GoogleIdTokenCredential> {
        return when (type) {
            // Only the Google ID token type is parsed from the data bundle. Malformed data becomes
            // Left through GoogleIdTokenParsingException, and any other type string becomes Left
            // as well.
            GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL -> {
                try {
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(data)
                    Either.Right(googleIdTokenCredential)
                } catch (exception: GoogleIdTokenParsingException) {
                    Either.Left(exception)
                }
            }

            else -> Either.Left(IllegalStateException("Unknown custom credential type"))
        }
    }

    /**
     * signIn chooses between these two IDs using the constructor's sandbox flag.
     */
    private companion object {
        private const val SANDBOX_WEB_SERVER_CLIENT_ID =
            "YOUR_SANDBOX_WEB_CLIENT_ID.apps.googleusercontent.com"
        private const val PROD_WEB_SERVER_CLIENT_ID =
            "YOUR_PROD_WEB_CLIENT_ID.apps.googleusercontent.com"
    }
}
