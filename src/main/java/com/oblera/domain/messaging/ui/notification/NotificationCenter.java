package com.oblera.domain.messaging.ui.notification;

import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.base.session.SessionMessaging;
import com.oblera.domain.messaging.base.session.SessionProvider;
import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(mv = {1, 1, 15}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0016\u0018\u00002\u00020\u0001B%\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0016J\u0010\u0010\u000f\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\u000eH\u0003R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lcom/oblera/domain/messaging/ui/notification/NotificationCenter;", "", "notificationHandlerPool", "Lcom/oblera/domain/messaging/ui/notification/NotificationHandlerPool;", "defaultNotificationHandler", "Lcom/oblera/domain/messaging/ui/notification/NotificationHandler;", "sessionProvider", "Lcom/oblera/domain/messaging/base/session/SessionProvider;", "transformer", "Lcom/oblera/domain/messaging/action/SchedulersTransformer;", "(Lcom/oblera/domain/messaging/ui/notification/NotificationHandlerPool;Lcom/oblera/domain/messaging/ui/notification/NotificationHandler;Lcom/oblera/domain/messaging/base/session/SessionProvider;Lcom/oblera/domain/messaging/action/SchedulersTransformer;)V", "processNotification", "", "notification", "Lcom/oblera/domain/messaging/ui/notification/model/MessagingNotification;", "showPushNotification", "messagingNotification", "messagingui_release"})
public class NotificationCenter {
    private final NotificationHandlerPool notificationHandlerPool;
    private final NotificationHandler defaultNotificationHandler;
    private final SessionProvider sessionProvider;
    private final SchedulersTransformer transformer;

    public NotificationCenter(NotificationHandlerPool notificationHandlerPool, NotificationHandler defaultNotificationHandler, SessionProvider sessionProvider, SchedulersTransformer transformer) {
        Intrinsics.checkParameterIsNotNull(notificationHandlerPool, "notificationHandlerPool");
        Intrinsics.checkParameterIsNotNull(defaultNotificationHandler, "defaultNotificationHandler");
        Intrinsics.checkParameterIsNotNull(sessionProvider, "sessionProvider");
        Intrinsics.checkParameterIsNotNull(transformer, "transformer");
        this.notificationHandlerPool = notificationHandlerPool;
        this.defaultNotificationHandler = defaultNotificationHandler;
        this.sessionProvider = sessionProvider;
        this.transformer = transformer;
    }

    public void processNotification(MessagingNotification notification) {
        Intrinsics.checkParameterIsNotNull(notification, "notification");
        this.showPushNotification(notification);
    }

    private final void showPushNotification(final MessagingNotification messagingNotification) {
        SchedulersTransformer transformer = this.transformer;
        // Only sessions of the notification's recipient pass
        Observable<SessionMessaging> session = this.sessionProvider.getSession().filter(new Predicate<SessionMessaging>() {
            @Override
            public final boolean test(SessionMessaging it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return !StringsKt.isBlank((CharSequence) it.getId()) && Intrinsics.areEqual((Object) it.getId(), (Object) messagingNotification.getToUserId());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(session, "sessionProvider.session\n\u2026ngNotification.toUserId }");
        transformer.execute(session).subscribe(new Consumer<SessionMessaging>() {
            @Override
            public final void accept(SessionMessaging it) {
                if (!notificationHandlerPool.buildNotification(messagingNotification)) {
                    defaultNotificationHandler.notify(messagingNotification);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                Timber.e(throwable);
            }
        });
    }
}
