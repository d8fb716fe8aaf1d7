/*
 * Routes view clicks to one of several handlers, chosen by an integer kind fixed at construction.
 * The target and argument are stored as Object and are cast only when a click arrives. A wrong
 * pairing of kind with target and argument types surfaces as ClassCastException on click, not at
 * construction.
 */
package com.fenlelia.messaging.core.forwardmessage.ui.renderers;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel;

import app.contact.ContactMethod;

import io.didomi.sdk.R8_2;

import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView;

public final class RendererClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RendererClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // Kind 0 needs a ConversationItemRenderer target and a ConversationModel argument,
            // which are passed together with the clicked view.
            case 0:
                ConversationItemRenderer.onItemClick((ConversationItemRenderer) target, (ConversationModel) argument, view);
                return;
            // Kind 1 reverses the usual roles: the target is a String and the argument an
            // AppCompatButton, both handed to R8_2.D1.
            case 1:
                R8_2.D1((String) target, (AppCompatButton) argument, view);
                return;
            // Every other kind, not only 2, lands here and needs an ZalroRenView target and a
            // ContactMethod argument.
            default:
                int stability = ZalroRenView.STABILITY_PARAMETERS;
                ((ZalroRenView) target).getPresenter().onContactMethodClick((ContactMethod) argument, true);
                return;
        }
    }
}
