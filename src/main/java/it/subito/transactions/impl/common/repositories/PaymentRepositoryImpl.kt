/*
 * Implements PayoutService as a thin adapter over PaymentApi: each method makes exactly one
 * PaymentApi call, maps a successful response into a domain type and routes API failures through
 * ErrorMapper into a TransactionException. Most methods first build a networking request model
 * from domain values. The class holds no state beyond its two injected collaborators, so its calls
 * are independent and need no particular order. Go by each body, not its name:
 * activateTransferMethod fetches transaction prices, getPurchaseStatus deletes a payment method
 * and setPayoutEnabled sets a default payment method. Methods outside the interface cover
 * payment-method listing, price previews with a voucher and default selection.
 */
package it.subito.transactions.impl.common.repositories

import app.transactions.mapping.toTagName
import androidx.compose.runtime.internal.StabilityInferred
import app.billing.toNetworkingBillingInfo
import app.core.Either
import app.transactions.mapping.ErrorMapper
import app.transactions.model.CheckoutFlow
import it.subito.galdarix.api.domain.DiscountType
import it.subito.galdarix.api.domain.ReceiptItem
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.api.common.payment.Bank
import it.subito.transactions.api.common.payment.Banks
import it.subito.transactions.api.common.payment.DeactivateTransferMethod
import it.subito.transactions.api.common.payment.PayoutCompanyInfo
import it.subito.transactions.api.common.payment.PayoutPrivateInfo
import it.subito.transactions.api.common.payment.PayoutUser
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.api.common.payment.SelectedTransferMethod
import it.subito.transactions.impl.R
import kotlin.math.absoluteValue
import payment.form.AccountType
import payment.form.PaymentMethod
import payment.form.PaymentSource
import payment.form.PurchaseData
import payment.mapping.PaymentMethodComparator
import payment.mapping.toPricesData
import payment.mapping.toAccountType
import payment.networking.DeactivateTransferMethodNetworkModel
import payment.networking.DefaultPaymentMethodRequest
import payment.networking.DiscountNetworkModel
import payment.networking.PayoutCompanyInfoNetworkModel
import payment.networking.PayoutPrivateInfoNetworkModel
import payment.networking.PayoutUserNetworkModel
import payment.networking.PaymentApi
import payment.networking.PromoNetworkModel
import payment.networking.PurchaseAd
import payment.networking.PurchaseDataNetworkModel
import payment.networking.PurchaseItemNetworkModel
import payment.networking.PurchaseMetadata
import payment.networking.SelectedTransferMethodNetworkModel
import payment.networking.VoucherItemNetworkModel
import transactions.PayoutService

/**
 * Every method uses both collaborators: PaymentApi for its single network call and ErrorMapper to
 * convert that call's failure side, so a change to error mapping affects all of them at once.
 */
@Suppress("LongMethod")
@StabilityInferred(parameters = 1)
internal class PaymentRepositoryImpl(
    private val paymentService: PaymentApi,
    private val errorMapper: ErrorMapper,
) : PayoutService {

    /**
     * Fetches the price breakdown for the transaction with this id; checkoutFlow becomes the
     * transaction type tag through toTagName, and toPricesData runs only on a successful response.
     */
    override suspend fun activateTransferMethod(
        checkoutFlow: CheckoutFlow,
        id: String
    ): Either<TransactionException, PricesData> {
        return paymentService.getTransactionPrices(
            transactionType = checkoutFlow.toTagName(),
            transactionId = id
        ).map {
            it.toPricesData()
        }.mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * Copies each PayoutUser field one to one into PayoutUserNetworkModel and sends it as an
     * update for userId id; the nullable sections for private info, company info and selected
     * method are mapped to null in the model when absent. Success yields Unit.
     */
    override suspend fun requestPayout(id: String, user: PayoutUser): Either<TransactionException, Unit> {
        return paymentService.updateUser(
            userId = id,
            h4lPayoutUserNetworkModel = PayoutUserNetworkModel(
                city = user.city,
                address = user.address,
                country = user.country,
                province = user.province,
                postalCode = user.postalCode,
                isCompany = user.isCompany,
                privateInfo = user.privateInfo?.let {
                    PayoutPrivateInfoNetworkModel(
                        firstName = it.firstName,
                        lastName = it.lastName,
                        dateOfBirth = it.dateOfBirth,
                    )
                },
                companyInfo = user.companyInfo?.let {
                    PayoutCompanyInfoNetworkModel(
                        companyName = it.companyName,
                        companyType = it.companyType,
                    )
                },
                canReceivePayments = user.canReceivePayments,
                selectedTransferMethod = user.selectedTransferMethod?.let {
                    SelectedTransferMethodNetworkModel(
                        id = it.id
                    )
                },
                verificationInProgress = user.verificationInProgress
            )
        ).mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * Reverses requestPayout's mapping: it fetches the user by id and rebuilds a domain PayoutUser
     * field by field. A field added to one of the two mappings must be added to the other as well,
     * or it will not survive a save-and-load round trip.
     */
    override suspend fun getTransferMethods(id: String): Either<TransactionException, PayoutUser> {
        return paymentService.getUser(id).map {
            PayoutUser(
                city = it.city,
                address = it.address,
                country = it.country,
                province = it.province,
                postalCode = it.postalCode,
                isCompany = it.isCompany,
                privateInfo = it.privateInfo?.let { info ->
                    PayoutPrivateInfo(
                        firstName = info.firstName,
                        lastName = info.lastName,
                        dateOfBirth = info.dateOfBirth,
                    )
                },
                companyInfo = it.companyInfo?.let { info ->
                    PayoutCompanyInfo(
                        companyName = info.companyName,
                        companyType = info.companyType,
                    )
                },
                canReceivePayments = it.canReceivePayments,
                selectedTransferMethod = it.selectedTransferMethod?.let { method ->
                    SelectedTransferMethod(
                        id = method.id
                    )
                },
                verificationInProgress = it.verificationInProgress
            )
        }.mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * The failure side is mapped before flatMap, so the flatMap only ever sees a successful wallet
     * type and can add its own Left without mixing error types.
     */
    override suspend fun getTransferMethod(id: String): Either<TransactionException, AccountType> {
        return paymentService.getWalletType(id)
            .mapLeft { errorMapper.toTransactionException(it) }
            .flatMap { walletType ->
                // An unmappable wallet type is reported as an unknown error
                walletType.toAccountType()?.let { Either.Right(it) } ?: Either.Left(TransactionException.Unknown)
            }
    }

    /**
     * Sends the method's id and type to the disconnect endpoint for userId id; only the failure
     * side is transformed, and the Unit success passes through.
     */
    override suspend fun deactivateTransferMethod(
        id: String,
        method: DeactivateTransferMethod
    ): Either<TransactionException, Unit> {
        return paymentService.disconnectTransferMethod(
            userId = id,
            deactivateTransferMethodBody = DeactivateTransferMethodNetworkModel(
                id = method.id,
                type = method.type
            ),
        ).mapLeft {
            errorMapper.toTransactionException(it)
        }
    }

    /**
     * Returns only the string in the token response's value field and discards the rest of the
     * response.
     */
    override suspend fun getPayoutUsers(): Either<TransactionException, String> {
        return paymentService.getHyperwalletToken()
            .map { it.value }
            .mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * Only the method id goes into the request body; unlike deactivateTransferMethod, no type is
     * sent.
     */
    override suspend fun selectTransferMethod(
        id: String,
        method: SelectedTransferMethod
    ): Either<TransactionException, Unit> {
        return paymentService.updateTransferMethod(
            userId = id,
            selectedTransferMethodNetworkModel = SelectedTransferMethodNetworkModel(
                id = method.id
            )
        ).mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * Copies each bank's name and bic into a new ArrayList wrapped in Banks, keeping the API
     * order; an empty bank list yields a Banks with an empty list rather than an error.
     */
    override suspend fun getSelectedTransferMethod(): Either<TransactionException, Banks> {
        return paymentService.getBanks()
            .map {
                Banks(
                    list = it.banks.mapTo(ArrayList()) { bank ->
                        Bank(
                            name = bank.name,
                            bic = bank.bic
                        )
                    }
                )
            }
            .mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * Fetches a purchase token and returns only its nonce string.
     */
    override suspend fun getPayouts(): Either<TransactionException, String> {
        return paymentService.getPurchaseToken()
            .map { it.nonce }
            .mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * Builds the whole purchase request in one expression and posts it; the ad id is nested under
     * metadata.ad rather than sent at the top level.
     */
    override suspend fun startTransaction(purchase: PurchaseData): Either<TransactionException, Unit> {
        val purchaseDataNetworkModel = PurchaseDataNetworkModel(
            total = purchase.total,
            nonce = purchase.nonce,
            purchaseId = purchase.purchaseId,
            purchaseType = purchase.purchaseType,
            items = purchase.items.map {
                PurchaseItemNetworkModel(
                    type = it.type,
                    label = it.label,
                    prefixLabel = it.prefixLabel,
                    amount = it.amount,
                    strikeThroughAmount = it.strikeThroughAmount,
                    promo = it.promo?.let { promo ->
                        PromoNetworkModel(
                            name = promo.name,
                            discount = promo.discount?.let { discountNetworkModel ->
                                DiscountNetworkModel(
                                    receiptItem = when (discountNetworkModel.receiptItem) {
                                        // Enum constants are written out as lower-case wire
                                        // strings. Because both when expressions are exhaustive
                                        // and have no else branch, adding a ReceiptItem or
                                        // DiscountType constant stops this from compiling until a
                                        // string is chosen for it.
                                        ReceiptItem.FullShipping -> "full_shipping"
                                        ReceiptItem.Fee -> "fee"
                                        ReceiptItem.Ad -> "ad"
                                    },
                                    type = when (discountNetworkModel.type) {
                                        DiscountType.Amount -> "amount"
                                        DiscountType.Fixed -> "fixed"
                                        DiscountType.Percentage -> "percentage"
                                    },
                                    value = discountNetworkModel.value,
                                )
                            }
                        )
                    }
                )
            },
            billingInfo = purchase.billingInfo.toNetworkingBillingInfo(),
            voucher = purchase.voucher?.let {
                // The voucher discount is sent as its absolute value, so a discount stored as -500
                // and one stored as 500 both go out as 500.
                VoucherItemNetworkModel(
                    code = it.code,
                    discount = it.discount.absoluteValue,
                )
            },
            metadata = PurchaseMetadata(
                ad = PurchaseAd(
                    id = purchase.adId,
                )
            ),
        )
        // Only failures are converted; a successful purchase returns Unit and carries no response
        // data.
        return paymentService.purchase(purchaseDataNetworkModel).mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * Passes token to the deletePaymentMethod endpoint and reports only success or a mapped
     * failure; no status value is returned.
     */
    suspend fun getPurchaseStatus(token: String): Either<TransactionException, Unit> {
        return paymentService.deletePaymentMethod(token).mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * A null items list from the API produces an empty list rather than an error. Otherwise each
     * entry becomes a PaymentMethod or is dropped, and the entries that remain are ordered by
     * PaymentMethodComparator.
     */
    @Suppress("CyclomaticComplexMethod")
    suspend fun getPaymentMethods(): Either<TransactionException, List<PaymentMethod>> {
        return paymentService.getPaymentMethods().map {
            it.items?.mapNotNull { transferMethod ->
                val paymentSource = transferMethod.run {
                    when {
                        // A card is accepted only when type is exactly CREDIT_CARD and the card
                        // and all four of its fields are non-null. A single missing field, such as
                        // a null expYear, drops the whole entry because paymentSource becomes
                        // null. The null checks smart-cast the fields, so they pass straight into
                        // PaymentSource.Card.
                        type == "CREDIT_CARD" &&
                            card != null &&
                            card.expMonth != null &&
                            card.expYear != null &&
                            card.type != null &&
                            card.lastDigits != null -> PaymentSource.Card(
                            expMonth = card.expMonth,
                            expYear = card.expYear,
                            cardType = card.type,
                            lastDigits = card.lastDigits
                        )
                        // An entry typed PAYPAL_ACCOUNT is kept even without account details; a
                        // missing email becomes an empty string instead of dropping the entry.
                        type == "PAYPAL_ACCOUNT" -> PaymentSource.PayPalAccount(
                            email = account?.email ?: ""
                        )
                        else -> null
                    }
                }
                // Methods without a recognised payment source are skipped
                paymentSource?.let { source ->
                    PaymentMethod(
                        default = transferMethod.default,
                        token = transferMethod.token,
                        imageRes = transferMethod.run {
                            // This check uses contains rather than equality, but only entries
                            // whose type exactly equals CREDIT_CARD or PAYPAL_ACCOUNT get this
                            // far, because every other type was filtered out above.
                            if (type?.contains("PAYPAL_ACCOUNT") == true) {
                                R.drawable.ic_credit_card_small_paypal_mint_600
                            } else {
                                // For cards, the icon is chosen by exact, case-sensitive matching
                                // against three brand strings; an unlisted brand or a missing card
                                // type leaves imageRes null.
                                card?.type?.let { cardTypeValue ->
                                    when (cardTypeValue) {
                                        "Maestro" -> R.drawable.ic_credit_card_small_maestro
                                        "MasterCard" -> R.drawable.ic_credit_card_small_master_card
                                        "Visa" -> R.drawable.ic_credit_card_small_visa
                                        else -> null
                                    }
                                }
                            }
                        },
                        method = source,
                    )
                }
            }?.sortedWith(PaymentMethodComparator()) ?: listOf()
        }.mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * Follows the same path as activateTransferMethod but calls the preview endpoint and forwards
     * voucher as itemPrice; a null voucher is passed through unchanged.
     */
    suspend fun getPricesWithVoucher(
        checkoutFlow: CheckoutFlow,
        id: String,
        voucher: Int?,
    ): Either<TransactionException, PricesData> {
        return paymentService.getTransactionPricesPreview(
            transactionType = checkoutFlow.toTagName(),
            transactionId = id,
            itemPrice = voucher,
        ).map {
            it.toPricesData()
        }.mapLeft { errorMapper.toTransactionException(it) }
    }

    /**
     * Marks the payment method identified by token as default when isPayoutEnabled is true and as
     * not default when it is false, by wrapping the flag in DefaultPaymentMethodRequest.
     */
    suspend fun setPayoutEnabled(token: String, isPayoutEnabled: Boolean): Either<TransactionException, Unit> {
        return paymentService.setDefaultPaymentMethod(
            token = token,
            body = DefaultPaymentMethodRequest(
                default = isPayoutEnabled,
            )
        ).mapLeft { errorMapper.toTransactionException(it) }
    }
}
