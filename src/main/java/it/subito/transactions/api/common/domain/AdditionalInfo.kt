/*
 * Lists the flags an MMTState carries in its options; @Keep exempts the enum from code shrinking.
 */
package it.subito.transactions.api.common.domain

import androidx.annotation.Keep

@Keep
enum class AdditionalInfo {
    DisplayOriginalPrice,
    DisplayReceipt,
    DisplayShippingAddress,
    DisplayShippingOptions,
    IsFinal,
    IsPaymentPhase,
    IsShipmentPhase,
    DisplayAssistantBuyer,
    DisplayAssistantSeller
}
