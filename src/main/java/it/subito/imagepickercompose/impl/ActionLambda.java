/*
 * Zero-argument callback whose behavior is chosen by kind at construction. Using the stored
 * target, it reads an album name, gets an inflater from an adapter, sends a Reset intent to a
 * bottom sheet, or reads a maximum price.
 */
package it.subito.imagepickercompose.impl;

import it.subito.listing.ui.SearchResultsAdapter;
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl;
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionViewIntent;
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferModelImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Object target;

    public ActionLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // target must match the type each kind casts to, or ClassCastException is thrown; any kind
        // other than 0, 1 or 2 takes the default branch.
        switch (this.kind) {
            case 0:
                return ImagePickerViewModel.getAlbumName((ImagePickerViewModel) this.target);
            case 1:
                return SearchResultsAdapter.inflaterOf((SearchResultsAdapter) this.target);
            case 2:
                MultipleSelectionViewIntent.Reset reset = MultipleSelectionViewIntent.Reset.INSTANCE;
                ((MultipleSelectionBottomSheetDialogFragmentImpl) this.target).dispatchIntent(reset);
                // Unit is returned because Function0 must yield a value even when the action only
                // dispatches an intent.
                return Unit.INSTANCE;
            default:
                SellerOfferModelImpl sellerOfferModel = (SellerOfferModelImpl) this.target;
                return SellerOfferModelImpl.getMaxPriceFromToggle(sellerOfferModel);
        }
    }
}
