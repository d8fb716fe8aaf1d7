/*
 * Holds the startup initializer group switches, serialized under snake_case keys; every field has
 * a default, so a key absent from the payload falls back to enabled or SINGLE.
 */
package app.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.appstartup.InitializerConfiguration")
data class InitializerConfiguration(
    @SerialName("application_initializers")
    val applicationInitializers: Boolean = true,
    @SerialName("cmp_dependant_initializers")
    val cmpDependantInitializers: Boolean = true,
    @SerialName("network_dependant_initializers")
    val networkDependantInitializers: InitializerState = InitializerState.SINGLE,
    @SerialName("disposable_dependant_initializers")
    val disposableDependantInitializers: InitializerState = InitializerState.SINGLE
)
