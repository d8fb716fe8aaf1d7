package com.oblera.domain.messaging.database.dao;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.MessagingDatabase;
import com.oblera.domain.messaging.database.MessagingDatabaseOwner;
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import io.reactivex.Observable;

@Metadata(mv = {1, 1, 15}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J,\u0010\u0005\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\b0\u00070\u0006\"\u0004\b\0\u0010\b2\u0012\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u0002H\b0\nJ,\u0010\f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\b0\u00070\u0006\"\u0004\b\0\u0010\b2\u0012\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\r\u0012\u0004\u0012\u0002H\b0\nJ,\u0010\u000e\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\b0\u00070\u0006\"\u0004\b\0\u0010\b2\u0012\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u000f\u0012\u0004\u0012\u0002H\b0\nR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/oblera/domain/messaging/database/dao/ObservableDatabaseHandler;", "", "owner", "Lcom/oblera/domain/messaging/database/MessagingDatabaseOwner;", "(Lcom/oblera/domain/messaging/database/MessagingDatabaseOwner;)V", "execute", "Lio/reactivex/Observable;", "Lcom/oblera/domain/messaging/base/Optional;", "T", "extractor", "Lkotlin/Function1;", "Lcom/oblera/domain/messaging/database/MessagingDatabase;", "executeConversation", "Lcom/oblera/domain/messaging/database/dao/conversation/MessagingConversationDAO;", "executeMessage", "Lcom/oblera/domain/messaging/database/dao/message/MessagingMessageDAO;", "messagingagent_release"})
public final class ObservableDatabaseHandler {
    private final MessagingDatabaseOwner owner;

    public ObservableDatabaseHandler(MessagingDatabaseOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        this.owner = owner;
    }

    public final <T> Observable<Optional<T>> execute(Function1<? super MessagingDatabase, ? extends T> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        MessagingDatabase database = owner.getDatabase();
        Observable observable;
        if (database != null) {
            observable = Optional.ofNullableObservable(extractor.invoke(database));
            if (observable != null) {
                return observable;
            }
        }
        observable = MessagingExtensionsKt.emptyObservableOptional();
        return observable;
    }

    public final <T> Observable<Optional<T>> executeMessage(Function1<? super MessagingMessageDAO, ? extends T> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        MessagingDatabase database = owner.getDatabase();
        Observable observable;
        if (database != null) {
            observable = Optional.ofNullableObservable(extractor.invoke(database.getMessageDAO()));
            if (observable != null) {
                return observable;
            }
        }
        observable = MessagingExtensionsKt.emptyObservableOptional();
        return observable;
    }

    public final <T> Observable<Optional<T>> executeConversation(Function1<? super MessagingConversationDAO, ? extends T> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        MessagingDatabase database = owner.getDatabase();
        Observable observable;
        if (database != null) {
            observable = Optional.ofNullableObservable(extractor.invoke(database.getConversationDAO()));
            if (observable != null) {
                return observable;
            }
        }
        observable = MessagingExtensionsKt.emptyObservableOptional();
        return observable;
    }
}
