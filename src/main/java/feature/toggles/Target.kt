/*
 * Audience that a toggle key targets; ToggleKey defaults to ALL.
 */
package feature.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.Target")
enum class Target {
    ALL, LOGGED
}
