/*
 * Routes a view click to one of six handlers, chosen by an integer code fixed at construction,
 * casting a shared target to the type each handler needs. Codes 0, 1 and the default forward the
 * clicked view. The others dispatch an intent singleton, trigger back navigation or dismiss a
 * dialog. Each case returns right away, so one handler runs per click.
 */
package com.fenlelia.messaging.core.conversation.ui;

import android.view.View;

import io.didomi.sdk.L6;

import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewImpl;
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewIntent;
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity;
import it.subito.trust.impl.feedback.FeedbackInputDialogFragmentImpl;

import app.holder.ClickAction;

/** Shared click listener that routes the click to the handler selected by {@code type}. */
public final class OptionClickListener implements View.OnClickListener {
    /**
     * 0 to 4 pick specific handlers, and any other value falls to the ClickAction default.
     */
    public final int type;
    /**
     * Its runtime type must match the cast of the chosen case, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public OptionClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // Passes both the fragment and the clicked view to its static handler.
                ConversationFragment.onOptionViewClicked((ConversationFragment) obj, view);
                return;
            case 1:
                L6.d((L6) obj, view);
                return;
            case 2:
                int i = AdAdvertiserPrivateBottomViewImpl.STABILITY;
                ((AdAdvertiserPrivateBottomViewImpl) obj).dispatchIntent(AdAdvertiserPrivateBottomViewIntent.OnDealsCounterClick.INSTANCE);
                return;
            case 3:
                int i2 = GeoAutocompleteActivity.DEFAULT_RESULT;
                ((GeoAutocompleteActivity) obj).onBackPressed();
                return;
            case 4:
                ((FeedbackInputDialogFragmentImpl) obj).dismiss();
                return;
            // Handles code 5 and every value outside 0 to 4, passing the view along.
            default:
                ClickAction.handleClick((ClickAction) obj, view);
                return;
        }
    }
}
