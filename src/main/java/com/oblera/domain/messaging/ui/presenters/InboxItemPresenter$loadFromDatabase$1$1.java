package com.oblera.domain.messaging.ui.presenters;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.oblera.domain.messaging.base.Consumer;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.utils.ObjectsUtilsKt;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "conversationFromDatabase", "Lcom/oblera/domain/messaging/database/model/ConversationModel;", "accept"})
final class InboxItemPresenter$loadFromDatabase$1$1<T> implements Consumer<ConversationModel> {
    final InboxItemPresenter$loadFromDatabase$1 parent;

    @Override
    public final void accept(ConversationModel conversationFromDatabase) {
        Intrinsics.checkParameterIsNotNull(conversationFromDatabase, "conversationFromDatabase");
        if (ObjectsUtilsKt.areNotEquals(this.parent.conversationModel.getSelectedToBulkDeletion(), conversationFromDatabase.getSelectedToBulkDeletion())) {
            this.parent.presenter.getUi().animateBulkSelectionStatus(conversationFromDatabase.getSelectedToBulkDeletion());
            this.parent.conversationModel.setSelectedToBulkDeletion(conversationFromDatabase.getSelectedToBulkDeletion());
        }
        if (conversationFromDatabase.isTyping()) {
            this.parent.presenter.getUi().showIsTyping();
        } else {
            this.parent.presenter.showLastMessagePreview(this.parent.conversationModel);
        }
    }

    InboxItemPresenter$loadFromDatabase$1$1(InboxItemPresenter$loadFromDatabase$1 $outer) {
        this.parent = $outer;
    }
}
