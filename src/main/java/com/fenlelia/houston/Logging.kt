/*
 * Gives any object an SLF4J logger named after its static type T, not its runtime subclass.
 */
package com.fenlelia.houston

import org.slf4j.Logger
import org.slf4j.LoggerFactory

inline fun <reified T : Any> T.logger(): Logger {
    return LoggerFactory.getLogger(T::class.java)
}
