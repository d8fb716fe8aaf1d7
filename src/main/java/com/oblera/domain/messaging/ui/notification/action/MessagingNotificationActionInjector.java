/*
 * Adds an inline reply action to notification builders. execute attaches the action only when
 * asked to. createReplyAction builds it from three parts: a RemoteInput labelled with the optional
 * hint resource formatted with the sender's name, an icon picked by API level, and a pending
 * intent from createReplyActionPendingIntent. That pending intent sends a broadcast to
 * DirectReplyBroadcastReceiver on API 24 and above, and opens the direct reply activity on older
 * versions.
 */
package com.oblera.domain.messaging.ui.notification.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.notification.DirectReplyBroadcastReceiver;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MessagingNotificationActionInjector implements NotificationActionInjector {
   private final Context context;
   private final MessagingActivityClassProvider activityClassProvider;
   private final MessagingNotificationResourceProvider resourceProvider;
   private final TimeProvider timeProvider;

   /**
    * Without a reply action the builder comes back unchanged; otherwise addAction adds to and
    * returns the same builder.
    */
   @Override
   public NotificationCompat.Builder execute(NotificationCompat.Builder builder, NotificationMessage notificationMessage, boolean hasReplyAction) {
      Intrinsics.checkParameterIsNotNull(builder, "builder");
      if(hasReplyAction) {
         NotificationCompat.Builder builderWithReply = builder.addAction(this.createReplyAction(notificationMessage));
         Intrinsics.checkExpressionValueIsNotNull(builderWithReply, "builder.addAction(create…ion(notificationMessage))");
         return builderWithReply;
      } else {
         return builder;
      }
   }

   public final NotificationCompat.Action createReplyAction(NotificationMessage notificationMessage) {
      String userName = notificationMessage != null?notificationMessage.getFromUserName():null;
      String replyLabel = "";
      // A hint resource id of 0 means no hint, which leaves the label empty so that setLabel is
      // skipped below.
      if(this.resourceProvider.getNotificationInlineReplyHint() != 0) {
         // A null or empty sender name is formatted into the hint as an empty string instead.
         String s = MessagingExtensionsKt.isNotEmpty((CharSequence)userName)?userName:"";
         replyLabel = this.context.getResources().getString(this.resourceProvider.getNotificationInlineReplyHint(),new Object[]{s});
      }

      // The typed reply is stored under this key in the results that the pending intent delivers.
      RemoteInput.Builder remoteInputBuilder = new RemoteInput.Builder("com.oblera.domain.messaging.getUi.utils.ReplyAction");
      CharSequence label = (CharSequence)replyLabel;
      if(!TextUtils.isEmpty(label)) {
         remoteInputBuilder.setLabel(label);
      }

      RemoteInput remoteInput = remoteInputBuilder.build();
      Intrinsics.checkExpressionValueIsNotNull(remoteInput, "remoteInputBuilder.build()");
      Integer notificationResReplyIcon;
      // Devices below API 21 get a separate drawable for the send icon.
      if(Build.VERSION.SDK_INT >= 21) {
         notificationResReplyIcon = Integer.valueOf(R.drawable.ic_send_message_24dp);
      } else {
         notificationResReplyIcon = Integer.valueOf(R.drawable.ic_send_message_24dp_before_api_21);
      }

      // The pending intent is null when notificationMessage is null; allowing generated replies
      // lets the system offer suggested replies.
      NotificationCompat.Action replyAction = (new NotificationCompat.Action.Builder(notificationResReplyIcon.intValue(), (CharSequence)replyLabel, this.createReplyActionPendingIntent(notificationMessage))).addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build();
      Intrinsics.checkExpressionValueIsNotNull(replyAction, "NotificationCompat.Actio…atedReplies(true).build()");
      return replyAction;
   }

   /**
    * Returns null for a null message. Both branches pass the current time as a string along with
    * the message and use the same fixed request code and flags, so pending intents are told apart
    * only by what Intent.filterEquals compares.
    */
   public final PendingIntent createReplyActionPendingIntent(NotificationMessage notificationMessage) {
      if(notificationMessage == null) {
         return null;
      } else {
         Intent conversationIntent;
         // From API 24 the reply goes to a broadcast receiver without opening a screen; below
         // that, an activity intent from the class provider is launched.
         if(Build.VERSION.SDK_INT >= 24) {
            conversationIntent = DirectReplyBroadcastReceiver.Companion.newIntent(this.context, notificationMessage, String.valueOf(this.timeProvider.getTime()));
            return PendingIntent.getBroadcast(this.context, 5000, conversationIntent, 134217728);
         } else {
            conversationIntent = this.activityClassProvider.getDirectReplyActivityIntent(this.context, notificationMessage, String.valueOf(this.timeProvider.getTime()));
            return PendingIntent.getActivity(this.context, 5000, conversationIntent, 134217728);
         }
      }
   }

   public MessagingNotificationActionInjector(Context context, MessagingActivityClassProvider activityClassProvider, MessagingNotificationResourceProvider resourceProvider, TimeProvider timeProvider) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(activityClassProvider, "activityClassProvider");
      Intrinsics.checkParameterIsNotNull(resourceProvider, "resourceProvider");
      Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");
      this.context = context;
      this.activityClassProvider = activityClassProvider;
      this.resourceProvider = resourceProvider;
      this.timeProvider = timeProvider;
   }
}
