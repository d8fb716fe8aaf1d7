/*
 * Receives broadcasts sent when messaging notifications are dismissed. For each conversation id
 * carried in the intent, it cancels that conversation's notification and records a dismissal
 * tracking event. The companion's newIntent builds the matching intent: it sets an action made of
 * the dismiss prefix plus a caller-supplied id, and stores the non-blank conversation ids under a
 * shared extra key that extractNotificationsId reads back. onReceive does nothing unless the
 * action contains the prefix and the id list is present and non-empty.
 */
package com.oblera.domain.messaging.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent;
import com.oblera.domain.messaging.tracking.events.NotificationDismissedEvent;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.actions.CancelNotification;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * BroadcastReceiver used to listen when the notifications are dismissed.
 * */
public final class NotificationDismissedBroadcastReceiver extends BroadcastReceiver {
    /**
     * Single shared instance through which callers reach newIntent.
     */
    public static final Companion Companion = new Companion(null);

    @Override public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        String action = intent.getAction();
        // A null or empty action ends handling here with no effect.
        if (action != null ? action.length() > 0 : false) {
            // This is a substring check because newIntent appends the action id after the prefix;
            // for example, an action id of 7 gives the prefix followed by 7, which still matches.
            // The check is case-sensitive since ignoreCase is false.
            boolean isDismissAction = StringsKt.contains((CharSequence)action, (CharSequence)"com.oblera.domain.messaging.getUi.utils.DismissAction",
                    false);
            if (isDismissAction && MessagingExtensionsKt.isNotNull(context)) {
                // This is null when the sender put no extra, which newIntent does when it was
                // given no notifications.
                List conversationIds = this.extractNotificationsId(intent);
                if (conversationIds != null && !conversationIds.isEmpty()) {
                    // Both dependencies are requested from the locator on every delivery, and the
                    // cancel action is built with this broadcast's context.
                    MessagingUIObjectLocator objectLocator = MessagingUI.INSTANCE.getObjectLocator();
                    Pair dependencies = TuplesKt.to(objectLocator.provideCancelNotification(context),
                            objectLocator.provideTrackerManager());
                    CancelNotification cancelNotification = (CancelNotification)dependencies.component1();
                    TrackerManager manager = (TrackerManager)dependencies.component2();
                    Iterator iterator = conversationIds.iterator();

                    while(iterator.hasNext()) {
                        String conversationId = (String)iterator.next();
                        // For each id the notification is cancelled first and the event tracked
                        // second; a duplicate id is handled once per occurrence.
                        cancelNotification.execute(conversationId, context);
                        manager.trackEvent((MessagingBaseEvent)(new NotificationDismissedEvent(conversationId)));
                    }
                }
            }
        }
    }

    /**
     * Reads the same extra key that newIntent writes; Android returns null when the key is absent.
     */
    private List<String> extractNotificationsId(Intent intent) {
        return intent.getStringArrayListExtra("com.oblera.domain.messaging.getUi.utils.key_notification");
    }

    public static final class Companion {
        /**
         * The action id suffix makes each returned intent's action distinct, so Android treats
         * intents built with different ids as different when matching pending intents.
         */
        public final Intent newIntent(Context context, Collection<NotificationMessage> notifications, String actionId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(notifications, "notifications");
            Intrinsics.checkParameterIsNotNull(actionId, "actionId");
            Intent intent = new Intent(context, NotificationDismissedBroadcastReceiver.class);
            intent.setAction("com.oblera.domain.messaging.getUi.utils.DismissAction" + actionId);
            // With no notifications the extra is left out entirely; with notifications whose ids
            // are all blank, an empty list is still stored.
            if (!notifications.isEmpty()) {
                Iterable<NotificationMessage> messages = notifications;
                // Collects every message's conversation id in iteration order, null ids included,
                // before filtering; the initial capacity is the collection's size.
                Collection<String> conversationIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(messages, 10));

                NotificationMessage message;
                for(Iterator<NotificationMessage> messageIterator = messages.iterator(); messageIterator.hasNext(); conversationIds.add(message.getConversationId())) {
                    message = messageIterator.next();
                }

                Iterable<String> ids = conversationIds;
                Collection<String> nonBlankIds = new ArrayList<>();
                Iterator<String> idIterator = ids.iterator();

                // Keep only the ids that are neither null nor blank
                while(idIterator.hasNext()) {
                    String id = idIterator.next();
                    boolean isNotBlank;
                    // Null counts as blank here, so an id is kept only when it is non-null and
                    // holds a non-whitespace character; for example, " " is dropped and "a1" is
                    // kept.
                    if(!(id != null ? StringsKt.isBlank((CharSequence)id) : true)) {
                        isNotBlank = true;
                    } else {
                        isNotBlank = false;
                    }

                    if(isNotBlank) {
                        nonBlankIds.add(id);
                    }
                }

                // The list is copied into an ArrayList because the extra setter takes that type.
                Collection<String> result = CollectionsKt.toList(nonBlankIds);
                intent.putStringArrayListExtra("com.oblera.domain.messaging.getUi.utils.key_notification",
                        new ArrayList<>(result));
            }

            return intent;
        }

        private Companion() {
        }

        /**
         * Public constructor with an unused marker argument, used by the static Companion field;
         * it delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
