package com.fenlelia.messaging.core.common.data.base.time

class SystemTimeProvider : TimeProvider {
    /**
     * Each read takes the current epoch milliseconds; writes are ignored, so a set value never
     * reads back.
     */
    override var time: Long
        get() = System.currentTimeMillis()
        set(value) {
            // no-op; system time does not support update
        }
}
