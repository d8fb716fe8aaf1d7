package router

import android.content.Intent

/** Builds the intent that opens a screen taking no arguments (the credits screen: CreditsRouterImpl). */
interface IntentFactory {
    fun createIntent(): Intent
}
