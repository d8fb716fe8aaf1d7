/*
 * Builds view intents for web links and sorts resolved activities by whether they belong to this
 * app. createBrowserChooser queries the activities that handle a bare http URI, collects the ones
 * belonging to this app or to the hard-coded package prefix, and excludes them from a chooser so
 * the link opens in an outside browser.
 */
package app.intent4

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build

fun List<ResolveInfo>.filterOwnActivities(context: Context): java.util.ArrayList<ResolveInfo> {
    return filterTo(arrayListOf()) {
        val packageName = it.activityInfo?.packageName
        // An entry counts as its own when its package equals the app's package or starts with the
        // fixed prefix; entries without activityInfo are dropped.
        packageName != null && (packageName.startsWith("com.example") || packageName == context.packageName)
    }
}

fun List<ResolveInfo>.filterExternalActivities(context: Context): java.util.ArrayList<ResolveInfo> {
    return filterTo(arrayListOf()) {
        val packageName = it.activityInfo?.packageName
        // The complement of filterOwnActivities, except that both drop entries without
        // activityInfo.
        packageName != null && !packageName.startsWith("com.example") && packageName != context.packageName
    }
}

fun Intent.queryActivities(packageManager: PackageManager): MutableList<ResolveInfo> {
    return packageManager.queryIntentActivities(this, 0)
}

fun Context.createBrowserChooser(uri: Uri?): Intent {
    val main = createBrowserIntent()

    // The selector makes resolution use the plain http intent, while the chosen activity still
    // receives the real uri.
    val base = Intent()
        .setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(uri)
        .apply { selector = main }

    // Every activity that can handle a plain browsable http link
    val activities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.queryIntentActivities(
            main,
            PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
        )
    } else {
        packageManager.queryIntentActivities(main, PackageManager.MATCH_ALL)
    }

    val exclude = activities
        .filterOwnActivities(this)
        .mapNotNull {
            val info = it.activityInfo ?: return@mapNotNull null
            ComponentName.createRelative(info.packageName, info.name)
        }
        .toTypedArray()

    // EXTRA_EXCLUDE_COMPONENTS hides this app's own handlers from the chooser list.
    return Intent
        .createChooser(base, getString(R.string.generic_activity_chooser_title))
        .putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, exclude)
}

private fun createBrowserIntent(): Intent {
    return Intent()
        .setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.fromParts("http", "", null))
}

/**
 * A null uri falls back to the same empty-host http URI used for querying.
 */
fun Context.createBrowsableIntent(uri: Uri?): Intent {
    return Intent()
        .setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(uri ?: Uri.fromParts("http", "", null))
}
