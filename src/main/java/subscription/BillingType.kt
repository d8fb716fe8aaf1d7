/*
 * Serializable billing type enum whose single constant, ONE_TIME, uses the same string for its
 * type and for its serial name.
 */
package subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.subscription.impl.networking.model.BillingType")
enum class BillingType(val type: String) {

    @SerialName("ONE_TIME") ONE_TIME("ONE_TIME");

}
