/*
 * Two sender roles, each keyed by its string value.
 */
package com.fenlelia.messaging.core.conversation.data.model

sealed class SenderType(val value: String) {
    object Buyer : SenderType("buyer")
    object Seller : SenderType("seller")

    companion object {
        /**
         * Matching is exact, so unknown or differently cased input such as "Buyer" falls back to
         * Seller.
         */
        fun fromString(value: String): SenderType {
            return when (value) {
                Seller.value -> Seller
                Buyer.value -> Buyer
                else -> Seller
            }
        }
    }
}
