/*
 * Pulls ad and list ids out of colon-separated URNs, classifies a URN by the form of those ids,
 * and builds list URNs in the same shape.
 */
package ads2

object UrnUtils {
    fun getAdId(urn: String): String? = extractPart(urn, "ad")
    fun getListId(urn: String): String? = extractPart(urn, "list")

    enum class UrnType {
        LEGACY, NEW, INVALID, UNKNOWN
    }

    private val digitsRegex = "[0-9]+".toRegex()
    private val uuidRegex = "[0-9a-fA-F]{8}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{12}".toRegex()

    // An ad id decides the type; a list id alone must be numeric and gives UNKNOWN
    fun classify(urn: String) = run {
        val ad = getAdId(urn)
        val list = getListId(urn)
        if (ad.isNullOrEmpty() && list.isNullOrEmpty()) {
            UrnType.INVALID
        } else if (ad.isNullOrEmpty() && !list.isNullOrEmpty() && !list.matches(digitsRegex)) {
            // A list id with no ad id must be all digits; for example, "id:list:x1" is INVALID.
            UrnType.INVALID
        } else if (!ad.isNullOrEmpty()) {
            if (ad.matches(uuidRegex))
                UrnType.NEW
            else if (ad.matches(digitsRegex))
                UrnType.LEGACY
            else
                UrnType.INVALID
        } else {
            UrnType.UNKNOWN
        }
    }

    /**
     * Returns the segment right after the first segment equal to part. For example, "id:ad:123"
     * with "ad" gives "123", and a trailing or missing "ad" gives null.
     */
    private fun extractPart(urn: String, part: String): String? {
        val parts = urn.split(":")
        val index = parts.indexOf(part)
        if (index == -1 || index + 1 >= parts.size)
            return null
        else
            return parts[index + 1]
    }

    /**
     * getListId reads the result back; for example, toListUrn("7") gives list id "7".
     */
    fun toListUrn(listId: String) = "id:list:$listId"
}
