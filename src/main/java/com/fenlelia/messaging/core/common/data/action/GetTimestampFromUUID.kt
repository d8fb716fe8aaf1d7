/*
 * Converts a UUID string into a millisecond timestamp, returning 0 for an empty string or when the
 * provider throws IllegalArgumentException.
 */
package com.fenlelia.messaging.core.common.data.action

import java.util.UUID

class GetTimestampFromUUID(private val uuidProvider: UUIDProvider) {
  /** Returns the timestamp represent in uuid. */
  fun execute(uuid: String): Long {
    return try {
      if (uuid.isNotEmpty()) {
        // Subtracts the offset between the UUID time base and the Unix epoch, then turns
        // 100-nanosecond units into milliseconds.
        val uuidTimestamp = (uuidProvider.fromString(uuid).timestamp() - TIME_OFFSET) / 10000
        uuidTimestamp
      } else {
        NO_TIMESTAMP
      }
    } catch (e: IllegalArgumentException) {
      NO_TIMESTAMP
    }
  }

  companion object {
    private const val TIME_OFFSET = 122192928000000000L
    private const val NO_TIMESTAMP = 0L
  }

  fun interface UUIDProvider {
    /**
     * Returns the UUID represented by the given string.
     */
    fun fromString(uuid: String): UUID
  }
}
