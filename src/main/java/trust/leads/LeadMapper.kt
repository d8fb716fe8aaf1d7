package trust.leads

import com.fenlelia.trust.common.core.config.DateFormatter
import com.fenlelia.trust.common.util.ResourceStringFormatter
import feedback.input.model.UserLeadResponseModel
import feedback.input.model.UserLeadViewModel

class LeadMapper(
    private val dateFormatter: DateFormatter,
    private val resourcesProvider: ResourceStringFormatter
) {

    /**
     * Leads with a null or blank id or name are dropped first, so the !! below cannot throw.
     * Without a last message date, the text falls back to the string that takes no date.
     */
    fun mapUserLeads(userLeadResponseModels: List<UserLeadResponseModel>): List<UserLeadViewModel> {
        val leads = userLeadResponseModels
            .filter { !it.externalUserId.isNullOrBlank() && !it.name.isNullOrBlank() }
        return leads
            .map {
                UserLeadViewModel(
                    id = it.externalUserId!!,
                    imageUrl = it.avatarUrl,
                    name = it.name!!,
                    textMessage = it.lastMessageDate?.let { date ->
                        resourcesProvider.format(
                            R.string.trust_report_bottomsheet_message_date_title,
                            dateFormatter.format(date)
                        )
                    } ?: resourcesProvider.format(R.string.trust_report_bottomsheet_message_date_just_title)
                )
            }
    }

}
