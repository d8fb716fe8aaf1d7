/*
 * Builds renderers for messages whose type is "TEXT", choosing an incoming or outgoing layout from
 * the message direction. getRenderType turns the direction into view type 0 or 1, isFactoryType
 * claims both values, and createRenderer reads that same number back to choose the renderer class.
 * The Glide manager and image resource provider are fixed at construction; the presenter factory
 * and previous-messages use case come in with each createRenderer call.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.TextInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.TextOutMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;

public final class TextRendererFactory implements RendererFactory<TextInMessageRenderer> {

    private final RequestManager glideRequestManager;
    private final MessagingImageResourceProvider messagingImageResourceProvider;

    public TextRendererFactory(RequestManager glideRequestManager, MessagingImageResourceProvider messagingImageResourceProvider) {
        this.glideRequestManager = glideRequestManager;
        this.messagingImageResourceProvider = messagingImageResourceProvider;
    }

    @Override
    public boolean isValid(Message message) {
        // A null message type gives false rather than an exception, since equals is called on the
        // literal.
        return "TEXT".equals(message.getType());
    }

    // 0 for incoming messages, 1 for outgoing ones
    @Override
    public int getRenderType(Message typedMessage) {
        return typedMessage.isDirectionIn() ? 0 : 1;
    }

    @Override
    public TextInMessageRenderer createRenderer(LayoutInflater layoutInflater, ViewGroup parent, int messageType, RendererFactory.RendererLifeCycleBinder rendererLifeCycleBinder, MessagePresenterFactory messagePresenterFactory, IntegrationClickUi integrationClickUi, GetPreviousMessages previousMessages) {
        // Only 0 selects TextInMessageRenderer; any other value, such as 1 for an outgoing
        // message, builds TextOutMessageRenderer. The cast gives both branches the factory's
        // declared TextInMessageRenderer type.
        return messageType == 0 ?
                new TextInMessageRenderer(layoutInflater, parent, glideRequestManager, messagePresenterFactory, messagingImageResourceProvider, previousMessages)
                : (TextInMessageRenderer) new TextOutMessageRenderer(layoutInflater, parent, glideRequestManager, messagePresenterFactory, messagingImageResourceProvider, previousMessages);
    }

    @Override
    public boolean isFactoryType(int renderFactoryType) {
        // Accepts exactly the two values getRenderType can return, so both directions route to
        // this factory.
        return renderFactoryType == 0 || 1 == renderFactoryType;
    }

}
