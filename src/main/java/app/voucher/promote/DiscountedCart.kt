/*
 * Success value of voucher promotion: cart items with amount and total.
 */
package app.voucher.promote

data class DiscountedCart(
    val amount: Int,
    val items: ArrayList<CartItem>,
    val totalAmount: Int,
)
