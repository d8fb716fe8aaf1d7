/*
 * Builds the renderers for file messages in a conversation list. isValid accepts messages whose
 * type is FILE, and getRenderType maps each one to render type 4 if it is incoming or 5 if it is
 * outgoing. createRenderer then turns that number back into an incoming or outgoing renderer.
 * isFactoryType tells the caller which render types belong to this factory. Every renderer it
 * creates shares the content type provider, Glide request manager and image resource provider
 * given to the constructor.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.DrawableProviderWrapper;
import com.oblera.domain.messaging.ui.conversation.renderers.FileInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.FileOutMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;

public final class FileRendererFactory implements RendererFactory<FileInMessageRenderer> {
	private final ContentTypeProvider contentTypeProvider;
	private final RequestManager glideRequestManager;
	private final MessagingImageResourceProvider messagingImageResourceProvider;


	@Override
	public boolean isValid(Message message) {
		// Calling equals on the literal means a message with a null type gives false instead of
		// throwing.
		return "FILE".equals(message.getType());
	}


	// Render type 4 is an incoming file message, 5 an outgoing one
	@Override
	public int getRenderType(Message typedMessage) {
		return typedMessage.isDirectionIn() ? 4 : 5;
	}


	@Override
	public FileInMessageRenderer createRenderer(
			LayoutInflater layoutInflater,
			ViewGroup parent,
			int messageType,
			RendererFactory.RendererLifeCycleBinder rendererLifeCycleBinder,
			MessagePresenterFactory messagePresenterFactory,
			IntegrationClickUi integrationClickUi,
			GetPreviousMessages previousMessages) {
		// Passes the call to the overload below and creates a new DrawableProviderWrapper for each
		// renderer built this way.
		return this.createRenderer(layoutInflater, parent, messageType, messagePresenterFactory, previousMessages, new DrawableProviderWrapper());
	}

	/**
	 * Takes the DrawableProviderWrapper as a parameter, so a caller can supply its own instance in
	 * place of a new one.
	 */
	public final FileInMessageRenderer createRenderer(
			LayoutInflater layoutInflater,
			ViewGroup parent,
			int messageType,
			MessagePresenterFactory messagePresenterFactory,
			GetPreviousMessages previousMessages,
			DrawableProviderWrapper drawableProviderWrapper) {
		// Only 4 selects the incoming renderer. Any other value, 5 or not, builds a
		// FileOutMessageRenderer, which must extend FileInMessageRenderer to fit the return type.
		// The two constructors take the presenter factory and drawable wrapper in different
		// positions, so check the order when editing either call.
		return messageType == 4 ?
				new FileInMessageRenderer(
						layoutInflater,
						parent,
						this.contentTypeProvider,
						this.glideRequestManager,
						messagePresenterFactory,
						this.messagingImageResourceProvider,
						drawableProviderWrapper,
						previousMessages) :
				new FileOutMessageRenderer(
						layoutInflater,
						parent,
						this.contentTypeProvider,
						this.glideRequestManager,
						this.messagingImageResourceProvider,
						drawableProviderWrapper,
						messagePresenterFactory,
						previousMessages);
	}


	@Override
	public boolean isFactoryType(int renderFactoryType) {
		// Must stay in step with getRenderType: both 4 and 5 route back to this factory, and no
		// other value does.
		return renderFactoryType == 4 || renderFactoryType == 5;
	}

	public FileRendererFactory(
			ContentTypeProvider contentTypeProvider,
			RequestManager glideRequestManager,
			MessagingImageResourceProvider messagingImageResourceProvider) {
		super();
		this.contentTypeProvider = contentTypeProvider;
		this.glideRequestManager = glideRequestManager;
		this.messagingImageResourceProvider = messagingImageResourceProvider;
	}
}
