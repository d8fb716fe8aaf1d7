/*
 * Declares conversation entry points: a local database sync, an Android Intent built from a
 * Context plus item and user ids, and a coroutine Flow of ConversationModel for one item and user
 * pair.
 */
package it.subito.messaging.impl.conversation;

import android.content.Context;
import android.content.Intent;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ConversationEntryPoint {
    void syncLocalDatabase();

    @NotNull
    Intent createConversationIntent(@NotNull Context context, @NotNull String itemId, @NotNull String userId);

    @NotNull
    Flow<ConversationModel> observeConversation(@NotNull String itemId, @NotNull String userId);
}
