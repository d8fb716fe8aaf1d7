package com.oblera.domain.messaging.database.dao;

import androidx.arch.core.util.Function;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.MessagingDatabase;
import com.oblera.domain.messaging.database.MessagingDatabaseOwner;
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO;
import com.oblera.domain.messaging.database.dao.partner.MessagingPartnerDAO;
import com.oblera.domain.messaging.database.dao.user.MessagingUserDAO;

@Metadata(mv = {1, 1, 15}, d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J&\u0010\u0005\u001a\b\u0012\u0004\u0012\u0002H\u00070\u0006\"\u0004\b\0\u0010\u00072\u0012\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u0002H\u00070\tJ&\u0010\u000b\u001a\b\u0012\u0004\u0012\u0002H\u00070\u0006\"\u0004\b\0\u0010\u00072\u0012\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u0002H\u00070\tJ\u001a\u0010\r\u001a\u00020\u000e2\u0012\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u000e0\tJ&\u0010\u000f\u001a\b\u0012\u0004\u0012\u0002H\u00070\u0006\"\u0004\b\0\u0010\u00072\u0012\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\u0010\u0012\u0004\u0012\u0002H\u00070\tJ&\u0010\u0011\u001a\b\u0012\u0004\u0012\u0002H\u00070\u0006\"\u0004\b\0\u0010\u00072\u0012\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\u0012\u0012\u0004\u0012\u0002H\u00070\tJ&\u0010\u0013\u001a\b\u0012\u0004\u0012\u0002H\u00070\u0006\"\u0004\b\0\u0010\u00072\u0012\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\u0015\u0012\u0004\u0012\u0002H\u00070\u0014R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016", d2 = {"Lcom/oblera/domain/messaging/database/dao/AtomicDatabaseHandler;", "", "owner", "Lcom/oblera/domain/messaging/database/MessagingDatabaseOwner;", "(Lcom/oblera/domain/messaging/database/MessagingDatabaseOwner;)V", "execute", "Lcom/oblera/domain/messaging/base/Optional;", "T", "extractor", "Lkotlin/Function1;", "Lcom/oblera/domain/messaging/database/MessagingDatabase;", "executeConversation", "Lcom/oblera/domain/messaging/database/dao/conversation/MessagingConversationDAO;", "executeConversationConsumer", "", "executeMessages", "Lcom/oblera/domain/messaging/database/dao/message/MessagingMessageDAO;", "executePartner", "Lcom/oblera/domain/messaging/database/dao/partner/MessagingPartnerDAO;", "executeUser", "Landroidx/arch/core/util/Function;", "Lcom/oblera/domain/messaging/database/dao/user/MessagingUserDAO;", "messagingagent_release"})
public final class AtomicDatabaseHandler {
    private final MessagingDatabaseOwner owner;

    public AtomicDatabaseHandler(MessagingDatabaseOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        this.owner = owner;
    }

    public final <T> Optional<T> execute(Function1<? super MessagingDatabase, ? extends T> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        Object value;
        if (owner.isDatabaseCreatedNow()) {
            MessagingDatabase database = owner.getDatabase();
            if (database == null) {
                Intrinsics.throwNpe();
            }
            value = extractor.invoke(database);
        } else {
            value = null;
        }
        Optional optional = Optional.ofNullable(value);
        Intrinsics.checkExpressionValueIsNotNull(optional, "Optional.ofNullable(if (…er.database!!) else null)");
        return optional;
    }

    public final <T> Optional<T> executeMessages(Function1<? super MessagingMessageDAO, ? extends T> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        Object value;
        if (owner.isDatabaseCreatedNow()) {
            MessagingDatabase database = owner.getDatabase();
            if (database == null) {
                Intrinsics.throwNpe();
            }
            value = extractor.invoke(database.getMessageDAO());
        } else {
            value = null;
        }
        Optional optional = Optional.ofNullable(value);
        Intrinsics.checkExpressionValueIsNotNull(optional, "Optional.ofNullable(if (…!!.messageDAO) else null)");
        return optional;
    }

    public final <T> Optional<T> executePartner(Function1<? super MessagingPartnerDAO, ? extends T> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        Object value;
        if (owner.isDatabaseCreatedNow()) {
            MessagingDatabase database = owner.getDatabase();
            if (database == null) {
                Intrinsics.throwNpe();
            }
            value = extractor.invoke(database.getPartnerDAO());
        } else {
            value = null;
        }
        Optional optional = Optional.ofNullable(value);
        Intrinsics.checkExpressionValueIsNotNull(optional, "Optional.ofNullable(if (…!!.partnerDAO) else null)");
        return optional;
    }

    public final <T> Optional<T> executeConversation(Function1<? super MessagingConversationDAO, ? extends T> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        Object value;
        if (owner.isDatabaseCreatedNow()) {
            MessagingDatabase database = owner.getDatabase();
            if (database == null) {
                Intrinsics.throwNpe();
            }
            value = extractor.invoke(database.getConversationDAO());
        } else {
            value = null;
        }
        Optional optional = Optional.ofNullable(value);
        Intrinsics.checkExpressionValueIsNotNull(optional, "Optional.ofNullable(if (…nversationDAO) else null)");
        return optional;
    }

    public final void executeConversationConsumer(Function1<? super MessagingConversationDAO, Unit> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        if (owner.isDatabaseCreatedNow()) {
            MessagingDatabase database = owner.getDatabase();
            if (database == null) {
                Intrinsics.throwNpe();
            }
            extractor.invoke(database.getConversationDAO());
        }
    }

    public final <T> Optional<T> executeUser(Function<MessagingUserDAO, T> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        Object value;
        if (owner.isDatabaseCreatedNow()) {
            MessagingDatabase database = owner.getDatabase();
            if (database == null) {
                Intrinsics.throwNpe();
            }
            value = extractor.apply(database.getUserDAO());
        } else {
            value = null;
        }
        Optional optional = Optional.ofNullable(value);
        Intrinsics.checkExpressionValueIsNotNull(optional, "Optional.ofNullable(if (…ase!!.userDAO) else null)");
        return optional;
    }
}
