/*
 * Holds a town's id, display value, friendly name and zone flag, and can be serialized both with
 * kotlinx.serialization and java.io. Equality and hashing cover all four fields.
 */
package search3


import java.io.Serializable

/**
 * The full name is needed because the simple name Serializable refers here to the imported java.io
 * interface.
 */
@kotlinx.serialization.Serializable
public class Town2(
    public val id: String,
    public val displayValue: String,
    public val friendlyName: String,
    @JvmField public val hasZones: Boolean,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Town2) return false

        if (id != other.id) return false
        if (displayValue != other.displayValue) return false
        if (friendlyName != other.friendlyName) return false
        if (hasZones != other.hasZones) return false

        return true
    }

    /**
     * Folds the four fields in declaration order with multiplier 31, which keeps the hash
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + displayValue.hashCode()
        result = 31 * result + friendlyName.hashCode()
        result = 31 * result + hasZones.hashCode()
        return result
    }

    override fun toString(): String {
        return "Town(id=$id, displayValue=$displayValue, friendlyName=$friendlyName, hasZones=$hasZones)"
    }
}
