/*
 * Handles the reply to a version request by saving the downloaded version and location version in
 * the activity's preferences. When the main version differs from the stored one, it resets
 * AdinConfig and wipes both cache directories. It then asks BaseActivity to load content, passing
 * whether the location version changed. A failure does nothing, so nothing is stored or loaded.
 */
package it.subito.adin.legacy.impl.activities

import app.adin.config.AdinConfig
import app.solranor.model.VersionInfo
import app.network2.RequestListener

class CacheVersionCallback(
    private val activity: BaseActivity
) : RequestListener<VersionInfo> {

    override fun onSuccess(response: VersionInfo) {
        with(activity.preferences) {
            // Both old values are read before the edit below overwrites them. A missing key reads
            // as "0.0", so a first reply differs unless it also carries "0.0".
            val currentVersion = getString("KEY_VERSION", "0.0")
            val currentLocationVersion = getString("KEY_LOCATION_VERSION", "0.0")
            val downloadVersion = response.version
            val downloadLocationVersion = response.locationVersion
            edit().putString("KEY_VERSION", downloadVersion)
                .putString("KEY_LOCATION_VERSION", downloadLocationVersion)
                .apply()
            if (currentVersion != downloadVersion) {
                // version changed, clear caches
                AdinConfig.reset()
                // Each directory is deleted in its own try block, so a failure on the internal
                // cache still lets the external one be tried. Any error is swallowed.
                try {
                    activity.cacheDir.deleteRecursively()
                } catch (exc: Exception) {
                }
                try {
                    activity.externalCacheDir?.deleteRecursively()
                } catch (exc: Exception) {
                }
            }
            // This runs whether or not the caches were cleared. The flag is true only when the
            // location versions differ, e.g. stored "1.2" and downloaded "1.3".
            BaseActivity.loadContent(activity, currentLocationVersion != downloadLocationVersion)
        }
    }

    override fun onFailure(errorCode: Int) {}
}
