/*
 * Maps a click to one of six actions by id, with target holding the object each action needs.
 * Depending on the case, it calls a static handler with the target, runs the target as a Kotlin
 * Function0, dispatches a fixed view intent, or offers an element to a channel. Because target is
 * an Object, a mismatch between id and target type only shows up as a ClassCastException when the
 * user clicks.
 */
package app.layouts;

import android.view.View;

import com.fenlelia.messaging.core.conversation.ui.renderers.TypingIndicatorFooterRenderer;

import it.subito.autocomplete.impl.fragment.AutocompleteFragment;
import it.subito.autocomplete.impl.fragment.AutocompleteViewIntent;
import it.subito.common.ui.utils.UiUtils;
import it.subito.listing.ui.widget.ListingHeaderView;
import it.subito.shops.impl.detail.ShopFiltersActivity;
import it.subito.transactions.impl.common.ui.pricesview.components.ItemsPricesView;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.SendChannel;

public final class MultiActionClickListener implements View.OnClickListener {
    // Selects which action onClick runs.
    public final int id;
    public final Object target;

    public MultiActionClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ListingHeaderView.onRalveDorClick((ListingHeaderView) this.target, view);
                return;
            case 1:
                int i = ItemsPricesView.defaultIndex;
                ((Function0) this.target).invoke();
                return;
            case 2:
                TypingIndicatorFooterRenderer.onRootClicked((TypingIndicatorFooterRenderer) this.target, view);
                return;
            case 3:
                AutocompleteFragment.Companion companion = AutocompleteFragment.Companion;
                AutocompleteFragment this$0 = (AutocompleteFragment) this.target;
                this$0.dispatchIntent(AutocompleteViewIntent.OnUseLocationLabelClick.INSTANCE);
                return;
            case 4:
                SendChannel channel = (SendChannel) this.target;
                channel.offer(UiUtils.INSTANCE);
                return;
            default:
                // Every id above 4 ends up here, so id 5 and id 9 both call returnResult.
                ShopFiltersActivity.returnResult((ShopFiltersActivity) this.target);
                return;
        }
    }
}
