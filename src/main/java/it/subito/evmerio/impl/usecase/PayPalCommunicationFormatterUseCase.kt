/*
 * Declares a suspend transformer from an ad to an optional PayPal message with full text, optional
 * link and bold spans, and a click URL.
 */
package it.subito.evmerio.impl.usecase

import ads2.Ad
import app.event.SuspendTransformer

/**
 * Input type is [Ad]
 * Output type is [PayPalMessage].
 */
fun interface PayPalCommunicationFormatterUseCase :
    SuspendTransformer<Ad, PayPalCommunicationFormatterUseCase.PayPalMessage?> {

    data class PayPalMessage(
        val fullText: String,
        val linkText: String?,
        val boldText: String? = null,
        val clickUrl: String?
    )
}
