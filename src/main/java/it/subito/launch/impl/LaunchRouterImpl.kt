/*
 * Builds the Intent that opens LaunchActivity, with the optional deep link as its data and any
 * supplied bundle entries copied into its extras.
 */
package it.subito.launch.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import navigation.LaunchRouter

class LaunchRouterImpl(private val context: Context) : LaunchRouter {

    override fun createIntent(
        notificationDeepLink: Uri?,
        questionUuid: Bundle?
    ): Intent =
        Intent(context, LaunchActivity::class.java)
            .apply {
                data = notificationDeepLink
                questionUuid?.let { putExtras(it) }
            }
}
