package com.fenlelia.messaging.core.common.ui.utils

/**
 * Both checks take a nullable other, so implementations must handle null.
 */
interface Diff<T> {
    fun areItemsTheSame(other: T?): Boolean
    fun areContentsTheSame(other: T?): Boolean
}
