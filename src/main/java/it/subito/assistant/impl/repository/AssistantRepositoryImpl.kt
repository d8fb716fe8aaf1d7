/*
 * Loads and advances assistant conversations for a transaction, running every service call on the
 * IO dispatcher. Both public methods first turn the CheckoutFlow into the identifier the service
 * expects and return a generic error without calling the service when the type is unsupported.
 * They then call ConversationApi and unwrap its Either result: a success becomes a list of
 * ChatMessage through toMessages, and a failure becomes an ErrorState. postAction also sends the
 * text messages of the current chat back as history, and its error mapping adds a
 * service-unavailable state for HTTP 503, which startConversation does not have.
 */
package it.subito.assistant.impl.repository

import app.lambda.ActionPostRequestBody
import app.lambda.ConversationApi
import app.lambda.HistoryMessage
import app.lambda.Sender
import app.lambda.toMessages
import app.state.ChatMessage
import app.state.ErrorState
import app.core.Either
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import network.NetworkError as ApiError
import network.HttpError
import network.ConnectionError as NetworkError
import app.transactions.model.CheckoutFlow

internal class AssistantRepositoryImpl(
    private val assistantService: ConversationApi,
    private val contextProvider: DispatcherProvider,
) : AssistantRepository {

    override suspend fun startConversation(
        transactionId: String,
        transactionType: CheckoutFlow
    ): Either<ErrorState, List<ChatMessage>> {
        // withContext moves the whole body, including the network call, onto the IO dispatcher, so
        // callers may invoke this from any coroutine context.
        return withContext(contextProvider.getIoDispatcher()) {
            // The elvis returns from the withContext lambda, so CheckoutFlow.UNKNOWN ends here and
            // getConversation is never called.
            val transactionTypeString = transactionTypeToString(transactionType)
                ?: return@withContext Either.Left(ErrorState.GenericErrorState.INSTANCE)

            // Failures use the plain mapping: only a connection error is reported as a network
            // error.
            return@withContext when (
                val result = assistantService.getConversation(
                    transactionId = transactionId,
                    transactionType = transactionTypeString
                )
            ) {
                is Either.Right -> {
                    val messages = result.value.toMessages()
                    Either.Right(messages)
                }
                is Either.Left -> Either.Left(result.value.toErrorState())
            }
        }
    }

    override suspend fun postAction(
        transactionId: String,
        actionId: String,
        transactionType: CheckoutFlow,
        chatHistory: List<ChatMessage>
    ): Either<ErrorState, List<ChatMessage>> {
        return withContext(contextProvider.getIoDispatcher()) {
            val transactionTypeString = transactionTypeToString(transactionType)
                ?: return@withContext Either.Left(ErrorState.GenericErrorState.INSTANCE)

            // Only assistant and user messages with a text are sent back as history.
            val historyMessages = chatHistory.mapNotNull { message ->
                val (sender, text) = when (message) {
                    is ChatMessage.Assistant -> Sender.Assistant to message.text
                    is ChatMessage.User -> Sender.User to message.text
                    else -> null to null
                }
                // Messages of any other kind become a null pair and are dropped by mapNotNull, and
                // order is kept. For example, the history [Assistant "Hi", another kind, User
                // "Ok"] becomes two HistoryMessage entries, assistant then user.
                if (sender != null && text != null) {
                    HistoryMessage(
                        sender = sender,
                        text = text
                    )
                } else {
                    null
                }
            }

            val requestBody = ActionPostRequestBody(
                transactionId = transactionId,
                transactionType = transactionTypeString,
                actionId = actionId,
                chatHistory = historyMessages
            )

            // Failures here use the service-specific mapping, so a 503 reply is reported
            // differently from other HTTP errors.
            return@withContext when (val result = assistantService.createConversation(requestBody)) {
                is Either.Right -> {
                    val assistantMessages = result.value.toMessages()
                    Either.Right(assistantMessages)
                }
                is Either.Left -> Either.Left(result.value.toServiceSpecificErrorState())
            }
        }
    }

    // Maps the transaction type to the identifier expected by the assistant service; unsupported types yield null.
    private fun transactionTypeToString(transactionType: CheckoutFlow): String? {
        // The exception thrown for UNKNOWN is caught right away and turned into null, so this
        // method never throws and callers only need a null check.
        return try {
            when (transactionType) {
                CheckoutFlow.SECURE_PAY -> "securepay"
                CheckoutFlow.FULL_SHIPPING -> "fullshipping"
                CheckoutFlow.UNKNOWN -> throw IllegalStateException("Assistant can't recognize transaction type")
            }
        } catch (e: IllegalStateException) {
            null
        }
    }

    /**
     * Only ConnectionError, imported as NetworkError, maps to the network state. Every HTTP error,
     * whatever its code, maps to the generic state.
     */
    private fun ApiError.toErrorState(): ErrorState =
        when (this) {
            is NetworkError -> ErrorState.NetworkErrorState.INSTANCE
            else -> ErrorState.GenericErrorState.INSTANCE
        }

    private fun ApiError.toServiceSpecificErrorState(): ErrorState =
        when {
            // The 503 check runs first. For example, HttpError with code 503 gives
            // ServiceUnavailableState, code 500 falls through to GenericErrorState, and a
            // connection failure gives NetworkErrorState.
            this is HttpError && code == 503 -> ErrorState.ServiceUnavailableState.INSTANCE
            this is NetworkError -> ErrorState.NetworkErrorState.INSTANCE
            else -> ErrorState.GenericErrorState.INSTANCE
        }
}
