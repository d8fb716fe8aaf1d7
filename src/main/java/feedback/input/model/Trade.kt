/*
 * Trade state with a nullable status.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

data class Trade (
    @SerializedName("status")
    var status: Status? = null) {

    /**
     * A null status counts as not open.
     */
    fun isOpen() = status == Status.OPEN

    enum class Status {
        @SerializedName("OPEN")
        OPEN,
        @SerializedName("CLOSED")
        CLOSED
    }
}
