package com.oblera.domain.messaging.ui.messagetemplate;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.oblera.domain.messaging.model.MessageTemplate;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder;
import com.oblera.domain.messaging.ui.conversation.InputActionItem;
import com.oblera.domain.messaging.ui.presenters.MessageTemplateItemPresenter;

@Metadata(mv = {1, 1, 15}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\u0015\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0002H\u0016R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\r\u001a\u00020\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0014", d2 = {"Lcom/oblera/domain/messaging/ui/messagetemplate/MessageTemplateRenderer;", "Lcom/oblera/domain/messaging/ui/base/renderers/RendererViewHolder;", "Lcom/oblera/domain/messaging/ui/conversation/InputActionItem;", "Lcom/oblera/domain/messaging/ui/presenters/MessageTemplateItemPresenter$Ui;", "container", "Landroid/view/View;", "messageTemplateAction", "Lcom/oblera/domain/messaging/ui/messagetemplate/MessageTemplateAction;", "(Landroid/view/View;Lcom/oblera/domain/messaging/ui/messagetemplate/MessageTemplateAction;)V", "mcTextViewMessageTemplate", "Landroid/widget/TextView;", "messageTemplate", "Lcom/oblera/domain/messaging/model/MessageTemplate;", "presenter", "Lcom/oblera/domain/messaging/ui/presenters/MessageTemplateItemPresenter;", "getPresenter", "()Lcom/oblera/domain/messaging/ui/presenters/MessageTemplateItemPresenter;", "initialise", "", "item", "messagingui_release"})
public final class MessageTemplateRenderer extends RendererViewHolder<InputActionItem> implements MessageTemplateItemPresenter.Ui {
   private final TextView mcTextViewMessageTemplate;
   private final MessageTemplateItemPresenter presenter;
   private MessageTemplate messageTemplate;

   public MessageTemplateRenderer(View container, MessageTemplateAction messageTemplateAction) {
      super(container);
      Intrinsics.checkParameterIsNotNull(container, "container");
      Intrinsics.checkParameterIsNotNull(messageTemplateAction, "messageTemplateAction");
      View view = container.findViewById(R.id.mc_text_view_message_template);
      Intrinsics.checkExpressionValueIsNotNull(view, "container.findViewById(R\u2026xt_view_message_template)");
      this.mcTextViewMessageTemplate = (TextView)view;
      MessageTemplateItemPresenter itemPresenter = MessagingUI.INSTANCE.getObjectLocator().provideMessageTemplateItemPresenter((MessageTemplateItemPresenter.Ui)this, messageTemplateAction);
      Intrinsics.checkExpressionValueIsNotNull(itemPresenter, "objectLocator.provideMes\u2026s, messageTemplateAction)");
      this.presenter = itemPresenter;
      this.mcTextViewMessageTemplate.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            MessageTemplate template = MessageTemplateRenderer.this.messageTemplate;
            if(template != null) {
               MessageTemplateRenderer.this.getPresenter().onMessageTemplateClicked(template);
            }

         }
      }));
   }

   public final MessageTemplateItemPresenter getPresenter() {
      return this.presenter;
   }

   @Override
   public void initialise(InputActionItem item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      this.messageTemplate = item.getMessageTemplate();
      MessageTemplate template = this.messageTemplate;
      if(template != null) {
         this.presenter.trackShowTemplate(template);
      }

      TextView textView = this.mcTextViewMessageTemplate;
      template = this.messageTemplate;
      String text;
      if(template != null) {
         text = template.getText();
      } else {
         text = null;
      }

      textView.setText((CharSequence)text);
   }
}
