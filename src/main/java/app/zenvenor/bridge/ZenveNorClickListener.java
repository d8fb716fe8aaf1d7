/*
 * On each click, wraps the stored contact method in a new BlockEventWithAction and hands it to the
 * stored view's notifyBlock. The clicked View argument is ignored, so one listener gives the same
 * event wherever it is attached.
 */
package app.zenvenor.bridge;

import android.view.View;

import app.contact.ContactMethod;
import app.detail.BlockEventWithAction;

import it.subito.addetail.impl.ui.blocks.zenvenor.ZenveNorViewImpl;

public final class ZenveNorClickListener implements View.OnClickListener {

    /**
     * Both fields are public and set once at construction, so the event type for this listener
     * cannot change later.
     */
    public final ContactMethod ctaType;
    public final ZenveNorViewImpl view;

    public ZenveNorClickListener(ZenveNorViewImpl view, ContactMethod ctaType) {
        this.view = view;
        this.ctaType = ctaType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A fresh event is built per click; nothing is reused between clicks.
        BlockEventWithAction blockEventWithAction = new BlockEventWithAction(this.ctaType);
        this.view.notifyBlock(blockEventWithAction);
    }
}
