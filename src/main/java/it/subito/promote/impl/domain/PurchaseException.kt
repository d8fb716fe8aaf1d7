/*
 * Declares two singleton exceptions for 3DS-required and insufficient-funds payment failures.
 */
package it.subito.promote.impl.domain

internal sealed class PurchaseException : Exception() {
    data object Required3DSException : Exception()
    data object InsufficientFundsException : Exception()
}
