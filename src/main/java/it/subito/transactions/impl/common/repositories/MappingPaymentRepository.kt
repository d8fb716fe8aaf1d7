/*
 * Carries out transaction operations by forwarding each call to P2pTransactionApi. Every method
 * turns the CheckoutFlow into a tag with toTagName and sends it along with the transaction id; two
 * methods also send an OfferNetworkModel built from an ItemPrice. Each result comes back as an
 * Either: a success value is passed through unchanged, and a failure is converted by ErrorMapper
 * into a TransactionException. The only state is the two injected collaborators, so the calls can
 * be made in any order.
 */
package it.subito.transactions.impl.common.repositories

import app.transactions.mapping.toTagName
import app.core.Either
import it.subito.transactions.impl.payment.domain.ItemPrice
import it.subito.transactions.api.common.exceptions.TransactionException
import app.transactions.mapping.ErrorMapper
import app.transactions.model.CheckoutFlow
import transactions.networking.P2pTransactionApi
import transactions.networking.model.OfferNetworkModel
import transactions.TransactionRemoteService

/**
 * Both dependencies are supplied by the caller, so error translation and the network layer can be
 * swapped without changing this class.
 */
class MappingPaymentRepository(
    private val errorMapper: ErrorMapper,
    private val transactionService: P2pTransactionApi
) : TransactionRemoteService {

    /**
     * Sends the tag and id to the api's cancelTransaction call, so the outcome is whatever that
     * endpoint returns.
     */
    override suspend fun confirmDelivery(type: CheckoutFlow, transactionId: String): Either<TransactionException, Any?> {
        val tag = type.toTagName()

        return when (val result = transactionService.cancelTransaction(tag, transactionId)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
    }

    /**
     * Forwards to sellerCancel, the same api call that getBanks uses.
     */
    override suspend fun cancelTransaction(type: CheckoutFlow, transactionId: String): Either<TransactionException, Any?> {
        val tag = type.toTagName()

        return when (val result = transactionService.sellerCancel(tag, transactionId)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
    }

    /**
     * Wraps only offer.value in an OfferNetworkModel and sends it through sellerRequestPurchase.
     */
    override suspend fun submitReview(type: CheckoutFlow, transactionId: String, offer: ItemPrice): Either<TransactionException, Any?> {
        val tag = type.toTagName()
        val offerNetworkModel = OfferNetworkModel(offer.value)
        return when (val result = transactionService.sellerRequestPurchase(tag, transactionId, offerNetworkModel)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
    }

    /**
     * Forwards to acceptPurchase with only the tag and id, and no request body.
     */
    override suspend fun reportIssue(type: CheckoutFlow, transactionId: String): Either<TransactionException, Any?> {
        val tag = type.toTagName()
        return when (val result = transactionService.acceptPurchase(tag, transactionId)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
    }

    /**
     * Forwards to refusePurchase, mapping any failure the same way as the other methods.
     */
    override suspend fun acceptOffer(type: CheckoutFlow, transactionId: String): Either<TransactionException, Any?> {
        val tag = type.toTagName()
        return when (val result = transactionService.refusePurchase(tag, transactionId)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
    }

    /**
     * Not an override, so it can only be called through this concrete type. It forwards to
     * sellerCancel exactly as cancelTransaction does.
     */
    suspend fun getBanks(type: CheckoutFlow, transactionId: String): Either<TransactionException, Any?> {
        val tag = type.toTagName()
        return when (val result = transactionService.sellerCancel(tag, transactionId)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
    }

    /**
     * Builds the same offer body as submitReview but sends it through requestPurchase instead. It
     * is also reachable only through this concrete type.
     */
    suspend fun updateTransferMethod(type: CheckoutFlow, transactionId: String, offer: ItemPrice): Either<TransactionException, Any?> {
        val tag = type.toTagName()
        val offerNetworkModel = OfferNetworkModel(offer.value)
        return when (val result = transactionService.requestPurchase(tag, transactionId, offerNetworkModel)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.toTransactionException(result.value))
        }
    }
}
