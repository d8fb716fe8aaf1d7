/*
 * Readable and writable clock value; the system-clock implementation returns milliseconds and
 * ignores writes.
 */
package com.fenlelia.messaging.core.common.data.base.time

interface TimeProvider {
    var time: Long
}
