/*
 * Holds one cart line: product id, amount and integer subtotal.
 */
package app.voucher.promote

data class CartItem(
    val amount: Int,
    val productId: String,
    val subtotalAmount: Int,
)
