/*
 * Renders an outgoing image message by reusing the incoming image renderer and adding two
 * outgoing-only parts: an error view and a remove button. The inflating constructor builds the
 * outgoing layout and passes it to the view constructor. The view constructor hands the shared
 * dependencies to the parent and then finds the two extra views. Listener binding and the
 * error-view methods build on the parent's versions, and the remove button sends trash taps to the
 * message presenter.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.MessagePresenter;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;

public final class ImageOutMessageRenderer extends ImageInMessageRenderer {

    /**
     * Only its visibility is changed, so it is kept as a plain View.
     */
    private final View errorMessage;
    private final ImageButton removeMessage;

    public ImageOutMessageRenderer(View itemView, ContentTypeProvider contentTypeProvider, RequestManager glideRequestManager,
                                       MessagingImageResourceProvider messagingImageResourceProvider,
                                       MessagePresenterFactory messagePresenterFactory,
                                       GetPreviousMessages previousMessages) {

        super(itemView, contentTypeProvider, glideRequestManager, messagingImageResourceProvider,
                messagePresenterFactory, previousMessages);

        View findViewById = itemView.findViewById(R.id.mc_reply_error_view);
        errorMessage = findViewById;

        View findViewById2 = itemView.findViewById(R.id.mc_conversation_remove_message_button);
        removeMessage = (ImageButton) findViewById2;
    }

    public ImageOutMessageRenderer(LayoutInflater layoutInflater, ViewGroup parentView, ContentTypeProvider contentTypeProvider,
                            RequestManager glideRequestManager, MessagePresenterFactory messagePresenterFactory,
                            MessagingImageResourceProvider messagingImageResourceProvider, GetPreviousMessages previousMessages) {

        // attachToRoot is false, so the parent is used only for layout parameters and the inflated
        // view is not added to it here.
        this(layoutInflater.inflate(R.layout.mc_conversation_message_with_image_view_out, parentView, false),
                contentTypeProvider, glideRequestManager, messagingImageResourceProvider,
                messagePresenterFactory, previousMessages);
    }

    @Override
    protected void bindViewListeners() {
        // Calling super first keeps the parent's listeners in place before the remove button's
        // listener is added.
        super.bindViewListeners();

        // A tap casts the current presenter to MessagePresenter and calls onTrashClick.
        removeMessage.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                ((MessagePresenter) getMessagePresenter()).onTrashClick();
            }
        });
    }

    @Override
    public void showErrorView() {
        // The parent's error handling runs first, then the outgoing error view is shown.
        super.showErrorView();
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        // Only this class's error view is hidden; the parent's hideErrorView is not called.
        errorMessage.setVisibility(View.GONE);
    }
}
