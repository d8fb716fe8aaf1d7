/*
 * Parcelable key of partner, item and type identifying one inbox row.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InboxItemKey(
    val partnerId: String,
    val itemId: String,
    val itemType: String
) : Parcelable
