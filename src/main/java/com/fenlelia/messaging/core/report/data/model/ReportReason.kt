/*
 * Domain reason entry that holds only the id and display text.
 */
package com.fenlelia.messaging.core.report.data.model

data class ReportReason(val id: String, val text: String)
