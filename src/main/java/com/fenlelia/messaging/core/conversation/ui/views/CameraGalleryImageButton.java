/*
 * An attachment button for camera or gallery that starts hidden when the messaging agent
 * configuration turns off send-message attachments.
 */
package com.fenlelia.messaging.core.conversation.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.fenlelia.messaging.core.common.ui.MessagingUI;

public class CameraGalleryImageButton extends AttachmentIconImageButton {

    public CameraGalleryImageButton(Context context) {
        super(context);
        init();
    }

    public CameraGalleryImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraGalleryImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Writes the inherited field directly, so only visibility is changed here and
        // setEnabled(false) is not called.
        isEnableInClient = MessagingUI.INSTANCE.getObjectLocator().provideMessagingAgentConfiguration()
                .getActiveSendMessageAttachments();
        if (!isEnableInClient) {
            setVisibility(GONE);
        }

    }


}
