package com.oblera.domain.messaging.ui.actions;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import timber.log.Timber;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\"\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\n0\t0\b2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eJ\u001a\u0010\u000f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\n0\u00100\b2\u0006\u0010\u000b\u001a\u00020\fJ\u001e\u0010\u0011\u001a\u0010\u0012\f\u0012\n \u0013*\u0004\u0018\u00010\u00120\u00120\b2\u0006\u0010\u000b\u001a\u00020\fH\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014", d2 = {"Lcom/oblera/domain/messaging/ui/actions/GetIdleMessages;", "", "messagingAgent", "Lcom/oblera/domain/messaging/MessagingAgent;", "getMessageDAO", "Lcom/oblera/domain/messaging/database/dao/message/GetMessageDAO;", "(Lcom/oblera/domain/messaging/MessagingAgent;Lcom/oblera/domain/messaging/database/dao/message/GetMessageDAO;)V", "checkIfMessageStatusHasFailed", "Lio/reactivex/Single;", "Lcom/oblera/domain/messaging/base/Optional;", "Lcom/oblera/domain/messaging/database/model/MessageModel;", "request", "Lcom/oblera/domain/messaging/repositories/source/ConversationRequest;", "message", "Lcom/oblera/domain/messaging/model/message/Message;", "execute", "", "updateConversation", "", "kotlin.jvm.PlatformType", "messagingui_release"})
public final class GetIdleMessages {
    private final MessagingAgent messagingAgent;
    private final GetMessageDAO getMessageDAO;

    public GetIdleMessages(MessagingAgent messagingAgent, GetMessageDAO getMessageDAO) {
        Intrinsics.checkParameterIsNotNull(messagingAgent, "messagingAgent");
        Intrinsics.checkParameterIsNotNull(getMessageDAO, "getMessageDAO");

        this.messagingAgent = messagingAgent;
        this.getMessageDAO = getMessageDAO;
    }

    private final Single<Boolean> updateConversation(ConversationRequest request) {
        // Failures are logged and treated as a successful update
        Single g = messagingAgent.initialiseConversationMessages(request)
                .g((Function) new Function<Throwable, SingleSource<? extends Boolean>>() {
                    public final Single<Boolean> apply(Throwable throwable) {
                        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
                        Timber.e(throwable);

                        return aa.a(Boolean.valueOf(true));
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(g, "messagingAgent.initialis\u2026Single.just(true)\n      }");

        return g;
    }

    public final Single<List<MessageModel>> execute(final ConversationRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Single<Boolean> update = updateConversation(request);

        Single g = update.a((Function) new Function<Boolean, Single<? extends List<? extends MessageModel>>>() {
            public final Single<? extends List<MessageModel>> apply(Boolean it) {
                Intrinsics.checkParameterIsNotNull(it, "<anonymous parameter 0>");

                return messagingAgent.getIdleMessages(request)
                        .e((Function) new Function<Optional<List<MessageModel>>, List<MessageModel>>() {
                            public final List<MessageModel> apply(Optional<List<MessageModel>> optional) {
                                Intrinsics.checkParameterIsNotNull(optional, "optional");

                                List messages = (List) optional.getOrNull();
                                List list;
                                if (messages != null) {
                                    Iterator iterator = messages.iterator();

                                    while (iterator.hasNext()) {
                                        MessageModel model = (MessageModel) iterator.next();
                                        model.setStatusCreated();
                                    }

                                    list = messages;
                                } else {
                                    list = CollectionsKt.listOf();
                                }

                                return list;
                            }
                        });
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(g, "updateConversation(reque\u2026 ?: emptyList() }\n      }");

        return g;
    }

    public final Single<Optional<MessageModel>> checkIfMessageStatusHasFailed(final ConversationRequest request, final Message message) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Single<Boolean> update = updateConversation(request);

        Single g = update.a((Function) new Function<Boolean, Single<Optional<MessageModel>>>() {
            public final aa apply(Boolean it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                Optional<MessageModel> messageModelOptional = getMessageDAO.executeAtomic(message.getClientId());
                MessageModel messageModel = (MessageModel) messageModelOptional.getOrNull();
                return (messageModel != null) && !messageModel.isStatusFailed() ? Optional.emptySingle() : aa.a(messageModelOptional);
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(g, "updateConversation(reque\u2026ingle()\n        }\n      }");

        return g;
    }
}
