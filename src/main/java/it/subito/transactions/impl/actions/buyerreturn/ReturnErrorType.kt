/*
 * Classifies an error as either a network failure or a generic one.
 */
package it.subito.transactions.impl.actions.buyerreturn

enum class ReturnErrorType {
    Network, Generic
}
