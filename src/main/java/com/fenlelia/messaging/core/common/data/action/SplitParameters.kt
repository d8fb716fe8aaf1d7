/*
 * Extracts the decoded pageHash value from a URL-style query string, returning null for null or
 * empty input or when the key is absent.
 */
package com.fenlelia.messaging.core.common.data.action

import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import logging.Logger2

/**
 * A system component which extract [PAGE_HASH] value of http parameters.
 */
class SplitParameters {

  fun extractPageHash(parameters: String?): String? {
    return if (parameters == null || parameters.isEmpty()) {
      null
    } else {
      parameters.splitAndDecodeIntoMap()[PAGE_HASH]
    }
  }

  private fun String.splitAndDecodeIntoMap(): MutableMap<String, String> {
    val map = LinkedHashMap<String, String>()
    Regex(PARAMETER_SEPARATOR)
        .split(this)
        .dropLastWhile { it.isEmpty() }
        .forEach {
          // Splits at the first equals sign, so "pageHash=a=b" yields "a=b"; pieces without one
          // are skipped.
          val separatorIndex = it.indexOf(EQUAL_SEPARATOR)
          if (separatorIndex < 0) return@forEach
          // A piece that fails to decode is logged and dropped.
          try {
            val key = URLDecoder.decode(it.substring(0, separatorIndex), UTF_8)
            val value = URLDecoder.decode(it.substring(separatorIndex + 1), UTF_8)
            // A later duplicate key overwrites the earlier value.
            map[key] = value
          } catch (e: UnsupportedEncodingException) {
            Timber.tag("MESSAGING_TAG")
            Timber.e(e, "UnsupportedEncodingException")
          } catch (e: IllegalArgumentException) {
            Timber.tag("MESSAGING_TAG")
            Timber.e(e, "IllegalArgumentException")
          }
        }
    return map
  }
}
