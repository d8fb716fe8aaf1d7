/*
 * Uploads saved ANR reports and starts the monitor, at most once per process. enable is
 * synchronized and guarded by initialized. Only the first call that passes the shield check sends
 * pending reports, when D_2.e() returns true, and then calls AnrMonitor.startMonitoring.
 * sendReports reads report files from the report directory, keeps the valid ones and sorts them
 * with ReportComparator. It posts at most five of them and hands those same reports to
 * ReportUploadCallback, which deletes them after a successful response.
 */
package anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.tasks.SdkPreferences
import belvera.BelveRa
import crashreport.CrashReport
import crashreport.CrashReportUtils
import crashreport.ReportFileFilter
import org.json.JSONArray
import app.holder.D_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportSender {
    private const val MAX_REPORTS_LOAD = 5
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun enable() {
        if (BelveRa.isShielded(AnrReportSender::class.java)) {
            return
        }

        try {
            // getAndSet sets the flag before any work is done, so later calls return here even if
            // the first call failed partway through.
            if (initialized.getAndSet(true)) {
                return
            }

            if (D_2.e()) {
                sendReports()
            }

            AnrMonitor.startMonitoring()
        } catch (failure: Throwable) {
            BelveRa.handleError(AnrReportSender::class.java, failure)
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun sendReports() {
        if (BelveRa.isShielded(AnrReportSender::class.java)) {
            return
        }

        try {
            // For an opted-out user, no report is read or posted.
            if (SdkPreferences.isOptedOut()) {
                return
            }

            val reportsDirectory = CrashReportUtils.getReportDirectory()
            // get the filtered list of report files
            var reportFiles = reportsDirectory?.listFiles(ReportFileFilter(0))
            // listFiles returns null for a missing or unreadable directory, and the safe call also
            // gives null when there is no directory. Using an empty array lets the rest of the
            // code run with zero reports.
            if (reportFiles == null) {
                reportFiles = arrayOf()
            }

            // extract into CrashReport objects
            val validReports = ArrayList<CrashReport>(reportFiles.size)
            for (file in reportFiles) {
                validReports.add(CrashReport(file))
            }

            // filter out invalid reports
            val filteredReports = validReports.filter(CrashReport::isValid)
            // order the reports
            val reports = filteredReports.sortedWith(ReportComparator())

            // now constructs the json array
            val reportsArray = JSONArray()
            // Caps the upload at MAX_REPORTS_LOAD. With 8 valid reports, indices 0 to 4 are sent,
            // which are the first five in comparator order. With zero reports, an empty array is
            // still posted.
            val maxReports = min(reports.size, MAX_REPORTS_LOAD)
            for (index in 0 until maxReports) {
                reportsArray.put(reports[index])
            }

            // post the request
            val callback = ReportUploadCallback(reports.take(maxReports))
            CrashReportUtils.postReports("anr_reports", reportsArray, callback)
        } catch (failure: Throwable) {
            BelveRa.handleError(AnrReportSender::class.java, failure)
        }
    }
}
