/*
 * Adapts a peer-to-peer transaction API to the PaymentService contract, sending dispute
 * cancellation, return and shipment confirmation, transaction creation, item return and
 * transaction close requests. Each method builds the call arguments, converting a CheckoutFlow
 * with toTagName where the call takes one, then awaits a single suspending API call. Every result
 * is an Either: a Right value is passed on (only its flow URL for creation), while a Left goes
 * through ErrorMapper.toTransactionException, so callers see only TransactionException failures.
 */
package it.subito.transactions.impl.common.repositories

import app.core.Either
import app.transactions.domain.ReturnReason
import it.subito.transactions.api.common.exceptions.TransactionException
import app.transactions.mapping.ErrorMapper
import app.transactions.mapping.toTagName
import app.transactions.model.CheckoutFlow
import transactions.networking.CreationRequestNetworkModel
import transactions.networking.ItemReturnRequestNetworkModel
import transactions.networking.P2pTransactionApi
import transactions.PaymentService

/**
 * Holds no mutable state of its own; each method is one API call followed by the same success
 * pass-through and error mapping.
 */
internal class TransactionRepositoryImpl(
    private val errorMapper: ErrorMapper,
    private val transactionService: P2pTransactionApi
) : PaymentService {

    /**
     * Sends a cancelDispute request for the transaction under the flow's tag name and returns the
     * success value as is, typed as Any.
     */
    override suspend fun getOrder(
        checkoutFlow: CheckoutFlow,
        transactionId: String
    ): Either<TransactionException, Any> =
        when (val result = transactionService.cancelDispute(checkoutFlow.toTagName(), transactionId)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }

    /**
     * Sends a confirmReturn request for the given transaction and flow tag; only the failure side
     * is converted.
     */
    override suspend fun getPaymentStatus(
        checkoutFlow: CheckoutFlow,
        transactionId: String
    ): Either<TransactionException, Any> =
        when (val result = transactionService.confirmReturn(checkoutFlow.toTagName(), transactionId)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }

    /**
     * Succeeds with only the flow URL of the created transaction; a null source is sent as a null
     * cta.
     */
    override suspend fun createPayment(
        adId: String,
        source: String?,
        sourcePage: String
    ): Either<TransactionException, String> {
        // adId fills itemId and sourcePage fills itemType in the creation body.
        val request = CreationRequestNetworkModel(
            itemId = adId,
            itemType = sourcePage,
            cta = source
        )

        // Keep only the flow URL of a successful response; failures pass through unchanged.
        val flowUrlResult = when (val result = transactionService.createTransaction(request)) {
            is Either.Right -> Either.Right(result.value.flowUrl)
            is Either.Left -> result
        }

        // Mapping happens in a second step, so the Left kept unchanged above still reaches
        // ErrorMapper; for example, a failed createTransaction call ends as a Left holding a
        // TransactionException.
        return when (flowUrlResult) {
            is Either.Right -> Either.Right(flowUrlResult.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(flowUrlResult.value))
        }
    }

    /**
     * Sends a confirmShipment request with the same pass-through and error mapping as the other
     * flow-scoped calls.
     */
    override suspend fun getPaymentMethods(
        checkoutFlow: CheckoutFlow,
        transactionId: String
    ): Either<TransactionException, Any> =
        when (val result = transactionService.confirmShipment(checkoutFlow.toTagName(), transactionId)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }

    /**
     * A null reason is sent as a null reason instead of failing.
     */
    override suspend fun submitPayment(
        itemId: String,
        returnReason: ReturnReason?,
        returnDescription: String?,
        returnPhone: String?
    ): Either<TransactionException, Any> {
        // The API expects the reason enum name in lower case.
        val request = ItemReturnRequestNetworkModel(
            reason = returnReason?.name?.lowercase(),
            description = returnDescription,
            phone = returnPhone
        )

        // The item id is passed as its own argument, apart from the request body; any API failure
        // is converted by ErrorMapper.
        return when (val result = transactionService.returnTransaction(itemId, request)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
    }

    /**
     * Delegates to closeTransaction and forwards a null twoFactorToken unchanged.
     */
    override suspend fun updatePayment(
        kind: CheckoutFlow,
        transactionId: String,
        twoFactorToken: String?
    ): Either<TransactionException, Any> =
        when (val result = transactionService.closeTransaction(twoFactorToken, kind.toTagName(), transactionId)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
}
