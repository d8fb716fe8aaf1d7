/*
 * Binds a notification message to a list row. The constructor looks up the row's content text view
 * once, and initialise fills it with the formatter's text for each item bound.
 */
package com.oblera.domain.messaging.ui.notification.ui;

import android.view.View;
import android.widget.TextView;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.actions.NotificationMessageFormatter;
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

public final class NotificationMessageRenderer
  extends RendererViewHolder<NotificationMessage>
{
  private final TextView itemContent;
  private final NotificationMessageFormatter notificationMessageFormatter;
  
  public NotificationMessageRenderer(View itemView, NotificationMessageFormatter notificationMessageFormatter)
  {
    super(itemView);
    this.notificationMessageFormatter = notificationMessageFormatter;
    // The cast assumes that the view with this id in the row layout is a TextView; any other view
    // type fails here with a ClassCastException when the holder is built.
    View contentView = itemView.findViewById(R.id.mc_direct_reply_item_content);
    this.itemContent = ((TextView)contentView);
  }
  
  @Override
  public void initialise(NotificationMessage item)
  {
    // The text comes from executeWithUsername, so each bind replaces whatever a reused row showed
    // before.
    this.itemContent.setText(this.notificationMessageFormatter.executeWithUsername(item));
  }
}
