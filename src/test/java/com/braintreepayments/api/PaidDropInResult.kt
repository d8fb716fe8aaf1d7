package com.braintreepayments.api

/** The payment provider page's answer when the buyer paid: a Drop-in result carrying the payment's [nonce]. */
fun paidDropInResult(nonce: String): DropInResult = DropInResult().apply { setPaymentMethodNonce(PaymentMethodNonce(nonce, false)) }
