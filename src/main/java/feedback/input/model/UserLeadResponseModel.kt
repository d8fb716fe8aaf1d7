package feedback.input.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Response model describing a user lead.
 * @param externalUserId External id of the user
 */
data class UserLeadResponseModel(
    @SerializedName("externalUserId")
    var externalUserId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatarUrl")
    var avatarUrl: String? = null,
    @SerializedName("lastMessageDate")
    var lastMessageDate: Date? = null
)
