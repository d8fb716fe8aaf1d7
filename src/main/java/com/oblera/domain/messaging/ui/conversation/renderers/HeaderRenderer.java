/*
 * Shows a conversation's header block (a title, body content and a show-more text) in a list row
 * and reacts to taps on it. The constructor finds the views and puts one click listener on the
 * container. initialise stores the model and fills the three text views, hiding any whose text is
 * empty. A tap is first offered to the message click listener. If that listener does not consume
 * it, an info-area event is built from the stored model and sent to the tracker, and the tap is
 * then passed to the header provider.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.domain.messaging.model.ConversationItem;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.tracking.events.InfoAreaClickedEvent;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEventBuilder;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel;
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider;

public final class HeaderRenderer extends RendererViewHolder<ConversationHeaderModel> {

    private final TextView mcConversationHeaderContent;
    private final TextView mcConversationHeaderShowMore;
    private final TextView mcConversationHeaderTitle;
    private final LinearLayout mcConversationHeaderContainer;
    private final ConversationHeaderProvider conversationHeaderProvider;
    private final MessageClickListener messageClickListener;
    private final TrackerManager trackerManager;

    /**
     * Model from the latest initialise call. The click listener reads this field when the tap
     * happens, so a reused row reports the model it currently shows.
     */
    private ConversationHeaderModel headerModel;

    public HeaderRenderer(View container, ConversationHeaderProvider conversationHeaderProvider,
                   MessageClickListener messageClickListener, TrackerManager trackerManager) {
        super(container);

        this.conversationHeaderProvider = conversationHeaderProvider;
        this.messageClickListener = messageClickListener;
        this.trackerManager = trackerManager;

        View findViewById = container.findViewById(R.id.mc_conversation_header_content);
        mcConversationHeaderContent = (TextView) findViewById;
        View findViewById2 = container.findViewById(R.id.mc_conversation_header_show_more);
        mcConversationHeaderShowMore = (TextView) findViewById2;
        View findViewById3 = container.findViewById(R.id.mc_conversation_header_title);
        mcConversationHeaderTitle = (TextView) findViewById3;
        View findViewById4 = container.findViewById(R.id.mc_conversation_header_container);
        mcConversationHeaderContainer = (LinearLayout) findViewById4;
        // The listener is attached once, in the constructor, rather than on every bind. That is
        // why it reads the headerModel field instead of capturing an item.
        mcConversationHeaderContainer.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                HeaderRenderer.this.onHeaderClicked(view, headerModel);
            }
        });
    }

    private void onHeaderClicked(View view, ConversationHeaderModel headerModel) {
        // A true result means the listener handled the tap. In that case no event is tracked and
        // the provider is not told.
        if (messageClickListener.onMessageClicked()) {
            return;
        }

        InfoAreaClickedEvent.Builder event = InfoAreaClickedEvent.builder()
                .infoAreaTitle(headerModel.getTitle())
                .infoAreaContent(headerModel.getContent())
                .infoAreaShowMoreText(headerModel.getShowMoreText());
        // Tracking runs before the provider receives the click.
        buildAndTrackEvent(event, headerModel);
        conversationHeaderProvider.onHeaderClicked(view, headerModel);
    }

    private MessagingBaseEventBuilder buildEvent(MessagingBaseEventBuilder event,
                                                 ConversationHeaderModel headerModel) {
        ConversationItem conversationItem = headerModel.getConversationItem();
        // Item type and id are added only when the model has a conversation item. Without one, the
        // event carries only the conversation id, partner id and from value.
        if (conversationItem != null) {
            MessagingBaseEventBuilder eventBuilder = event.itemType(conversationItem.getType())
                    .itemId(conversationItem.getId());
            // If the chained call returns null, the original builder is kept so the calls below
            // still have a builder to work on.
            if (eventBuilder != null) event = eventBuilder;
        }
        // Every header event gets from set to 0.
        return event.conversationId(headerModel.getConversationId())
                .partnerId(headerModel.getPartnerId())
                .from(0);
    }

    private void buildAndTrackEvent(MessagingBaseEventBuilder event,
                                    ConversationHeaderModel headerModel) {
        trackBuiltEvent(buildEvent(event, headerModel).build());
    }

    private void trackBuiltEvent(MessagingBaseEvent event) {
        trackerManager.trackEvent(event);
    }

    @Override public void initialise(ConversationHeaderModel item) {
        headerModel = item;
        mcConversationHeaderTitle.setText(headerModel.getTitle());
        CharSequence title = item.getTitle();
        // A view becomes GONE when its text is null or empty, and it stops taking layout space.
        // For example, a title of "" hides the title view. Any other text sets it back to VISIBLE,
        // which matters because rows are reused.
        mcConversationHeaderTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        mcConversationHeaderContent.setText(headerModel.getContent());
        CharSequence content = item.getContent();
        mcConversationHeaderContent.setVisibility(content == null || content.length() == 0 ? View.GONE : View.VISIBLE);
        mcConversationHeaderShowMore.setText(headerModel.getShowMoreText());
        CharSequence showMoreText = item.getShowMoreText();
        mcConversationHeaderShowMore.setVisibility(showMoreText == null || showMoreText.length() == 0 ? View.GONE : View.VISIBLE);
    }

}
