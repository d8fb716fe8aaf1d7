/*
 * Holds one subscription record: its categories, numeric id and parent id, owner user id, status,
 * billing type, date strings, and optional price, codes and flags.
 */
package app.subscription

import ads2.Category2

data class Subscription(
    val categories: List<Category2>,
    val subscriptionId: Int,
    val userId: String,
    val status: SubscriptionStatus,
    val billingType: String,
    val startDate: String,
    val endDate: String,
    val activeDate: String?,
    val totalPrice: Int?,
    val subscriptionFatherId: Int?,
    val apCode: String?,
    val note: String?,
    val isUpgrade: Boolean?,
    val isTransfer: Boolean?,
    val tombstoneId: Int?
)
