package com.oblera.domain.messaging.database.dao;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.database.MessagingDatabase;
import com.oblera.domain.messaging.database.MessagingDatabaseOwner;
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

@Metadata(mv = {1, 1, 15}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\0 \u00122\u00020\u0001:\u0001\u0012B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0014\u0010\u0007\u001a\u00020\b2\f\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\nJ\u001c\u0010\u0007\u001a\u00020\b2\f\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\n2\u0006\u0010\f\u001a\u00020\rJ\u001a\u0010\u000e\u001a\u00020\b2\u0012\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u0010\u0012\u0004\u0012\u00020\u00110\u000fR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lcom/oblera/domain/messaging/database/dao/ConsumerDatabaseHandler;", "", "owner", "Lcom/oblera/domain/messaging/database/MessagingDatabaseOwner;", "transformer", "Lcom/oblera/domain/messaging/action/SchedulersTransformer;", "(Lcom/oblera/domain/messaging/database/MessagingDatabaseOwner;Lcom/oblera/domain/messaging/action/SchedulersTransformer;)V", "execute", "Lio/reactivex/disposables/Disposable;", "extractor", "Lio/reactivex/functions/Consumer;", "Lcom/oblera/domain/messaging/database/MessagingDatabase;", "ec", "Lcom/oblera/domain/messaging/base/ExecutionContext;", "executeConversation", "Lkotlin/Function1;", "Lcom/oblera/domain/messaging/database/dao/conversation/MessagingConversationDAO;", "", "Companion", "messagingagent_release"})
public final class ConsumerDatabaseHandler {
    public static final Companion Companion = new Companion(null);
    private final MessagingDatabaseOwner owner;
    private final SchedulersTransformer transformer;

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/oblera/domain/messaging/database/dao/ConsumerDatabaseHandler$Companion;", "", "()V", "createIo", "Lcom/oblera/domain/messaging/database/dao/ConsumerDatabaseHandler;", "creator", "Lcom/oblera/domain/messaging/database/MessagingDatabaseOwner;", "messagingagent_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ConsumerDatabaseHandler createIo(MessagingDatabaseOwner creator) {
            Intrinsics.checkParameterIsNotNull(creator, "creator");
            return new ConsumerDatabaseHandler(creator, SchedulersTransformer.Companion.createIo());
        }
    }

    public ConsumerDatabaseHandler(MessagingDatabaseOwner owner, SchedulersTransformer transformer) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(transformer, "transformer");
        this.owner = owner;
        this.transformer = transformer;
    }

    public final Disposable execute(Consumer<MessagingDatabase> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        Disposable disposable = transformer.execute(owner.getDatabaseFlowable()).subscribe(extractor, (Consumer<Throwable>) e -> e.printStackTrace());
        Intrinsics.checkExpressionValueIsNotNull(disposable, "transformer.execute(owne…(extractor, Consumer { })");
        return disposable;
    }

    public final Disposable execute(Consumer<MessagingDatabase> extractor, ExecutionContext ec) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        Intrinsics.checkParameterIsNotNull(ec, "ec");
        Disposable disposable = transformer.execute(owner.getDatabaseFlowable(), ec).subscribe(extractor, (Consumer<Throwable>) e -> e.printStackTrace());
        Intrinsics.checkExpressionValueIsNotNull(disposable, "transformer.execute(owne…(extractor, Consumer { })");
        return disposable;
    }

    public final Disposable executeConversation(Function1<? super MessagingConversationDAO, Unit> extractor) {
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        Disposable disposable = transformer.execute(owner.getDatabaseSingle()).map((Function<MessagingDatabase, MessagingConversationDAO>)
                it -> {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    return it.getConversationDAO();
        }).subscribe((Consumer) value -> {
            Intrinsics.checkExpressionValueIsNotNull(extractor.invoke((MessagingConversationDAO) value), "invoke(...)");
        }, (Consumer<Throwable>) e -> e.printStackTrace());
        Intrinsics.checkExpressionValueIsNotNull(disposable, "transformer.execute(owne…subscribe(extractor, { })");
        return disposable;
    }
}
