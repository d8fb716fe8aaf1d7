package com.oblera.domain.messaging.ui.inbox;

import android.content.Context;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016\u00a8\u0006\u0007"},
   d2 = {"Lcom/oblera/domain/messaging/ui/inbox/NullInboxRouting;", "Lcom/oblera/domain/messaging/ui/inbox/InboxRouting;", "()V", "goToLoginScreen", "", "context", "Landroid/content/Context;", "messagingui_release"}
)
public final class NullInboxRouting implements InboxRouting {
   public static final NullInboxRouting INSTANCE;

   @Override
   public boolean shouldShowOfflineBar(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      return InboxRouting.DefaultImpls.shouldShowOfflineBar(this, context);
   }

   @Override
   public void goToLoginScreen(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Timber.d("goToLoginScreen");
   }

   private NullInboxRouting() {
   }

   static {
      NullInboxRouting instance = new NullInboxRouting();
      INSTANCE = instance;
   }
}
