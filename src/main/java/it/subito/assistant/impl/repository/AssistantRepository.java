package it.subito.assistant.impl.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.core.Either;
import app.state.ErrorState;
import app.state.ChatMessage;
import app.transactions.model.CheckoutFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Suspending access to the assistant's chat steps for a checkout flow.
 */
public interface AssistantRepository {
    Object startConversation(@NotNull String str, @NotNull CheckoutFlow checkoutFlow, @NotNull Continuation<? super Either<? extends ErrorState, ? extends List<? extends ChatMessage>>> continuation);

    /**
     * Sends the answered messages together with the two string arguments and the flow.
     */
    Object postAction(@NotNull String str, @NotNull String str2, @NotNull CheckoutFlow checkoutFlow, @NotNull List<? extends ChatMessage> list, @NotNull Continuation<? super Either<? extends ErrorState, ? extends List<? extends ChatMessage>>> continuation);
}
