/*
 * Click listener serving two screens, chosen by kind: 0 forwards the click to an inbox view holder
 * with its item and the clicked view, while any other kind reveals contact details in an
 * advertiser dialog. Target and argument are cast per kind, so they must be built with matching
 * types.
 */
package app.inbox.clicks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenlelia.messaging.core.inbox.ui.InboxItem;
import com.fenlelia.messaging.core.inbox.ui.adapter.InboxViewHolder;

import it.subito.search.impl.contact.ContactAdvertiserDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final Object argument;
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Argument here is the InboxItem bound to this row when the listener was created.
                InboxViewHolder.b((InboxViewHolder) target, (InboxItem) argument, view);
                return;
            default:
                // Argument here is the AlertDialog passed on to the reveal handler together with
                // its owning dialog.
                ContactAdvertiserDialog.onRevealClicked((ContactAdvertiserDialog) target, (AlertDialog) argument);
        }
    }
}
