package com.fenlelia.trust.common.core.http.hal

/**
 * Unchecked, so callers need not declare it; open so other HAL errors can extend it.
 */
internal open class HalException : RuntimeException {
    /**
     * Constructs a new [HalException] with the specified detail message.
     */
    internal constructor(msg: String) : super(msg)

    /**
     * Constructs a new [HalException] with the specified detail message; the code is not kept.
     */
    internal constructor(message: String, code: Int) : super(message)
}
