/*
 * Keeps the presenter for a message row inside a view holder that renders messages of type T. Code
 * can read the presenter through the public getter, and subclasses set it. The field stays null
 * until something assigns it.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.view.View;

import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.ui.base.Presenter;
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder;

/**
 * Base view holder for messages that are rendered with a presenter
 */
public abstract class ViewHolderWithPresenter<T extends Message, P extends Presenter<?>> extends RendererViewHolder<T> {

	protected P messagePresenter;

	public final P getMessagePresenter() {
		return messagePresenter;
	}

	protected final void setMessagePresenter(P messagePresenter) {
		this.messagePresenter = messagePresenter;
	}

	public ViewHolderWithPresenter(View itemView) {
		super(itemView);
	}
}
