/*
 * Routes clicks from many unrelated views through one OnClickListener class, choosing the action
 * by id and casting target to the type that action needs. Most cases pass the target, and
 * sometimes the clicked view, to a static handler. Others push an element into a channel or
 * dispatch a view intent. Construct it with a target whose type matches the id, or the cast throws
 * ClassCastException when the click happens.
 */
package app.layouts;

import android.view.View;

import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageRenderer;
import com.fenlelia.trust.feedback.output.privatelisting.FeedbackParticipantButtonsView;

import io.didomi.sdk.E2_2;
import io.didomi.sdk.E7_2;

import it.subito.common.ui.utils.UiUtils;
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewImpl;
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewIntent;
import it.subito.listing.ui.widget.ListingHeaderView;
import it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationFragment;

import kotlinx.coroutines.channels.SendChannel;

public final class FeedbackClickListener implements View.OnClickListener {
    // Selects which action onClick runs.
    public final int id;
    /**
     * The object the action runs against; its required type depends on id.
     */
    public final Object target;

    public FeedbackClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ListingHeaderView.onHeaderActionClick((ListingHeaderView) this.target);
                return;
            case 1:
                FeedbackParticipantButtonsView.dispatchAction((FeedbackParticipantButtonsView) this.target);
                return;
            case 2:
                SystemMessageRenderer.onLinkClick((SystemMessageRenderer) this.target, view);
                return;
            case 3:
                E7_2.D1((E2_2) this.target, view);
                return;
            case 4:
                SendChannel channel = (SendChannel) this.target;
                // offer adds the element without suspending the click callback. Its boolean result
                // is ignored, so the click is dropped when the channel cannot take the element.
                channel.offer(UiUtils.INSTANCE);
                return;
            case 5:
                LastSavedSearchViewImpl this$0 = (LastSavedSearchViewImpl) this.target;
                int i = LastSavedSearchViewImpl.DEFAULT_STYLE;
                this$0.dispatchIntent(LastSavedSearchViewIntent.Retry.INSTANCE);
                return;
            default:
                CyviRelCancellationFragment.dispatchBackPressed((CyviRelCancellationFragment) this.target);
                return;
        }
    }
}
