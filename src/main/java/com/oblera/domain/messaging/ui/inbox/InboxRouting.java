package com.oblera.domain.messaging.ui.inbox;

import android.content.Context;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.ui.R;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0004\u001a\u00020\u0005H\u0016\u00a8\u0006\b"},
   d2 = {"Lcom/oblera/domain/messaging/ui/inbox/InboxRouting;", "", "goToLoginScreen", "", "context", "Landroid/content/Context;", "shouldShowOfflineBar", "", "messagingui_release"}
)
public interface InboxRouting {
   void goToLoginScreen(Context context);

   boolean shouldShowOfflineBar(Context context);

   @Metadata(
      mv = {1, 1, 15}
   )
   public static final class DefaultImpls {
      public static boolean shouldShowOfflineBar(InboxRouting routing, Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         return context.getResources().getBoolean(R.bool.mc_show_offline_bar_in_inbox);
      }
   }
}
