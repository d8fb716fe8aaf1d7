/*
 * A one-argument Kotlin function whose invoke(arg1) forwards by kind, casting target and arg1 to
 * the types that case needs, so a wrong pairing fails with ClassCastException only when invoked.
 * Kinds 0 to 3 hand off to static helpers on AdDetailActivity, QuasaRenOneFragment,
 * AdManagerAdvMultiFormat and SearchResultsAdapter and return their result; any other kind wraps a
 * String in an ItemClick intent for a MultipleSelectionBottomSheetDialogFragmentImpl.
 */
package it.subito.addetail.impl.ui;

import ads2.ListingAd;
import app.detail.SealedBlock;
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment;
import it.subito.adv.impl.banners.admanager.multiformat.AdManagerAdvMultiFormat;
import it.subito.listing.ui.SearchResultsAdapter;
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl;
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionViewIntent;

import adin.AdInEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelegatingFunction1 implements Function1 {
    // Selects which call invoke() forwards to
    public final int kind;
    public final Object target;

    public DelegatingFunction1(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object arg1) {
        switch (this.kind) {
            case 0:
                return AdDetailActivity.dispatchEvent((AdDetailActivity) this.target, (SealedBlock) arg1);
            case 1:
                AdInEvent adInEvent = (AdInEvent) arg1;
                return QuasaRenOneFragment.onGalleryClicked((QuasaRenOneFragment) this.target);
            case 2:
                return AdManagerAdvMultiFormat.trackAndStop((AdManagerAdvMultiFormat) this.target, (Function0) arg1);
            case 3:
                return SearchResultsAdapter.onAdSelected((SearchResultsAdapter) this.target, (ListingAd) arg1);
            default:
                // Fallback for every kind outside 0 to 3: the argument must be a String, it is
                // dispatched as an item click, and the call returns Unit.
                String str = (String) arg1;
                MultipleSelectionViewIntent.ItemClick itemClick = new MultipleSelectionViewIntent.ItemClick(str);
                ((MultipleSelectionBottomSheetDialogFragmentImpl) this.target).dispatchIntent(itemClick);
                return Unit.INSTANCE;
        }
    }
}
