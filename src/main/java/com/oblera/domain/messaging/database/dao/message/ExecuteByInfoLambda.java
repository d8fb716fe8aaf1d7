package com.oblera.domain.messaging.database.dao.message;

import com.oblera.domain.messaging.database.model.MessageModel;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(a = {1, 1, 15}, b = "\0\u0016\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00030\u00020\u00012\u0006\u0010\u0004\u001a\u00020\u0005H\n\u00a2\u0006\u0002\b\u0006", c = {"<anonymous>", "Lio/reactivex/Flowable;", "", "Lcom/oblera/domain/messaging/database/model/MessageModel;", "dao", "Lcom/oblera/domain/messaging/database/dao/message/MessagingMessageDAO;", "invoke"})
final class ExecuteByInfoLambda extends Lambda<Flowable<List<MessageModel>>> implements Function1<MessagingMessageDAO, Flowable<List<MessageModel>>> {
    final String $itemId;
    final String $itemType;
    final String $partnerId;

    public final Flowable<List<MessageModel>> invoke(MessagingMessageDAO dao) {
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        return dao.getMessagesFromConversationInfoFlowable(this.$itemType, this.$itemId, this.$partnerId);
    }

    ExecuteByInfoLambda(String str, String str2, String str3) {
        super(1);
        this.$itemType = str;
        this.$itemId = str2;
        this.$partnerId = str3;
    }
}
