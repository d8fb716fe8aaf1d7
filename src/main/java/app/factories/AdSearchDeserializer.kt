package app.factories

import search3.AdSearch
import search3.deserializeAdSearch

// Function object whose shared instance delegates to deserializeAdSearch(bytes).
internal class AdSearchDeserializer : (ByteArray) -> AdSearch {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    override fun invoke(input: ByteArray): AdSearch = deserializeAdSearch(input)

    companion object {
        val ADSEARCH_DESERIALIZER = AdSearchDeserializer()
    }
}
