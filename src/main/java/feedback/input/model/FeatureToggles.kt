/*
 * Feature switches read from JSON; autoSaverEnabled is a nullable Boolean, so a missing key stays
 * null, which is distinct from false for equality and hashes to 0.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

class FeatureToggles {
    @SerializedName("autoSaverEnabled")
    var isAutoSaverEnabled: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureToggles) return false

        if (isAutoSaverEnabled != other.isAutoSaverEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        return isAutoSaverEnabled?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FeatureToggles(autoSaverEnabled=$isAutoSaverEnabled)"
    }
}
