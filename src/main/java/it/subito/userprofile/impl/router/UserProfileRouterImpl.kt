/*
 * Builds an explicit Intent for the user profile activity, named by a class string within the
 * given context's package. It carries the user id, user name, deep link and origin URL as string
 * extras.
 */
package it.subito.userprofile.impl.router

import router.UserProfileRouter
import android.content.Context
import android.content.Intent

class UserProfileRouterImpl(
    private val context: Context
) : UserProfileRouter {

    override fun createIntent(userId: String, userName: String?, deepLinkUrl: String?, originUrl: String?): Intent {
        return Intent().setClassName(context, USER_PROFILE_ACTIVITY).apply {
            this.putExtra("user_user_id", userId)
            // The nullable arguments are put as they are, so a null value still adds its key.
            this.putExtra("user_user_name", userName)
            this.putExtra("user_deep_link_url", deepLinkUrl)
            this.putExtra("user_origin_url", originUrl)
        }
    }
}

// UserProfileActivity is named by class while it is out of the build.
private const val USER_PROFILE_ACTIVITY = "it.subito.userprofile.impl.UserProfileActivity"
