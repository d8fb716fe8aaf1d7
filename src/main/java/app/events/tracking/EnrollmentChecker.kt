/*
 * Decides on each call whether this install counts as a beta tester, and if so tracks
 * BetaUserEnrolledEvent and sets a persistent flag. The toggle config must target the same major
 * and minor version as versionName. The current time must also fall strictly between the config's
 * start and end dates. Any failed check or parse simply returns without tracking.
 */
package app.events.tracking

import android.content.SharedPreferences
import ad.toggles.BetaTesterToggle
import app.activity.EnrollmentTask
import app.logging.Logs
import app.tracking.event.Tracker2
import feature.toggles.FeatureFlags
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EnrollmentChecker(
    private val toggle: BetaTesterToggle,
    private val tracker: Tracker2,
    private val prefs: SharedPreferences,
    private val versionName: String
) : EnrollmentTask {


    companion object {
        private val TAG = EnrollmentTask::class.simpleName

        /**
         * Groups one to three capture major, minor and patch, and an optional "-suffix" is
         * allowed, as in "5.12.3-beta".
         */
        private val VERSION_PATTERN = "^(\\d+)\\.(\\d+)\\.(\\d+)(-.+)?$".toRegex()

        private const val PREFS_USER_ENROLLED = "PREFS_USER_ENROLLED"
    }

    override fun checkEnrollment() {
        val config = FeatureFlags.get(toggle)
        // While the collection period is on, the stored flag does not skip the checks, so the
        // event can be tracked again on later calls.
        if (!config.collectionPeriodEnabled && prefs.getBoolean(PREFS_USER_ENROLLED, false)) {
            return
        }

        try {
            val toggleVersionName = config.targetVersionName
            // A string that does not match makes find return null and !! throw, which the catch
            // below turns into a logged return.
            val currentVersionMatchResult = VERSION_PATTERN.find(versionName)!!.destructured
            val currentVersionMajorMinorTriple = Pair(currentVersionMatchResult.component1(), currentVersionMatchResult.component2())
            val toggleVersionMatchResult = VERSION_PATTERN.find(toggleVersionName)!!.destructured
            val toggleVersionMajorMinorTriple = Pair(toggleVersionMatchResult.component1(), toggleVersionMatchResult.component2())
            // Only major and minor are compared: "5.12.3" against "5.12.0" continues, while
            // "5.13.0" returns.
            if (!(currentVersionMajorMinorTriple != toggleVersionMajorMinorTriple)) {
            } else {
                return
            }
        } catch (e: NullPointerException) {
            Logs.forest.info("$TAG: The toggle versionName parsing fails!")
            return
        }

        val startDateString = config.startDate
        val deadlineDateString = config.endDate
        // A missing start or end date ends the check without enrolling.
        if (startDateString == null || deadlineDateString == null) {
            return
        }

        try {
            // Dates are expected as day/month/four-digit year.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
            val startDate = dateFormat.parse(startDateString)
            val deadline = dateFormat.parse(deadlineDateString)

            val currentDate = Date()
            // Both bounds are exclusive, so the exact start or end instant does not enroll.
            if (!currentDate.after(startDate) || !currentDate.before(deadline)) {
                return
            }
        } catch (e: ParseException) {
            Logs.forest.info("$TAG: The toggle date parsing fails!")
            return
        }

        tracker.track(BetaUserEnrolledEvent())
        prefs.edit().putBoolean(PREFS_USER_ENROLLED, true).apply()
    }
}
