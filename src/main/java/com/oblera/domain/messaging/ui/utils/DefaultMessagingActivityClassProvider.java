/*
 * Supplies the Intents that open the conversation screen, the inbox and the direct-reply screen,
 * by delegating to each activity's own Companion.newIntent factory. Each method first rejects null
 * arguments through Kotlin's Intrinsics checks, which throw instead of passing null on. Callers
 * may build an instance directly or through the static Companion's create method.
 */
package com.oblera.domain.messaging.ui.utils;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.oblera.domain.messaging.ui.conversation.ConversationActivity;
import com.oblera.domain.messaging.ui.inbox.InboxActivity;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.notification.ui.DirectReplyActivity;

public class DefaultMessagingActivityClassProvider implements MessagingActivityClassProvider {
    /**
     * Static holder exposing create, so callers can obtain a provider without calling the
     * constructor themselves.
     */
    public static final Companion Companion = new Companion();

    public DefaultMessagingActivityClassProvider() {
    }

    @Override @NotNull public Intent getConversationActivityIntent(@NotNull Context context) {
        // Throws at once on a null context, so a null never reaches the activity's intent factory.
        Intrinsics.checkParameterIsNotNull(context, "context");
        return ConversationActivity.Companion.newIntent(context);
    }

    @Override @NotNull public Intent getInboxActivityIntent(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return InboxActivity.Companion.newIntent(context);
    }

    /**
     * The notification message and action id are forwarded unchanged, so the direct-reply screen
     * receives what the notification action carried.
     */
    @Override @NotNull public Intent getDirectReplyActivityIntent(@NotNull Context context,
            @NotNull NotificationMessage message, @NotNull String actionId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(actionId, "actionId");
        return DirectReplyActivity.Companion.newIntent(context, message, actionId);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns a new provider on every call; no instance is cached or shared.
         */
        @NotNull public final DefaultMessagingActivityClassProvider create() {
            return new DefaultMessagingActivityClassProvider();
        }
    }
}
