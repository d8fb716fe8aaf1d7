/*
 * Applies a voucher code entered by the buyer by checking it against the current price items and
 * ad with the voucher use case. On success it records the voucher, tracks the click and keeps the
 * code in the UI state; on failure it passes the error on.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import app.core.Either
import app.voucher.promote.PromoteVoucherUseCase
import app.voucher.promote.TransactionItem
import ads2.UrnUtils

internal suspend fun CyviRelPresenter.addVoucherClickAction(voucherCode: String) {
    val useCase = validateVoucherUseCase
    val trackerEvent = ClickTrackerEvent.VoucherApplyEvent.INSTANCE
    // Null when the state has no prices or no item list.
    val purchaseItems = state.prices?.itemsList?.map {
        TransactionItem(price = it.amount, name = it.type)
    }
    // The ad id falls back to the raw message whenever getAdId returns null.
    val input = PromoteVoucherUseCase.Input(
        voucher = voucherCode,
        adId = UrnUtils.getAdId(message) ?: message,
        transactionItems = purchaseItems
    )

    when (val result = useCase.process(input)) {
        is Either.Right -> {
            onVoucherApplied(voucherCode, result.value)
            tracker.track(
                event = trackerEvent
            )
            updateUiState(
                uiState.copy(
                    voucherCode = voucherCode
                )
            )
        }
        is Either.Left -> {
            onVoucherError(result.value)
        }
    }
}
