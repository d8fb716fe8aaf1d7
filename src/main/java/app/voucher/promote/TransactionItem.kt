/*
 * Pairs a name with an integer price for one transaction line.
 */
package app.voucher.promote

data class TransactionItem(
    val price: Int,
    val name: String,
)
