package app.factories

import search3.AdSearch
import search3.fromBytes

// Function object whose shared instance delegates to bytes.fromBytes().
internal class AdSearchDeserializer : (ByteArray) -> AdSearch {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    override fun invoke(input: ByteArray): AdSearch = input.fromBytes()

    companion object {
        val ADSEARCH_DESERIALIZER = AdSearchDeserializer()
    }
}
