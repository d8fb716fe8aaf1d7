/*
 * Parses an "&"-joined string of key=value pairs, URL-decoding both sides, and returns the decoded
 * "pageHash" value, or null for null or empty input or a missing key.
 */
package com.oblera.domain.messaging.action

import timber.log.Timber

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class SplitParameters{
    fun extractPageHash(previousParams: String?): String? {
        if (previousParams == null) return null
        if (previousParams.isEmpty()) return null
        val params: MutableMap<String, String> = mutableMapOf()
        // Trailing empty pieces are dropped, and inner empty pieces have no '=' and are skipped
        // below.
        for (param: String in previousParams.split("&".toRegex()).dropLastWhile { it.isEmpty() }) {
            val idx: Int = param.indexOf('=')
            if (idx < 0) continue
            try {
                // Splitting at the first '=' keeps later ones in the value, so "pageHash=a=b"
                // gives "a=b". A repeated key keeps its last value, and a pair that fails to
                // decode is logged and dropped.
                params[URLDecoder.decode(param.substring(0, idx), UTF_8)] =
                        URLDecoder.decode(param.substring(idx + 1), UTF_8)
            } catch (e: UnsupportedEncodingException) {
                Timber.e(e, "UnsupportedEncodingException")
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "IllegalArgumentException")
            }
        }
        val hash: String? = params["pageHash"]
        return hash
    }
}
