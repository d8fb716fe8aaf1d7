package it.subito.transactions.impl.actions.buyerpaymentfinalize

import app.core.Either
import app.voucher.promote.PromoteVoucherUseCase
import app.voucher.promote.TransactionItem
import ads2.UrnUtils

internal suspend fun CyviRelPresenter.addVoucherClickAction(voucherCode: String) {
    val useCase = validateVoucherUseCase
    val trackerEvent = CyviRelTrackingEvent.ClickTrackerEvent.VoucherApplyEvent
    // Null when prices aren't loaded, so the voucher is validated without transaction items.
    val purchaseItems = state.pricesData?.itemsList?.map {
        TransactionItem(amount = it.amount, type = it.type)
    }
    // adId falls back to the whole message when no ad id can be read from it.
    val input = PromoteVoucherUseCase.VoucherInput(
        voucher = voucherCode,
        adId = UrnUtils.getAdId(message) ?: message,
        transactionItems = purchaseItems
    )

    when (val result = useCase.validateVoucher(input)) {
        is Either.Right -> {
            onVoucherApplied(voucherCode, result.value)
            tracker.track(
                event = trackerEvent
            )
            applyUiState(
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
