/*
 * Mutable Gson model of a feedback reply; authorName and authorAvatarUrl map to name and
 * avatarUrl, and every field defaults to null.
 */
package feedback

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Reply constructor(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("ownerId")
    var ownerId: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("givenAt")
    var givenAt: Date? = null,
    @SerializedName("authorName")
    var name: String? = null,
    @SerializedName("authorAvatarUrl")
    var avatarUrl: String? = null
)
