/*
 * Connects integration messages to the conversation's renderer selection. isValid accepts a
 * message whose type is exactly "INTEGRATION", and getRenderType maps it to render type 8.
 * isFactoryType recognises that same 8, so the type can be routed back here when a view is needed.
 * createRenderer then builds an IntegrationMessageRenderer and binds it to a fresh presenter from
 * the injected presenter factory.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.IntegrationMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;

public final class IntegrationRendererFactory implements RendererFactory<IntegrationMessageRenderer> {

    /**
     * Shared by every renderer this factory creates.
     */
    private final RequestManager glideRequestManager;
    private final IntegrationMessagePresenterFactory integrationMessagePresenterFactory;

    public IntegrationRendererFactory(RequestManager glideRequestManager,
                                      IntegrationMessagePresenterFactory integrationMessagePresenterFactory) {

        this.glideRequestManager = glideRequestManager;
        this.integrationMessagePresenterFactory = integrationMessagePresenterFactory;
    }

    @Override
    public boolean isFactoryType(int renderFactoryType) {

        // 8 is the render type id of integration messages
        return 8 == renderFactoryType;
    }

    @Override
    public boolean isValid(Message message) {

        // Equals is called on the literal, so a null type gives false instead of throwing; the
        // match is case-sensitive, so "integration" is rejected.
        return "INTEGRATION".equals(message.getType());
    }

    @Override
    public int getRenderType(Message typedMessage) {

        // Must equal the id isFactoryType accepts, or messages mapped here would not route back to
        // this factory.
        return 8;
    }

    @Override
    public IntegrationMessageRenderer createRenderer(LayoutInflater layoutInflater, ViewGroup parent,
                                                     int messageType,
                                                     RendererLifeCycleBinder rendererLifeCycleBinder,
                                                     MessagePresenterFactory messagePresenterFactory,
                                                     IntegrationClickUi integrationClickUi,
                                                     GetPreviousMessages previousMessages) {

        IntegrationMessageRenderer renderer = new IntegrationMessageRenderer(layoutInflater,
                parent, glideRequestManager, integrationClickUi);
        // The renderer is constructed first because it serves as the presenter's Ui, so each
        // renderer gets its own presenter.
        renderer.bind(integrationMessagePresenterFactory.createPresenter(renderer));

        return renderer;
    }

}
