/*
 * Builds the on-screen renderer for messages whose type is "SYSTEM" and wires each one to its own
 * presenter. isValid selects messages, getRenderType gives them view type 9, and isFactoryType
 * recognises that same value, so a caller can map a view type back to this factory and call
 * createRenderer. The Glide manager, presenter factory and resource provider are fixed at
 * construction and shared by every renderer it builds.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.SystemMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.presenters.SystemMessagePresenter;
import com.oblera.domain.messaging.ui.utils.MessagingSystemMessageResourceProvider;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;

public final class SystemRendererFactory implements RendererFactory<SystemMessageRenderer> {

    private final RequestManager glideRequestManager;
    private final SystemMessagePresenterFactory systemMessagePresenterFactory;
    private final MessagingSystemMessageResourceProvider messagingSystemMessageResourceProvider;

    public SystemRendererFactory(RequestManager glideRequestManager, SystemMessagePresenterFactory systemMessagePresenterFactory, MessagingSystemMessageResourceProvider messagingSystemMessageResourceProvider) {
        this.glideRequestManager = glideRequestManager;
        this.systemMessagePresenterFactory = systemMessagePresenterFactory;
        this.messagingSystemMessageResourceProvider = messagingSystemMessageResourceProvider;
    }

    @Override
    public boolean isValid(Message message) {
        // The literal is the receiver, so a message with a null type yields false instead of
        // throwing; the message itself must not be null.
        return "SYSTEM".equals(message.getType());
    }

    @Override
    public SystemMessageRenderer createRenderer(LayoutInflater layoutInflater, final ViewGroup parent, int messageType, RendererFactory.RendererLifeCycleBinder rendererLifeCycleBinder, MessagePresenterFactory messagePresenterFactory, IntegrationClickUi integrationClickUi, GetPreviousMessages previousMessages) {
        // The renderer must exist before the presenter, because it is passed to the presenter
        // factory as the presenter's Ui; the cast throws ClassCastException if
        // SystemMessageRenderer does not implement SystemMessagePresenter.Ui.
        SystemMessageRenderer renderer = new SystemMessageRenderer(layoutInflater, parent, glideRequestManager, messagingSystemMessageResourceProvider);
        SystemMessagePresenter presenter = systemMessagePresenterFactory.createPresenter((SystemMessagePresenter.Ui) renderer);
        // Binding last hands the renderer the presenter that already holds it, completing the
        // two-way link before the renderer is returned.
        renderer.bind(presenter);
        return renderer;
    }

    // System messages always use render type 9
    @Override
    public int getRenderType(Message typedMessage) {
        return 9;
    }

    @Override
    public boolean isFactoryType(int renderFactoryType) {
        // Must match the constant from getRenderType, or view type 9 would not be routed back to
        // this factory.
        return 9 == renderFactoryType;
    }
}
