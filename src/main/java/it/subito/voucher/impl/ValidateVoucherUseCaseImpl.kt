package it.subito.voucher.impl

import app.core.Either
import errors2.ErrorMapper
import app.network.isBadRequest
import app.network.isNotFound
import app.network.isUnauthorized
import app.network.parseError
import network.HttpError
import app.voucher.promote.CartItem
import app.voucher.promote.DiscountedCart
import app.voucher.promote.PromoteItem.PromoteItemType
import app.voucher.promote.PromoteVoucherError
import app.voucher.promote.PromoteVoucherUseCase
import app.promotion.UpsellOption
import app.voucher.networking.ValidateVoucherRequest
import app.voucher.networking.ValidateVoucherRequestItem
import app.voucher.networking.ValidateVoucherRequestItemData
import app.voucher.networking.VoucherApi

/**
 * Use case for validating a voucher code and returning the discount information.
 */
internal class ValidateVoucherUseCaseImpl(
    private val errorMapper: ErrorMapper,
    private val service: VoucherApi
) : PromoteVoucherUseCase {

    /**
     * Execute the voucher validation use case.
     *
     * @param input VoucherInput containing voucher, adId, entryPoint and items
     * @return Either.Right(DiscountedCart) with discount information on success
     * @return Either.Left(PromoteVoucherError) with a specific error type on failure
     */
    override suspend fun process(input: PromoteVoucherUseCase.Input): Either<PromoteVoucherError, DiscountedCart> {

        val voucherCode = input.voucher

        val request = ValidateVoucherRequest(
            items = listOf(
                ValidateVoucherRequestItem(
                    adId = input.adId,
                    items = buildList {

                        // The map is run only for its adds. A null list contributes nothing, and
                        // paid options always come before transaction items.
                        input.talviTec?.map {
                            add(element = ValidateVoucherRequestItemData(
                                price = it.price,
                                productId = when {
                                    // The prefixes mark the item's origin. For example, a
                                    // PAID_OPTION named x becomes "paid-options-x", and the
                                    // response mapping strips this again.
                                    it.type == PromoteItemType.PAID_OPTION -> "paid-options-${it.name}"
                                    it.type == PromoteItemType.FEE -> when {
                                        // Only fees whose name contains the PUBLICATION value get
                                        // "publication-fee-". Other types keep their plain name.
                                        it.name.contains(UpsellOption.PUBLICATION.value) -> "publication-fee-${it.name}"
                                        else -> "fees-${it.name}"
                                    }
                                    else -> it.name
                                }
                            ))
                        }

                        input.transactionItems?.map {
                            add(element = ValidateVoucherRequestItemData(
                                price = it.price,
                                productId = "transactions-${it.name}"
                            ))
                        }

                    }
                )
            ),
            type = when {
                // This is "talvitec" whenever talviTec is non-null, even if it is empty or
                // transaction items exist too.
                input.talviTec != null -> "talvitec"
                else -> "transactions"
            },
            entryPoint = input.entryPoint
        )

        return service.validateVoucher(
            voucher = voucherCode,
            request = request
        ).map {
            // replace strips these strings anywhere in the id, not only at the start. The
            // "transactions-" prefix is kept. The response's amount (the cart's price before the
            // promo code) and total_amount (the total due with it) are kept under the same names.
            DiscountedCart(
                items = ArrayList(it.items.map { item ->
                    CartItem(
                        amount = item.amount,
                        productId = item.productId
                            .replace("paid-options-", "")
                            .replace("publication-fee-", "")
                            .replace("fees-", ""),
                        subtotalAmount = item.subTotalAmount
                    )
                }),
                amount = it.amount,
                totalAmount = it.totalAmount
            )
        }
            .mapLeft { error ->
                when (error) {
                    is HttpError -> {
                        val apiError = error.parseError()?.firstError
                        // If the body has no parsable error, the message is the empty string.
                        val errorMessage = apiError?.description.orEmpty()
                        when {
                            error.isUnauthorized() -> PromoteVoucherError.Unauthorized(errorMessage)
                            error.isNotFound() -> PromoteVoucherError.VoucherNotFound(errorMessage)
                            error.isBadRequest() -> PromoteVoucherError.ValidationError(errorMessage)
                            // A 429 maps to TooManyRequestsError only with this exact error code.
                            // Otherwise it falls to GenericError.
                            error.code == 429 && apiError?.errorCode == "VOUCHER:too-many-requests" -> PromoteVoucherError.TooManyRequestsError(errorMessage)
                            else -> PromoteVoucherError.GenericError
                        }
                    }

                    else -> {
                        // Every failure that is not an HttpError is reported as a network error.
                        PromoteVoucherError.NetworkError
                    }
                }
            }
    }
}
