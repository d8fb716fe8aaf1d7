/*
 * Names where a macro category is placed, serialized as lowercase before, after or none.
 */
package toggles.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MacroCategoryInclusion {
    @SerialName("before")
    BEFORE,
    @SerialName("after")
    AFTER,
    @SerialName("none")
    NO
}
