/*
 * Zero-argument function whose kind selects one of six suppliers over target. These range from
 * inflating a view binding and building a touch callback to reading Compose state and fetching a
 * drawable. Branches that only cause an effect return Unit, so they still hand the caller a value,
 * and target's type must match kind for the cast in that branch.
 */
package app.screens;

import android.view.LayoutInflater;

import androidx.compose.runtime.State;
import androidx.core.content.ContextCompat;

import adin.thankyou.Destination;

import app.mellatec.fullscreen.AdViewHolder;

import it.subito.adingallery.impl.gallery.GalleryFragment;
import it.subito.cmp.impl.screen.CmpPrivacyActivity;
import it.subito.listing.ui.SearchResultsFragment;
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import bindings.ViewBinder;

public final class ViewSupplier implements Function0 {

    public final int kind;
    public final Object target;

    public ViewSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                int i = CmpPrivacyActivity.STABILITY;
                LayoutInflater layoutInflater = ((CmpPrivacyActivity) target).getLayoutInflater();
                // Returns at once instead of using break; the caller sees the same thing as if
                // result had been set.
                return ViewBinder.inflate(layoutInflater);

            case 1:
                result = GalleryFragment.createTouchCallback((GalleryFragment) target);
                break;
            case 2:
                SearchResultsFragment.Companion companion = SearchResultsFragment.Companion;
                ((SearchResultsFragment) target).getSearchPresenter().reload(true);
                result = Unit.INSTANCE;
                break;
            case 3:
                // Here target is a Compose State whose current value is read on each invoke, so
                // every call sees the latest RangeSelectionViewState.
                result = ((RangeSelectionViewState) ((State) target).getValue()).getScrollToMinIndex();
                break;
            case 4:
                ((Function1) target).invoke(Destination.ProfileDestination.INSTANCE);
                result = Unit.INSTANCE;
                break;
            default:
                // Resolves the drawable with the context of the holder's view;
                // ContextCompat.getDrawable may return null, and that null is returned as it is.
                result = ContextCompat.getDrawable(((AdViewHolder) target).getView().getContext(), 2131231664);
        }
        return result;
    }
}
