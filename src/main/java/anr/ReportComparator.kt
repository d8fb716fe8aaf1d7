/*
 * Orders crash reports by CrashReport.compareWith. It treats two reports as equal (0) when the
 * sender is shielded or when the comparison throws.
 */
package anr

import belvera.BelveRa
import crashreport.CrashReport

class ReportComparator : Comparator<CrashReport> {
    override fun compare(o1: CrashReport, o2: CrashReport): Int {
        var result = 0
        if (!BelveRa.isShielded(AnrReportSender::class.java)) {
            try {
                result = o1.compareWith(o2)
            } catch (ex: Throwable) {
                BelveRa.handleError(AnrReportSender::class.java, ex)
            }
        }
        return result
    }
}
