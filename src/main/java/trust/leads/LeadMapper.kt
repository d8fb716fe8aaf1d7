/*
 * Turns lead response models into view models, skipping leads without a user id or name. When a
 * date is present, it formats a last-message line from that date.
 */
package trust.leads

import com.fenlelia.trust.common.core.config.LocalizedDateFormatter
import com.fenlelia.trust.common.util.ResourceStringFormatter
import feedback.input.model.UserLeadResponseModel
import feedback.input.model.UserLeadViewModel

internal class LeadMapper(
    private val dateFormatter: LocalizedDateFormatter,
    private val resourcesProvider: ResourceStringFormatter
) {

    fun mapUserLeads(userLeadResponseModels: List<UserLeadResponseModel>): List<UserLeadViewModel> {
        // Dropping leads whose id or name is null or blank is what keeps the !! below from ever
        // throwing.
        val leads = userLeadResponseModels
            .filter { !it.externalUserId.isNullOrBlank() && !it.name.isNullOrBlank() }
        return leads
            .map {
                UserLeadViewModel(
                    userId = it.externalUserId!!,
                    avatarUrl = it.avatarUrl,
                    userName = it.name!!,
                    lastMessageInfo = it.lastMessageDate?.let { date ->
                        resourcesProvider.format(
                            R.string.trust_report_bottomsheet_message_date_title,
                            dateFormatter.formatDateTime(date)
                        )
                    } ?: resourcesProvider.format(R.string.trust_report_bottomsheet_message_date_just_title)
                )
            }
    }

}
