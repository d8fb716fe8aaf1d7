/*
 * Ad status records compare and hash by ad ID only, ignoring every other field.
 */
package ads.status

sealed class AdStatusTable {
    abstract val adId: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check keeps records of different subclasses unequal even when their IDs
        // match.
        if (javaClass != other?.javaClass) return false
        other as AdStatusTable
        if (adId != other.adId) return false

        return true
    }

    override fun hashCode(): Int {
        return adId.hashCode()
    }
}
