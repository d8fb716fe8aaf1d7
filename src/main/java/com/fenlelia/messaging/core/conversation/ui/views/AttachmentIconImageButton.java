/*
 * Gates an attachment icon button behind three switches (server, client and reply box) and tints
 * it to match its enabled state. setEnableFromServer, setEnableInClient and setReplyBoxEnable each
 * store their flag before calling the overridden setEnabled and setVisibility, which read those
 * flags to decide whether to pass the request on to the platform. Enabling and showing are held
 * back while any required flag is off, but disabling and hiding always go through.
 */
package com.fenlelia.messaging.core.conversation.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.fenlelia.messaging.core.R;

public class AttachmentIconImageButton extends AppCompatImageButton {
    /**
     * Package-private so subclasses can set it from the configuration in their own init without
     * going through setEnableInClient.
     */
    boolean isEnableInClient = true;
    /**
     * Last visibility requested through setVisibility, kept even when the request was held back.
     */
    private int visibleOnceEnableFromServer = VISIBLE;

    private boolean isEnableFromServer;
    private boolean isReplyBoxEnable;

    private int enableAttachmentColor;
    private int disableAttachmentColor;

    private boolean changeColorWhenEnable = true;

    public AttachmentIconImageButton(Context context) {
        super(context);
        init(context);
    }

    public AttachmentIconImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttachmentIconImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        enableAttachmentColor = ContextCompat.getColor(context, R.color.mc_add_attachment_enable_icon_color);
        disableAttachmentColor = ContextCompat.getColor(context, R.color.mc_add_attachment_disable_icon_color);
    }

    @Override
    public void setVisibility(int visibility) {
        // Recorded before the check, so a VISIBLE request made while gated is remembered for
        // setEnableFromServer.
        visibleOnceEnableFromServer = visibility;
        // The button is only shown while it is enabled by both server and client
        if ((isEnableFromServer && isEnableInClient) || visibility != VISIBLE) {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling needs all three flags, and the reply box flag starts false; a request to
        // disable is never blocked.
        if (enabled && (!isEnableFromServer || !isEnableInClient || !isReplyBoxEnable)) {
            return;
        }

        // The tint is only changed when the state really flips, so repeated calls with the same
        // value do no drawable work.
        if (changeColorWhenEnable && isEnabled() != enabled) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                setColorFilterLollipopAndPreviousVersions(enabled);
            } else {
                setColorFilter(enabled ? enableAttachmentColor : disableAttachmentColor,
                        android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }

        super.setEnabled(enabled);
    }

    private void setColorFilterLollipopAndPreviousVersions(boolean enabled) {
        if (getDrawable() != null) {
            // mutate() gives this button its own drawable state, so the filter does not tint other
            // users of the same drawable.
            Drawable drawable = getDrawable().mutate();
            drawable.setColorFilter(enabled ? enableAttachmentColor :
                    disableAttachmentColor, android.graphics.PorterDuff.Mode.SRC_IN);

            Drawable[] drawables = new Drawable[1];
            drawables[0] = drawable;
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            layerDrawable.setAlpha(enabled ? 255 : 128);
        }
    }

    public void setVisibleOnceEnableFromServer(int visible) {
        visibleOnceEnableFromServer = visible;
        setVisibility(visible);
    }

    public boolean isEnableFromServer() {
        return isEnableFromServer;
    }

    public void setEnableFromServer(boolean enableFromServer) {
        // The flag must be stored first because setEnabled and setVisibility read it.
        isEnableFromServer = enableFromServer;
        setEnabled(enableFromServer);
        setVisibility(enableFromServer ? visibleOnceEnableFromServer : GONE);
    }

    public void setChangeColorWhenEnable(boolean changeColorWhenEnable) {
        this.changeColorWhenEnable = changeColorWhenEnable;
    }

    public void setReplyBoxEnable(boolean enable) {
        isReplyBoxEnable = enable;
        setEnabled(enable);
    }

    public void setEnableInClient(boolean enableInClient) {
        // Turning the client flag back on neither re-enables nor shows the button; only turning it
        // off takes effect here.
        isEnableInClient = enableInClient;

        if (!isEnableInClient) {
            setEnabled(false);
            setVisibility(GONE);

        }
    }
}
