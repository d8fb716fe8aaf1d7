/*
 * A row view that shows an item's title, price and image, inflated from its own layout into
 * itself. The child views are looked up in onFinishInflate, and the image provider is held only
 * while the view is attached to a window. Images load through a Glide RequestManager that the
 * caller must pass in with setRequestManager. Until both the provider and the manager are present,
 * setImage either does nothing or shows only the placeholder.
 */
package com.fenlelia.messaging.core.conversation.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlelia.messaging.core.common.ui.MessagingUI;
import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider;
import com.fenlelia.messaging.core.common.data.utils.MessagingExtensionsKt;

public class ConversationItemView extends LinearLayout {

    private TextView itemTitle;
    private TextView itemPrice;
    private ImageView imageView;
    private RequestManager requestManager;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow, so it is null whenever the
     * view is detached.
     */
    private MessagingImageResourceProvider uiOptions;


    public ConversationItemView(Context context) {
        super(context);
        initializeViews(context);
    }

    public ConversationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public ConversationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        uiOptions = MessagingUI.INSTANCE.getImageResourceProvider();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        uiOptions = null;
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Passing this as root adds the inflated children to this layout.
            inflater.inflate(R.layout.mc_custom_item_view, this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These lookups run in onFinishInflate, which the framework calls after inflating this
        // view from XML; until then the text and image fields are null.
        itemTitle = findViewById(R.id.mc_item_title);
        itemPrice = findViewById(R.id.mc_conversation_partner_name);
        imageView = findViewById(R.id.mc_conversation_item_image);

        setImage(null);
    }

    public void setTitle(String title) {
        itemTitle.setText(title);
    }

    public void setPrice(String price) {
        itemPrice.setText(price);
        itemPrice.setVisibility(VISIBLE);
    }

    /**
     * Does nothing while uiOptions is null. With a request manager and a non-empty URL it loads a
     * center-cropped bitmap, using the placeholder while loading and on error. Otherwise it shows
     * the placeholder.
     */
    public void setImage(String imageUrl) {

        if (MessagingExtensionsKt.isNotNull(uiOptions)) {
            if (MessagingExtensionsKt.isNotNull(requestManager)
                    && MessagingExtensionsKt.isNotEmpty(imageUrl)) {
                RequestBuilder<Bitmap> request = requestManager.asBitmap();

                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(uiOptions.getPlaceHolderAd())
                        .error(uiOptions.getPlaceHolderAd());

                request
                        .load(imageUrl)
                        .apply(requestOptions)
                        .into(imageView);

            } else {
                if (MessagingExtensionsKt.isNotNull(requestManager)) {
                    // Clearing cancels any Glide load still pending for this ImageView, so a late
                    // result cannot replace the placeholder.
                    requestManager.clear(imageView);
                }
                imageView.setImageResource(uiOptions.getPlaceHolderAd());
            }
        }
    }

    public void setEmpty() {
        itemTitle.setText(R.string.mc_conversation_no_ad_title);
        itemPrice.setText("");
        // INVISIBLE keeps the price's space in the layout; setPrice makes it visible again.
        itemPrice.setVisibility(INVISIBLE);

        if (MessagingExtensionsKt.isNotNull(requestManager)) {
            requestManager.clear(imageView);
        }
        if (uiOptions != null) {
            imageView.setImageResource(uiOptions.getPlaceHolderAd());
        }
    }

    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }
}
