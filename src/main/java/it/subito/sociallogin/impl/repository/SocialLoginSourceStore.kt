/*
 * Saves the socialName of the last provider under one fixed SharedPreferences key. A null provider
 * stores null, which SharedPreferences treats as removing the key.
 */
package it.subito.sociallogin.impl.repository

import android.content.SharedPreferences
import auth.signin.SocialLoginSourceStorage
import app.social.login.SocialProvider
import javax.inject.Inject

/**
 * Persistence of the last social login provider.
 */
class SocialLoginSourceStore @Inject constructor(
    private val preferences: SharedPreferences,
) : SocialLoginSourceStorage {

    override fun saveSocialLoginSource(provider: SocialProvider?) {
        // apply() commits in memory at once and writes to disk asynchronously.
        preferences.edit().putString(KEY_SOCIAL_LOGIN_SOURCE, provider?.socialName).apply()
    }

    companion object {
        private const val KEY_SOCIAL_LOGIN_SOURCE = "social_login_source"
    }
}
