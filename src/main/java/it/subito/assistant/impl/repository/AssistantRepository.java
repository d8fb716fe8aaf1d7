/*
 * Contract for the assistant chat backend. Both operations are suspending functions whose result
 * is an Either: the left side holds an ErrorState and the right side the list of ChatMessage
 * produced.
 */
package it.subito.assistant.impl.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.core.Either;
import app.state.ErrorState;
import app.state.ChatMessage;
import app.transactions.model.CheckoutFlow;

import org.jetbrains.annotations.NotNull;

public interface AssistantRepository {
    Object startConversation(@NotNull String transactionId, @NotNull CheckoutFlow checkoutFlow, @NotNull Continuation<? super Either<? extends ErrorState, ? extends List<? extends ChatMessage>>> continuation);

    /**
     * Continues a conversation by sending the chosen actionId together with the chat history so
     * far, for the same transaction and checkout flow used to start it.
     */
    Object postAction(@NotNull String transactionId, @NotNull String actionId, @NotNull CheckoutFlow checkoutFlow, @NotNull List<? extends ChatMessage> chatHistory, @NotNull Continuation<? super Either<? extends ErrorState, ? extends List<? extends ChatMessage>>> continuation);
}
