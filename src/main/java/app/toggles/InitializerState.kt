/*
 * Lists the three states an initializer group can take, each serialized as its lowercase name.
 */
package app.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.appstartup.InitializerState")
enum class InitializerState {
    @SerialName("never")
    NEVER,

    @SerialName("single")
    SINGLE,

    @SerialName("ever")
    EVER
}
