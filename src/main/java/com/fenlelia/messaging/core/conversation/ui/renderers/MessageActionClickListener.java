/*
 * Dispatches a view click to one of five unrelated targets, chosen by the action index fixed at
 * construction. The target is stored as a plain Object and cast only when a click arrives. A
 * target whose type does not match its action is not caught at construction and fails with
 * ClassCastException on the first click.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers;

import android.view.View;

import io.didomi.sdk.w0_2;

import it.subito.adin.legacy.impl.widget.solranor.ItemShipment;
import it.subito.login.impl.LoginActivity;
import it.subito.login.impl.LoginIntent;
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment;
import it.subito.userdata.impl.publicname.UserPublicNameDialogViewIntent;

/* Shared click listener; the action index selects which target handles the click. */
public final class MessageActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MessageActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        // Actions 0 to 3 are matched explicitly. Any other value, negative ones included, falls to
        // the default branch and expects a UserPublicNameDialogFragment.
        switch (this.action) {
            case 0:
                AbstractMessageRenderer.onAvatarClick2((AbstractMessageRenderer) obj, view);
                return;
            case 1:
                w0_2.B1((w0_2) obj, view);
                return;
            case 2:
                ItemShipment.onEditRequested((ItemShipment) obj);
                return;
            case 3:
                ((LoginActivity) obj).sendLoginIntent(LoginIntent.ErrorPageCTAClick.INSTANCE);
                return;
            default:
                ((UserPublicNameDialogFragment) obj).sendViewIntent(UserPublicNameDialogViewIntent.OnSaveClick.INSTANCE);
                return;
        }
    }
}
