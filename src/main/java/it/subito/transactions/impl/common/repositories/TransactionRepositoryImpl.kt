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
 * Adapts P2pTransactionApi results to PaymentService: success values pass through, and every
 * failure goes through errorMapper, so callers only see TransactionException.
 */
internal class TransactionRepositoryImpl(
    private val errorMapper: ErrorMapper,
    private val transactionService: P2pTransactionApi
) : PaymentService {

    /**
     * Delegates to cancelDispute, keyed by the flow's tag name and the transaction id.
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
     * Delegates to confirmReturn with the flow's tag name.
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
     * Succeeds with only the flow URL of the created transaction; a null userId is sent as a null
     * riskUserId.
     */
    override suspend fun createPayment(
        itemId: String,
        userId: String?,
        flow: String
    ): Either<TransactionException, String> {
        val request = CreationRequestNetworkModel(
            adId = itemId,
            type = flow,
            riskUserId = userId
        )

        // Keep only the flow URL of a successful response; failures pass through unchanged.
        val flowUrlResult = when (val result = transactionService.createTransaction(request)) {
            is Either.Right -> Either.Right(result.value.flowUrl)
            is Either.Left -> result
        }

        // Errors are mapped only here, after the URL step, so each failure is mapped once.
        return when (flowUrlResult) {
            is Either.Right -> Either.Right(flowUrlResult.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(flowUrlResult.value))
        }
    }

    /**
     * Delegates to confirmShipment with the flow's tag name.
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
     * featureSource is sent as reasonDescription; a null reasonId gives a null reason instead of
     * failing.
     */
    override suspend fun submitPayment(
        transactionId: String,
        reasonId: ReturnReason?,
        featureSource: String?,
        message: String?
    ): Either<TransactionException, Any> {
        // The API expects the reason enum name in lower case.
        val request = ItemReturnRequestNetworkModel(
            reason = reasonId?.name?.lowercase(),
            reasonDescription = featureSource,
            description = message
        )

        return when (val result = transactionService.returnTransaction(transactionId, request)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
    }

    /**
     * Delegates to closeTransaction and forwards a null outcomeId unchanged.
     */
    override suspend fun updatePayment(
        checkoutFlow: CheckoutFlow,
        transactionId: String,
        outcomeId: String?
    ): Either<TransactionException, Any> =
        when (val result = transactionService.closeTransaction(outcomeId, checkoutFlow.toTagName(), transactionId)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
}
