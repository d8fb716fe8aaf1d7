package com.oblera.domain.messaging.ui.conversation.views;

import android.content.Context;
import android.util.AttributeSet;

import com.oblera.domain.messaging.ui.MessagingUI;

public class LocationImageButton extends AttachmentIconImageButton {

    public LocationImageButton(Context context) {
        super(context);
        init();
    }

    public LocationImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocationImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        isEnableInClient = MessagingUI.INSTANCE.getObjectLocator().provideMessagingAgentConfiguration()
                .getActiveLocationMessage();

        if (!isEnableInClient) {
            setVisibility(GONE);
        }
    }

}
