/*
 * A view holder for one integration message in a conversation, serving as the view side of an
 * IntegrationMessagePresenter. A presenter is set through bind; initialise and render then pass
 * the message to it, and it calls back the setter methods here to fill the header, text, subtext,
 * link, date and header image. The header image is loaded as a bitmap through Glide into a target
 * kept in a field, so that a reused holder can cancel the earlier load. Clicks on the link go to
 * the presenter along with the click handler given at construction.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.IntegrationMessagePresenter;

import unnamed.ViewHolderExtensions;

public final class IntegrationMessageRenderer extends ViewHolderWithPresenter<Message, IntegrationMessagePresenter> implements IntegrationMessagePresenter.Ui, RendererFactory.Renderer<Message> {
    private final TextView mcMessageViewHeader;
    private final TextView mcMessageViewText;
    private final TextView mcMessageViewSubtext;
    private final TextView mcMessageLink;
    private final TextView mcMessageDate;
    private final RequestManager glideRequestManager;
    private final IntegrationClickUi integrationClickUi;
    private final View container;
    /**
     * Glide target of the latest header image request. It is null until the first setMessageImage
     * call and is cleared before each new request, so a slow bitmap for an earlier message cannot
     * land on this header.
     */
    private SimpleTarget<Bitmap> imageTarget;
    
    @Override
    public void initialise(@org.jetbrains.annotations.NotNull
    Message item) {
        // Relies on a presenter having been set through bind, because the presenter is what drives
        // the setter callbacks below.
        getMessagePresenter().render(item);
    }
    
    public final void bind(@org.jetbrains.annotations.NotNull
    IntegrationMessagePresenter messagePresenterLocal) {
        setMessagePresenter(messagePresenterLocal);
    }
    
    @Override
    public void render(@org.jetbrains.annotations.NotNull
    Message message, int adapterPosition) {
        // Uses the same path as initialise: the presenter re-renders the whole message through the
        // setters.
        getMessagePresenter().render(message);
    }
    
    @Override
    public void setMessageHeader(@org.jetbrains.annotations.NotNull
    java.lang.String header) {
        mcMessageViewHeader.setText(header);
    }
    
    @Override
    public void setMessageText(@org.jetbrains.annotations.NotNull
    java.lang.String text) {
        mcMessageViewText.setText(text);
    }
    
    @Override
    public void setMessageSubText(@org.jetbrains.annotations.Nullable
    java.lang.String subText, boolean isVisible) {
        // The text is set even when the view is hidden, so a GONE subtext still holds the latest
        // value. GONE also frees its space in the layout.
        mcMessageViewSubtext.setText(subText);
        mcMessageViewSubtext.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void setMessageImage(@org.jetbrains.annotations.NotNull
    java.lang.String image) {
        RequestBuilder<Bitmap> bitmapRequest = glideRequestManager.asBitmap();
        // The same pixel size is used for width and height. The bitmap is therefore decoded to fit
        // a square of that size, and fitCenter scales it to fit inside while keeping its aspect
        // ratio.
        int dimensionPixelSize = container.getResources()
                .getDimensionPixelSize(com.oblera.domain.messaging.ui.R.dimen.mc_conversation_integration_message_header_image_size);
        RequestOptions requestOptions = new RequestOptions()
                .override(dimensionPixelSize, dimensionPixelSize)
                .fitCenter();
        // Cancels any request still pending from an earlier bind of this holder before a new one
        // starts.
        if (imageTarget != null) {
            glideRequestManager.clear(imageTarget);
        }
        // Removes the previous message's icon straight away, so a reused holder shows no stale
        // image while the new one loads.
        mcMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        imageTarget = bitmapRequest.load(image).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Show the loaded image as the header's left drawable, tinted with the integration colour
                mcMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(ViewHolderExtensions.getContext(IntegrationMessageRenderer.this)
                        .getResources(), resource), null, null, null);
                // getCompoundDrawables returns them in left, top, right, bottom order, so index 0
                // is the left drawable just set.
                Drawable[] compoundDrawables = mcMessageViewHeader.getCompoundDrawables();
                if (compoundDrawables[0] != null) {
                    // SRC_ATOP paints the colour only over the image's opaque pixels, so the icon
                    // keeps its shape and alpha but takes a single tint.
                    compoundDrawables[0]
                            .setColorFilter(ContextCompat.getColor(ViewHolderExtensions.getContext(IntegrationMessageRenderer.this),
                            com.oblera.domain.messaging.ui.R.color.mc_integration_message_image_color),
                            PorterDuff.Mode.SRC_ATOP);
                }
            }
        });
    }
    
    @Override
    public void setMessageLink(@org.jetbrains.annotations.Nullable
    java.lang.String link, boolean isVisible) {
        mcMessageLink.setText(link);
        mcMessageLink.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void setMessageDateText(@org.jetbrains.annotations.NotNull
    java.lang.String publishedText) {
        // The date string is parsed as HTML, so any markup the presenter includes is shown as
        // styled text and not as raw tags.
        mcMessageDate.setText(Html.fromHtml(publishedText));
    }
    
    // Inflates the integration message layout without attaching it to the parent.
    private static android.view.View inflateContainer(android.view.LayoutInflater layoutInflater, android.view.ViewGroup parentView) {
        // Passing the parent while not attaching lets the layout_ attributes in the XML resolve
        // against the parent's layout params.
        return layoutInflater.inflate(com.oblera.domain.messaging.ui.R.layout.mc_integration_message,
                parentView, false);
    }
    
    /**
     * Each child view is looked up once, here, and kept in a final field, so later setter calls
     * need no further lookups.
     */
    private IntegrationMessageRenderer(android.view.View container, com.bumptech.glide.RequestManager glideRequestManager, com.oblera.domain.messaging.ui.integration.IntegrationClickUi integrationClickUi) {
        super(container);
        this.container = container;
        this.glideRequestManager = glideRequestManager;
        this.integrationClickUi = integrationClickUi;
        mcMessageViewHeader = (TextView) this.container.findViewById(com.oblera.domain.messaging.ui.R.id.mc_message_view_header);
        mcMessageViewText = (TextView) this.container.findViewById(com.oblera.domain.messaging.ui.R.id.mc_message_view_text);
        mcMessageViewSubtext = (TextView) this.container.findViewById(com.oblera.domain.messaging.ui.R.id.mc_message_view_subtext);
        mcMessageLink = (TextView) this.container.findViewById(com.oblera.domain.messaging.ui.R.id.mc_message_link);
        mcMessageDate = (TextView) this.container.findViewById(com.oblera.domain.messaging.ui.R.id.mc_message_date);
        mcMessageLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The presenter is read when the click happens, not at construction, so the click
                // reaches whichever presenter bind set most recently.
                IntegrationMessageRenderer.this.getMessagePresenter()
                        .onLinkClicked(IntegrationMessageRenderer.this.integrationClickUi);
            }
        });
    }
    
    public IntegrationMessageRenderer(@org.jetbrains.annotations.NotNull
    android.view.LayoutInflater layoutInflater, @org.jetbrains.annotations.NotNull
    android.view.ViewGroup parentView, @org.jetbrains.annotations.NotNull
    com.bumptech.glide.RequestManager glideRequestManager, @org.jetbrains.annotations.NotNull
    com.oblera.domain.messaging.ui.integration.IntegrationClickUi integrationClickUi) {
        // Inflates the item layout, then hands it to the private constructor, which wires up the
        // child views.
        this(inflateContainer(layoutInflater, parentView), glideRequestManager, integrationClickUi);
    }
}
