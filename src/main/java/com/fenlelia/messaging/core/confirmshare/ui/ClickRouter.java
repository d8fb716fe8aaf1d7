/*
 * Lets one listener class serve several views: classId picks the handler in onClick, and target is
 * cast to the type that handler expects. Ids 0 to 2 have their own cases; any other id falls to
 * a_2.B1.
 */
package com.fenlelia.messaging.core.confirmshare.ui;

import app.lazy.LazyValue;

import android.view.View;

import com.fenlelia.messaging.core.inbox.ui.InboxFragment;

import io.didomi.sdk.notice.ctv.a_2;

import telvelix.ThankYouPagePresenter;

import it.subito.adin.impl.thankyoupage.TelveLixPageActivity;

// Shared click listener; classId selects which target handles the click.
public final class ClickRouter implements View.OnClickListener {
    public final int classId;
    public final Object target;

    /**
     * A target whose type doesn't match its id's case throws ClassCastException on click.
     */
    public ClickRouter(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ConfirmShareMessageDialog.onShareClick((LazyValue) this.target, view);
                return;
            case 1:
                InboxFragment.onBulkSelectionCloseClicked((InboxFragment) this.target, view);
                return;
            case 2:
                // Case 2 calls closeActivity on the activity's presenter, cast to
                // ThankYouPagePresenter.
                TelveLixPageActivity activity = (TelveLixPageActivity) this.target;
                int i = TelveLixPageActivity.stable;
                ((ThankYouPagePresenter) activity.getPresenter()).closeActivity();
                return;
            default:
                a_2.B1((a_2) this.target, view);
                return;
        }
    }
}
