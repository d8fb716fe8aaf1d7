/*
 * A send button that reapplies its enabled or disabled tint colour each time its enabled state is
 * set, with both colours read from resources when the button is built.
 */
package com.fenlelia.messaging.core.conversation.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.fenlelia.messaging.core.R;

public class SendImageButton extends AppCompatImageButton {

    private int enableColor, disableColor;

    public SendImageButton(Context context) {
        super(context);
        init(context);
    }

    public SendImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SendImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        enableColor = ContextCompat.getColor(context, R.color.mc_send_message_enabled_color);
        disableColor = ContextCompat.getColor(context, R.color.mc_send_message_disabled_color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Unlike the attachment button, this applies the tint on every call, even when the state
        // does not change. SRC_IN paints the chosen colour over the icon's opaque pixels and keeps
        // its transparency.
        super.setEnabled(enabled);

        setColorFilter(enabled ? enableColor : disableColor, android.graphics.PorterDuff.Mode.SRC_IN);
    }
}
