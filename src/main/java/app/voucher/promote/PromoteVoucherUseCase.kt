/*
 * Declares a suspending transform from voucher input to either a promotion error or a discounted
 * cart.
 */
package app.voucher.promote

import app.core.Either
import app.event.SuspendTransformer

interface PromoteVoucherUseCase : SuspendTransformer<PromoteVoucherUseCase.Input, Either<PromoteVoucherError, DiscountedCart>> {
    /**
     * Only voucher and adId are required.
     */
    data class Input(
        val voucher: String,
        val adId: String,
        val talviTec: List<PromoteItem>? = null,
        val transactionItems: List<TransactionItem>? = null,
        val entryPoint: String? = null
    )
}
