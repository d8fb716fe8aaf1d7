/*
 * Looks up a fixed display label for a pair of category id and ad type id, using a table built
 * once when the object is first used. Both ids go into a private key type, so a lookup matches
 * only when both strings are exactly equal to a stored pair. A pair that is not in the table gives
 * null rather than a default label. Categories accept different sets of ad types: for example "0"
 * has five entries while "50" has only "s".
 */
package ads2

/**
 * All state is read-only, and labelFor is the only public entry point.
 */
object AdLabels {
    /**
     * Each category lists only the ad types it accepts, so a missing pair is the way to say that a
     * category does not accept that type. For example, "43" and "33" have no "s" entry, and "24"
     * has nothing but "s". If the same key appeared twice, mapOf would keep the later value.
     * Adding a label therefore means adding one key pair here; no other code has to change.
     */
    private val labels = mapOf(
        CategoryAdTypeKey("0", "s") to "In vendita",
        CategoryAdTypeKey("0", "k") to "Cercasi",
        CategoryAdTypeKey("0", "u") to "In affitto",
        CategoryAdTypeKey("0", "h") to "In affitto per vacanze",
        CategoryAdTypeKey("0", "g") to "In regalo",

        CategoryAdTypeKey("1", "s") to "In vendita",
        CategoryAdTypeKey("1", "k") to "Cercasi",

        CategoryAdTypeKey("2", "s") to "In vendita",
        CategoryAdTypeKey("2", "k") to "Cercasi",

        CategoryAdTypeKey("5", "s") to "In vendita",
        CategoryAdTypeKey("5", "k") to "Cercasi",

        CategoryAdTypeKey("3", "s") to "In vendita",
        CategoryAdTypeKey("3", "k") to "Cercasi",

        CategoryAdTypeKey("36", "s") to "In vendita",
        CategoryAdTypeKey("36", "k") to "Cercasi",

        CategoryAdTypeKey("22", "s") to "In vendita",
        CategoryAdTypeKey("22", "k") to "Cercasi",
        CategoryAdTypeKey("22", "u") to "In affitto",

        CategoryAdTypeKey("34", "s") to "In vendita",
        CategoryAdTypeKey("34", "k") to "Cercasi",
        CategoryAdTypeKey("34", "u") to "In affitto",

        CategoryAdTypeKey("4", "s") to "In vendita",
        CategoryAdTypeKey("4", "k") to "Cercasi",

        CategoryAdTypeKey("6", "s") to "In vendita",
        CategoryAdTypeKey("6", "k") to "Cercasi",
        CategoryAdTypeKey("6", "u") to "In affitto",
        CategoryAdTypeKey("6", "h") to "In affitto per vacanze",

        CategoryAdTypeKey("7", "s") to "In vendita",
        CategoryAdTypeKey("7", "k") to "Cercasi",
        CategoryAdTypeKey("7", "u") to "In affitto",

        CategoryAdTypeKey("43", "k") to "Cercasi",
        CategoryAdTypeKey("43", "u") to "In affitto",

        CategoryAdTypeKey("29", "s") to "In vendita",
        CategoryAdTypeKey("29", "k") to "Cercasi",
        CategoryAdTypeKey("29", "u") to "In affitto",

        CategoryAdTypeKey("30", "s") to "In vendita",
        CategoryAdTypeKey("30", "k") to "Cercasi",
        CategoryAdTypeKey("30", "u") to "In affitto",

        CategoryAdTypeKey("31", "s") to "In vendita",
        CategoryAdTypeKey("31", "k") to "Cercasi",
        CategoryAdTypeKey("31", "u") to "In affitto",

        CategoryAdTypeKey("32", "s") to "In vendita",
        CategoryAdTypeKey("32", "k") to "Cercasi",
        CategoryAdTypeKey("32", "u") to "In affitto",

        CategoryAdTypeKey("33", "k") to "Cercasi",
        CategoryAdTypeKey("33", "h") to "In affitto per vacanze",

        CategoryAdTypeKey("8", "s") to "In vendita",
        CategoryAdTypeKey("8", "k") to "Cercasi",
        CategoryAdTypeKey("8", "u") to "In affitto",

        CategoryAdTypeKey("24", "s") to "In vendita",
        CategoryAdTypeKey("26", "s") to "In vendita",

        CategoryAdTypeKey("50", "s") to "In vendita",

        CategoryAdTypeKey("42", "s") to "In vendita",

        CategoryAdTypeKey("25", "s") to "In vendita",
        CategoryAdTypeKey("25", "k") to "Cercasi",

        CategoryAdTypeKey("9", "s") to "In vendita",
        CategoryAdTypeKey("9", "g") to "In regalo",
        CategoryAdTypeKey("9", "k") to "Cercasi",

        CategoryAdTypeKey("10", "s") to "In vendita",
        CategoryAdTypeKey("10", "g") to "In regalo",
        CategoryAdTypeKey("10", "k") to "Cercasi",

        CategoryAdTypeKey("44", "s") to "In vendita",
        CategoryAdTypeKey("44", "g") to "In regalo",
        CategoryAdTypeKey("44", "k") to "Cercasi",

        CategoryAdTypeKey("11", "s") to "In vendita",
        CategoryAdTypeKey("11", "g") to "In regalo",
        CategoryAdTypeKey("11", "k") to "Cercasi",

        CategoryAdTypeKey("40", "s") to "In vendita",
        CategoryAdTypeKey("40", "g") to "In regalo",
        CategoryAdTypeKey("40", "k") to "Cercasi",

        CategoryAdTypeKey("12", "s") to "In vendita",
        CategoryAdTypeKey("12", "g") to "In regalo",
        CategoryAdTypeKey("12", "k") to "Cercasi",

        CategoryAdTypeKey("13", "s") to "In vendita",
        CategoryAdTypeKey("13", "g") to "In regalo",
        CategoryAdTypeKey("13", "k") to "Cercasi",

        CategoryAdTypeKey("14", "s") to "In vendita",
        CategoryAdTypeKey("14", "g") to "In regalo",
        CategoryAdTypeKey("14", "k") to "Cercasi",

        CategoryAdTypeKey("37", "s") to "In vendita",
        CategoryAdTypeKey("37", "g") to "In regalo",
        CategoryAdTypeKey("37", "k") to "Cercasi",

        CategoryAdTypeKey("15", "s") to "In vendita",
        CategoryAdTypeKey("15", "g") to "In regalo",
        CategoryAdTypeKey("15", "k") to "Cercasi",

        CategoryAdTypeKey("16", "s") to "In vendita",
        CategoryAdTypeKey("16", "g") to "In regalo",
        CategoryAdTypeKey("16", "k") to "Cercasi",

        CategoryAdTypeKey("17", "s") to "In vendita",
        CategoryAdTypeKey("17", "g") to "In regalo",
        CategoryAdTypeKey("17", "k") to "Cercasi",

        CategoryAdTypeKey("18", "s") to "In vendita",
        CategoryAdTypeKey("18", "g") to "In regalo",
        CategoryAdTypeKey("18", "k") to "Cercasi",

        CategoryAdTypeKey("23", "s") to "In vendita",
        CategoryAdTypeKey("23", "g") to "In regalo",
        CategoryAdTypeKey("23", "k") to "Cercasi",

        CategoryAdTypeKey("100", "s") to "In vendita",
        CategoryAdTypeKey("100", "g") to "In regalo",

        CategoryAdTypeKey("19", "s") to "In vendita",
        CategoryAdTypeKey("19", "g") to "In regalo",
        CategoryAdTypeKey("19", "k") to "Cercasi",

        CategoryAdTypeKey("38", "s") to "In vendita",
        CategoryAdTypeKey("38", "g") to "In regalo",
        CategoryAdTypeKey("38", "k") to "Cercasi",

        CategoryAdTypeKey("39", "s") to "In vendita",
        CategoryAdTypeKey("39", "g") to "In regalo",
        CategoryAdTypeKey("39", "k") to "Cercasi",

        CategoryAdTypeKey("20", "s") to "In vendita",
        CategoryAdTypeKey("20", "g") to "In regalo",
        CategoryAdTypeKey("20", "k") to "Cercasi",

        CategoryAdTypeKey("41", "s") to "In vendita",
        CategoryAdTypeKey("41", "g") to "In regalo",
        CategoryAdTypeKey("41", "k") to "Cercasi",

        CategoryAdTypeKey("21", "s") to "In vendita",
        CategoryAdTypeKey("21", "g") to "In regalo",
        CategoryAdTypeKey("21", "k") to "Cercasi",

        CategoryAdTypeKey("27", "s") to "In vendita",
        CategoryAdTypeKey("27", "g") to "In regalo",
        CategoryAdTypeKey("27", "k") to "Cercasi",

        CategoryAdTypeKey("28", "s") to "In vendita",
        CategoryAdTypeKey("28", "g") to "In regalo",
        CategoryAdTypeKey("28", "k") to "Cercasi",
    )

    /**
     * Map lookup relies on the equals and hashCode that the data class generates from both fields.
     * Comparison is exact and case-sensitive with no trimming, so ("05", "s") or ("5", "S") will
     * not find the ("5", "s") entry. The fields are private, so callers can only use the key
     * through labelFor.
     */
    private data class CategoryAdTypeKey(
        private val category: String,
        private val adtype: String,
    ) {
        // Replaces the generated toString, so logs show the key as "Id(category=…, adtype=…)"
        // instead of the class name.
        override fun toString() = "Id(category=$category, adtype=$adtype)"
    }

    /**
     * Wraps the two ids in a key and returns the label stored for it, or null when the pair is
     * absent. For example, labelFor("9", "g") gives "In regalo", while labelFor("43", "s") gives
     * null because category "43" has only "k" and "u". The inferred return type is String?, so
     * callers must handle the null case.
     */
    fun labelFor(categoryId: String, adTypeId: String) =
        labels[CategoryAdTypeKey(categoryId, adTypeId)]
}
