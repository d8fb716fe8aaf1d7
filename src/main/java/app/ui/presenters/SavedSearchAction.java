/*
 * Defers one of three click actions behind a Function0. The kind code given at construction
 * chooses the action, which runs on invoke with receiver and argument cast per branch. Kind 0 goes
 * to the presenter's campaign-info handler, and kind 1 passes a filter row item to a Function1.
 */
package app.ui.presenters;

import app.branotix.Campaign;
import ads.labels.FilterOptionFiltersRowItem;
import it.subito.savedsearches.impl.SavedAdSearchUIModel;
import it.subito.savedsearches.impl.SavedSearchesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SavedSearchAction implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public SavedSearchAction(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Campaign it = (Campaign) this.argument;
                return CardBlockPresenter.handleCampaignInfoClick((CardBlockPresenter) receiver, it);
            }
            case 1: {
                FilterOptionFiltersRowItem it = (FilterOptionFiltersRowItem) this.argument;
                ((Function1) receiver).invoke(it);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1, such as 2 or -1, reaches this saved-search adapter
            // branch, and the adapter call's result is returned unchanged.
            default:
                SavedAdSearchUIModel it = (SavedAdSearchUIModel) this.argument;
                return SavedSearchesAdapter.onItemClicked((SavedSearchesAdapter) receiver, it);
        }
    }
}
