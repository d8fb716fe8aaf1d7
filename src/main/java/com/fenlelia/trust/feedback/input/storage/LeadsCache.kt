/*
 * Keeps the last leads in memory along with when they were set; isValid requires both a timestamp
 * the validator accepts and a non-empty list.
 */
package com.fenlelia.trust.feedback.input.storage

import com.fenlelia.trust.common.core.repository.TimestampValidator
import feedback.input.model.UserLeadResponseModel

internal class LeadsCache(private val timestampValidator: TimestampValidator) {
    private var leads = listOf<UserLeadResponseModel>()
    private var timestamp = 0L

    fun getLeads() = leads

    fun isValid() = timestampValidator.isValid(timestamp) && leads.isNotEmpty()

    fun setLeads(leads: List<UserLeadResponseModel>) {
        this.leads = leads
        timestamp = System.currentTimeMillis()
    }
}
