/*
 * A ConversationHeaderProvider that supplies no header at all: every model request yields an empty
 * Optional, and header clicks are ignored.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.view.View;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.model.ConversationItem;
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel;
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider;

import io.reactivex.Single;

public final class EmptyConversationHeaderProvider implements ConversationHeaderProvider {
    @Override
    public Single<Optional<ConversationHeaderModel>> provideConversationHeaderModel(ConversationItem conversationItem, String conversationId, String myName) {
        // Ignores all three arguments and emits an empty Optional, so callers get no header model
        // for any conversation.
        return Optional.emptySingle();
    }

    /**
     * Does nothing, so a header click has no effect.
     */
    @Override
    public void onHeaderClicked(View view, ConversationHeaderModel conversationHeaderModel) {
    }
}
