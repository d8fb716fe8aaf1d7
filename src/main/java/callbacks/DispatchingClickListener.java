/*
 * Routes a View click to one of six targets, picked by the kind code fixed at construction.
 * onClick casts the stored receiver to the type its branch needs. Kinds 0 to 2 call static
 * handlers, and kind 4 calls onBackPressed. Kind 3 and every unlisted kind dispatch a singleton
 * intent object to a view or fragment.
 */
package callbacks;

import android.view.View;

import com.fenlelia.messaging.core.conversation.ui.ConversationFragment;

import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewImpl;
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewIntent;
import it.subito.common.ui.widget.layout.FieldLayoutLabelView;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl;
import it.subito.search.impl.TownsAutocompleteActivity;
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment;
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListViewIntent;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object receiver;
    /**
     * The constructor takes receiver first and kind second. A kind that does not match the
     * receiver's type fails with ClassCastException only when the click arrives, not here.
     */
    public DispatchingClickListener(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        final Object t = this.receiver;
        switch (this.kind) {
            case 0:
                FieldLayoutLabelView.invokeClickListener((FieldLayoutLabelView) t);
                return;
            case 1:
                VerticalsWidgetViewImpl.onAutomotiveClick((VerticalsWidgetViewImpl) t);
                return;
            case 2:
                // Only this branch passes the clicked view on to its handler.
                ConversationFragment.C1((ConversationFragment) t, view);
                return;
            case 3: {
                int stable = AdAdvertiserPrivateBottomViewImpl.$stable;
                AdAdvertiserPrivateBottomViewIntent.OnContactAdvertiserButtonClick intent = AdAdvertiserPrivateBottomViewIntent.OnContactAdvertiserButtonClick.INSTANCE;
                ((AdAdvertiserPrivateBottomViewImpl) t).dispatchIntent(intent);
                return;
            }
            case 4: {
                int backPressed = TownsAutocompleteActivity.BACK_PRESSED;
                ((TownsAutocompleteActivity) t).onBackPressed();
                return;
            }
            // Kind 5 and any other unlisted value, such as 9, end here and send the
            // onboarding-button intent to the fragment.
            default: {
                ServicePointsListFragment.Companion companion = ServicePointsListFragment.Companion;
                ServicePointsListViewIntent.OnboardingButtonClick intent = ServicePointsListViewIntent.OnboardingButtonClick.INSTANCE;
                ((ServicePointsListFragment) t).dispatchIntent(intent);
            }
        }
    }
}
