/*
 * Builds the pending intent that a notification fires when tapped: a back stack with the inbox
 * screen below the conversation screen for the message. The inbox intent comes from the activity
 * class provider, and the conversation intent comes from the injected NotificationIntentInjector.
 * The context passed in at construction is used both to build the stack and to create the inbox
 * intent.
 */
package com.oblera.domain.messaging.ui.notification.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.oblera.domain.messaging.ui.notification.ContentIntentProvider;
import com.oblera.domain.messaging.ui.notification.NotificationIntentInjector;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationContentIntentProvider implements ContentIntentProvider {
   private final MessagingActivityClassProvider activityClassProvider;
   private final NotificationIntentInjector notificationIntentInjector;
   private final Context context;

   @Override
   public PendingIntent execute(NotificationMessage message) {
      Intrinsics.checkParameterIsNotNull(message, "message");
      // Intents added later sit on top, so tapping opens the conversation and pressing back
      // returns to the inbox.
      TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this.context);
      taskStackBuilder.addNextIntent(this.activityClassProvider.getInboxActivityIntent(this.context));
      taskStackBuilder.addNextIntent(this.createConversationActivityIntent(message));
      // Because the request code is always 0, whether an existing pending intent is matched and
      // updated depends only on the stacked intents themselves.
      PendingIntent pendingBackIntent = taskStackBuilder.getPendingIntent(0, 134217728);
      return pendingBackIntent;
   }

   /**
    * Delegates wholly to the injector, so any extras or flags on the conversation intent are
    * whatever the injector sets.
    */
   private final Intent createConversationActivityIntent(NotificationMessage message) {
      return this.notificationIntentInjector.execute(message);
   }

   /**
    * All three collaborators must be non-null; the parameter checks throw at construction
    * otherwise.
    */
   public NotificationContentIntentProvider(MessagingActivityClassProvider activityClassProvider, NotificationIntentInjector notificationIntentInjector, Context context) {
      Intrinsics.checkParameterIsNotNull(activityClassProvider, "activityClassProvider");
      Intrinsics.checkParameterIsNotNull(notificationIntentInjector, "notificationIntentInjector");
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.activityClassProvider = activityClassProvider;
      this.notificationIntentInjector = notificationIntentInjector;
      this.context = context;
   }
}
