/*
 * Location attachment button whose client flag is read once from the messaging agent
 * configuration's location-message setting; when that setting is off the button is hidden at once,
 * and the parent's server and reply-box gates still apply.
 */
package com.fenlelia.messaging.core.conversation.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.fenlelia.messaging.core.common.ui.MessagingUI;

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
            // This also stores GONE as the pending visibility, so a later
            // setEnableFromServer(true) keeps the button hidden.
            setVisibility(GONE);
        }
    }

}
