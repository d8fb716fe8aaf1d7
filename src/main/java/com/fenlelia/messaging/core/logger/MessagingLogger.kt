/*
 * Records every message in the soft-log repository first, then forwards it to the optional host
 * callback only if it passes that callback's priority threshold.
 */
package com.fenlelia.messaging.core.logger

import com.fenlelia.messaging.core.logger.data.SoftLoggerRepository

class MessagingLogger(
    private val softLoggerRepository: SoftLoggerRepository,
    private val externalLogger: MessagingLoggerCallback?,
) {
    fun log(
        level: MessagingLoggerCallback.Level,
        message: String,
        metadata: Map<String, String> = emptyMap(),
    ) {
        softLoggerRepository.log(level.name, message, metadata)
        if (externalLogger != null) {
            // A Warn message (priority 1) reaches a callback set to Info (0) but not one set to
            // Error (2).
            if (level.priority >= externalLogger.level.priority) {
                externalLogger.log(level = level, message = message, metadata = metadata)
            }
        }
    }
}
