/*
 * Orders Report objects by delegating each comparison to Report.compareReport.
 */
package app.report

import java.util.Comparator

class ReportComparator : Comparator<Report> {
    override fun compare(report: Report, other: Report): Int = report.compareReport(other)
}
