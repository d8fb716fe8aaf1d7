package com.fenlelia.messaging.core.common.ui.utils

/**
 * Both checks compare this item with the new one.
 */
interface Diff<T> {
    fun areItemsTheSame(other: T): Boolean
    fun areContentsTheSame(other: T): Boolean
}
