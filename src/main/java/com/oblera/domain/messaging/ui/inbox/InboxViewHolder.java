package com.oblera.domain.messaging.ui.inbox;

import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder;
import com.oblera.domain.messaging.ui.inbox.renderers.ConversationRenderer;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0015\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u0002H\u0016J\u0006\u0010\r\u001a\u00020\u000bR\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\t\u00a8\u0006\u000e"},
   d2 = {"Lcom/oblera/domain/messaging/ui/inbox/InboxViewHolder;", "Lcom/oblera/domain/messaging/ui/base/renderers/RendererViewHolder;", "Lcom/oblera/domain/messaging/database/model/ConversationModel;", "itemLayoutView", "Landroid/view/View;", "inboxItemRenderer", "Lcom/oblera/domain/messaging/ui/inbox/renderers/ConversationRenderer;", "(Landroid/view/View;Lcom/oblera/domain/messaging/ui/inbox/renderers/ConversationRenderer;)V", "getInboxItemRenderer", "()Lcom/oblera/domain/messaging/ui/inbox/renderers/ConversationRenderer;", "initialise", "", "item", "onViewRecycled", "messagingui_release"}
)
public final class InboxViewHolder extends RendererViewHolder<ConversationModel> {
   private final ConversationRenderer inboxItemRenderer;

   public final ConversationRenderer getInboxItemRenderer() {
      return this.inboxItemRenderer;
   }

   @Override
   public void initialise(ConversationModel item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      this.inboxItemRenderer.render(item);
   }

   public final void onViewRecycled() {
      this.inboxItemRenderer.onViewRecycled();
   }

   public InboxViewHolder(View itemLayoutView, ConversationRenderer inboxItemRenderer) {
      super(itemLayoutView);
      Intrinsics.checkParameterIsNotNull(itemLayoutView, "itemLayoutView");
      Intrinsics.checkParameterIsNotNull(inboxItemRenderer, "inboxItemRenderer");
      this.inboxItemRenderer = inboxItemRenderer;
   }
}
