package app.campaigns

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import app.intent4.createBrowsableIntent
import app.intent4.filterExternalActivities
import app.intent4.queryActivities

/**
 * Returns null when none of the external browsable-intent handlers supports custom tabs.
 */
fun Context.findBrowserPackage(): String? {
    val packageManager = this.packageManager
    val browsableIntent = createBrowsableIntent(null)

    val activities = browsableIntent.queryActivities(packageManager).filterExternalActivities(this)

    // Query the packages in charge of the activities
    val packages = activities.map { it.activityInfo.packageName }

    return CustomTabsClient.getPackageName(
        this,
        packages,
        true // The default handler gets no priority over the other packages
    )
}
