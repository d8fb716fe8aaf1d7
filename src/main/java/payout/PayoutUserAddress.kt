package payout

import it.subito.transactions.api.common.payment.PayoutUser

/** Whether the payout account holds a complete address (street, town, post code, province and country). */
fun PayoutUser?.isValidAddress(): Boolean =
    this != null && listOf(address, city, postalCode, province, country).none { it.isBlank() }
