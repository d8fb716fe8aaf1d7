/*
 * Enum listing five return reasons, with no data attached.
 */
package app.transactions.domain

enum class ReturnReason {
    DEFECTIVE,
    USELESS,
    INCORRECT_ITEM,
    BOUGHT_BY_MISTAKE,
    WRONG_SIZE,
}
