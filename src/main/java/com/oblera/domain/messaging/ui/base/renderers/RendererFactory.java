/*
 * Contract for a factory that recognises its own factory type, maps a message to an integer render
 * type, rejects messages it cannot handle, and builds a renderer for a given type along with the
 * collaborators that renderer needs. Renderers draw one message at an adapter position.
 */
package com.oblera.domain.messaging.ui.base.renderers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.ui.conversation.renderers.LocationMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;

public interface RendererFactory<R extends RendererFactory.Renderer<?>> {

    boolean isFactoryType(int renderFactoryType);

    int getRenderType(Message typedMessage);

    boolean isValid(Message message);

    R createRenderer(LayoutInflater layoutInflater, ViewGroup parent, int messageType,
                     RendererLifeCycleBinder rendererLifeCycleBinder, MessagePresenterFactory messagePresenterFactory,
                     IntegrationClickUi integrationClickUi,
                     GetPreviousMessages previousMessages);

    interface Renderer<M>{
        void render(M message, int adapterPosition);
    }

    /**
     * Lets the host attach a location message renderer to a lifecycle.
     */
    interface RendererLifeCycleBinder{
        void bindToLifeCycle(LocationMessageRenderer locationMessageRenderer);
    }

}
