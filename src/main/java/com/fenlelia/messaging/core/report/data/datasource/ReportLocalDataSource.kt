/*
 * Caches report reason lists in SharedPreferences as Gson JSON, with one entry per locale so each
 * locale is stored and read on its own.
 */
package com.fenlelia.messaging.core.report.data.datasource

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenlelia.messaging.core.report.data.model.ReportReasonList
import com.google.gson.Gson

class ReportLocalDataSource(
  private val sharedPreferences: SharedPreferences,
  private val gson: Gson,
) {

  fun getReportReasons(locale: String): ReportReasonList? {
    val savedReportReasons: String? = sharedPreferences.getString(REPORT_REASONS_KEY + "-" + locale, "")
    // Any parse failure is caught by runCatching and returned as null, which callers treat the
    // same as having no cached list.
    return runCatching<ReportReasonList?> { gson.fromJson(savedReportReasons, ReportReasonList::class.java) }.getOrNull()
  }

  /**
   * Overwrites any earlier entry for the same locale.
   */
  fun saveReportReasons(locale: String, reportReasonList: ReportReasonList) {
    sharedPreferences.edit {
      putString(REPORT_REASONS_KEY + "-" + locale, gson.toJson(reportReasonList))
    }
  }

  companion object {
    private const val REPORT_REASONS_KEY = "SharedPreferencesReportReasons"
  }
}
