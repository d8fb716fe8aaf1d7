/*
 * Serializable company billing identifiers, all nullable, with flags reporting whether sdi or pec
 * is null.
 */
package app.billing

import kotlinx.serialization.Serializable

@Serializable
public data class CompanyInfo(
    val companyName: String?,
    val vat: String?,
    val taxCode: String?,
    val pec: String?,
    val sdi: String?,
    val companyRef: String?
) {
    /**
     * Only null counts as missing here; a blank string does not.
     */
    public val isSdiMissing: Boolean
        get() = sdi == null

    public val isPecMissing: Boolean
        get() = pec == null
}
