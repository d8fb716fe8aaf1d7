/*
 * Contract for getting a Google ID token credential from an Activity, returned as Either instead
 * of thrown.
 */
package it.subito.sociallogin.impl.datasource

import android.app.Activity
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import app.core.Either

interface GoogleSignInDataSource {
    suspend fun signIn(
        activity: Activity,
        filterByAuthorizedAccounts: Boolean
    ): Either<Throwable, GoogleIdTokenCredential>
}
