/*
 * After an upload, deletes the given reports, but only when response.a() is null and the JSON from
 * response.c() has success set to true.
 */
package anr

import com.facebook.GraphRequest
import belvera.BelveRa
import crashreport.CrashReport
import org.json.JSONException
import app.holder.s_2

class ReportUploadCallback(@JvmField val validReports: List<CrashReport>) : GraphRequest.b {
    override fun b(response: s_2) {
        if (!BelveRa.isShielded(AnrReportSender::class.java)) {
            try {
                // When the success key is missing, getBoolean throws a JSONException. That
                // exception is ignored below, so the reports are left on disk.
                if (response.a() == null && response.c()?.getBoolean("success") == true) {
                    // delete all the processed reports
                    for (report in validReports) {
                        report.delete()
                    }
                }
            } catch (_: JSONException) {
                // Empty block to ignore exceptions
            } catch (ex: Throwable) {
                BelveRa.handleError(AnrReportSender::class.java, ex)
            }
        }
    }
}
