package router

import android.content.Intent

/** Opens a user's public profile, optionally for a deep link with the page it came from. */
interface UserProfileRouter {
    fun createIntent(userId: String, userName: String?, deepLinkUrl: String?, originUrl: String?): Intent
}
