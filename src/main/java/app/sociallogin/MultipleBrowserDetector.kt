/*
 * Checks whether more than one installed app can open a view intent for a scheme read from app
 * resources. Each match is turned into a package name. With two or more, a suspicious Facebook
 * login event is tracked when the tech events toggle is on. The answer does not depend on the
 * toggle.
 */
package app.sociallogin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.net.toUri
import app.social.login.SuspiciousFacebookLoginEvent
import app.sociallogin.api.BrowserChooserCheck
import app.tracking.event.Tracker2
import feature.toggles.FeatureFlags
import it.subito.resources.impl.AppResourcesProvider
import ad.toggles.TechEventsEnabledToggle

class MultipleBrowserDetector(
    private val sdkVersion: Int,
    private val context: Context,
    private val resourcesProvider: AppResourcesProvider,
    private val tracker: Tracker2,
    private val techEventsEnabledToggle: TechEventsEnabledToggle,
) : BrowserChooserCheck {
    override fun hasMultipleBrowsers(): Boolean {
        // The URI is the resource string followed by ://, so only handlers of that scheme match.
        val specificIntent =
            Intent(
                Intent.ACTION_VIEW,
                "${resourcesProvider.getString(2132018347)}://".toUri(),
            )

        // Android 13 and later take flags as ResolveInfoFlags, while older versions use the
        // deprecated int overload. Both keep only MATCH_DEFAULT_ONLY matches. Each match maps to
        // its activity, service or provider package, else to its own text.
        val packageNames =
            if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.queryIntentActivities(specificIntent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
                    .map { it.activityInfo?.packageName ?: it.serviceInfo?.packageName ?: it.providerInfo?.packageName ?: it.toString() }
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.queryIntentActivities(specificIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    .map { it.activityInfo?.packageName ?: it.serviceInfo?.packageName ?: it.providerInfo?.packageName ?: it.toString() }
            }

        if (packageNames.size > 1) {
            // The list's text form is cut to its first 99 characters before it goes into the
            // event.
            val packageNamesList = packageNames.toString().take(99)
            if (FeatureFlags[techEventsEnabledToggle]) {
                tracker.track(SuspiciousFacebookLoginEvent(packageNamesList))
            }
        }

        return packageNames.size > 1
    }
}
