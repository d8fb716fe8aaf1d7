/*
 * Stores a selector and two objects, and on click casts both to the types that selector expects.
 * Selector 0 forwards a category suggestion to its adapter's suggestion callback. Every other
 * value builds a sell-discover intent from the widget state's button link and emits it on the
 * widget view. The clicked view itself is never read.
 */
package app.view;

import android.view.View;

import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionListItem;
import it.subito.home.impl.widgets.tuttosubito.TuttoSubitoViewImpl;
import it.subito.home.impl.widgets.tuttosubito.TuttoSubitoViewIntent;
import it.subito.home.impl.widgets.tuttosubito.TuttoSubitoViewState;

/**
 * Click listener that runs one of several actions, chosen by the selector.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int selector;
    public final Object first;
    public final Object second;

    public DispatchingClickListener(int selectorIndex, Object firstObj, Object secondObj) {
        this.selector = selectorIndex;
        this.first = firstObj;
        this.second = secondObj;
    }

    public final void onClick(View view) {
        int selectorIndex = this.selector;
        Object firstObj = this.first;
        Object secondObj = this.second;
        switch (selectorIndex) {
            case 0:
                CategorySuggestionAdapter adapter = (CategorySuggestionAdapter) firstObj;
                CategorySuggestionListItem suggestion = (CategorySuggestionListItem) secondObj;
                // The callback is fetched when the click happens, not when the listener is built.
                CategorySuggestionAdapter.getOnSuggestionClick(adapter).invoke(suggestion);
                return;
            default:
                TuttoSubitoViewImpl viewImpl = (TuttoSubitoViewImpl) firstObj;
                TuttoSubitoViewState data = (TuttoSubitoViewState) secondObj;
                int i = TuttoSubitoViewImpl.DEFAULT_VALUE;
                // Uses the state captured when the listener was created, not whatever state the
                // view holds at click time.
                TuttoSubitoViewIntent.OnSellDiscoverClicked onSellDiscoverClicked = new TuttoSubitoViewIntent.OnSellDiscoverClicked(data.getWidgetConfig().getSellDiscover().getButton().getLink());
                viewImpl.emitIntent(onSellDiscoverClicked);
                return;
        }
    }
}
