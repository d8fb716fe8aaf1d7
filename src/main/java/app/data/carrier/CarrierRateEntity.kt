/*
 * Holds one carrier rate option as a Room table row whose primary key is carrierId alone, so two
 * rows with the same carrierId cannot coexist.
 */
package app.data.carrier

import androidx.room.Entity

@Entity(primaryKeys = ["carrierId"])
internal data class CarrierRateEntity(
    public val carrierId: String,

    public val carrierName: String,

    public val carrierShortName: String,

    public val destinationType: String,

    public val total: Int,

    public val optionId: String,
) {
    // Hashes optionId before total, unlike the constructor order.
    override fun hashCode(): Int {
        // Combines fields with the usual multiply-by-31 scheme, and every constructor field is
        // included, so objects that the data-class equals treats as equal also get equal hashes.
        var result = carrierId.hashCode()
        result = 31 * result + carrierName.hashCode()
        result = 31 * result + carrierShortName.hashCode()
        result = 31 * result + destinationType.hashCode()
        result = 31 * result + optionId.hashCode()
        return 31 * result + total.hashCode()
    }

    override fun toString(): String =
        "CarrierRateEntity(carrierId=$carrierId, carrierName=$carrierName, carrierShortName=$carrierShortName, " +
            "destinationType=$destinationType, optionId=$optionId, total=$total)"
}
