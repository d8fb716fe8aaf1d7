/*
 * Builds the renderers for image messages in a conversation list. isValid accepts messages whose
 * type is IMAGE, and getRenderType maps them to render type 2 if incoming or 3 if outgoing.
 * createRenderer builds the matching renderer from that number, and isFactoryType claims exactly
 * those two values. The constructor's three collaborators are handed to every renderer created.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.ImageInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.ImageOutMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;

public final class ImageRendererFactory implements RendererFactory<ImageInMessageRenderer> {
	private final ContentTypeProvider contentTypeProvider;
	private final RequestManager glideRequestManager;
	private final MessagingImageResourceProvider messagingImageResourceProvider;


	@Override
	public boolean isValid(Message message) {
		// A message whose type is null is rejected here without an exception, because equals is
		// called on the literal.
		return "IMAGE".equals(message.getType());
	}


	// Render type 2 is an incoming image message, 3 an outgoing one
	@Override
	public int getRenderType(Message typedMessage) {
		return typedMessage.isDirectionIn() ? 2 : 3;
	}


	@Override
	public ImageInMessageRenderer createRenderer(
			LayoutInflater layoutInflater,
			ViewGroup parent,
			int messageType,
			RendererFactory.RendererLifeCycleBinder rendererLifeCycleBinder,
			MessagePresenterFactory messagePresenterFactory,
			IntegrationClickUi integrationClickUi,
			GetPreviousMessages previousMessages) {
		// Only 2 gives an ImageInMessageRenderer; 3 and any other number fall through to
		// ImageOutMessageRenderer, which must subclass ImageInMessageRenderer to satisfy the
		// return type. Both constructors take the same arguments in the same order.
		return messageType == 2 ?
				new ImageInMessageRenderer(
						layoutInflater,
						parent,
						this.contentTypeProvider,
						this.glideRequestManager,
						messagePresenterFactory,
						this.messagingImageResourceProvider,
						previousMessages) :
				new ImageOutMessageRenderer(
						layoutInflater,
						parent,
						this.contentTypeProvider,
						this.glideRequestManager,
						messagePresenterFactory,
						this.messagingImageResourceProvider,
						previousMessages);
	}


	@Override
	public boolean isFactoryType(int renderFactoryType) {
		// Must match the values getRenderType returns, or rows of this type would not be routed to
		// this factory.
		return renderFactoryType == 2 ||
			   renderFactoryType == 3;
	}

	public ImageRendererFactory(
			ContentTypeProvider contentTypeProvider,
			RequestManager glideRequestManager,
			MessagingImageResourceProvider messagingImageResourceProvider) {
		super();
		this.contentTypeProvider = contentTypeProvider;
		this.glideRequestManager = glideRequestManager;
		this.messagingImageResourceProvider = messagingImageResourceProvider;
	}
}
