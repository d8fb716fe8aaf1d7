/*
 * Bundles five different composable calls into one Function2 that is invoked with a Composer and
 * an Integer, with type choosing which call runs. The three Object slots are cast to the argument
 * types that the chosen call needs, so each type only works with matching contents. Cases 1, 2 and
 * the default pass changed|1 through updateChangedFlags, while cases 0 and 3 hand changed over as
 * stored. The Integer argument is read only to check that it is not null.
 */
package app.compose;

import ads.labels.LocationOptionFiltersRowItem;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui3.TextItem;

import ad.evmerio.ui.AdEvmeRioKt;

import it.subito.fenlato.ui.CyleRenKt;
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl;
import it.subito.selvora.impl.filtersactivity.composable.LocationSelectionItemKt;
import it.subito.userprofile.impl.ui.UserProfileContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * type selects the case in invoke: 0 renders the CyleRen action, 1 observes the first visible
     * item index, 2 renders a location selection item, 3 renders user profile content, and any
     * other value renders the ad composable.
     */
    public ComposableLambda2(Object first, Object second, Object third, int changed, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes type at 3 and stores the first Function0 argument in second, so case 3 passes it to
     * renderUserProfileContent before the one stored in first.
     */
    public ComposableLambda2(Function0 second, Function0 first, Modifier third, int changed) {
        this.type = 3;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (type) {
            case 0:
                // getClass is called only so that a null Integer throws NullPointerException; its
                // value is not used, and intValue in case 1 serves the same purpose.
                integer.getClass();

                return CyleRenKt.renderCyleRenAction(this.changed, composer, (Modifier) this.third, (String) this.first, (Function0) this.second);
            case 1:
                integer.intValue();
                // ORing with 1 sets the lowest bit before the flags go through updateChangedFlags,
                // so a stored changed of 4 is passed on as 5.
                int rangeFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

                ((RangeSelectionBottomSheetDialogFragmentImpl) this.first).ObserveFirstVisibleItemIndex((LazyListState) this.second, (Function1) this.third, composer, rangeFlags);
                return Unit.INSTANCE;
            case 2:
                integer.getClass();
                int locationFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

                LocationSelectionItemKt.renderLocationSelectionItem((LocationOptionFiltersRowItem) this.first, (Function0) this.second, (Modifier) this.third, composer, locationFlags);
                return Unit.INSTANCE;
            case 3:
                integer.getClass();

                return UserProfileContentKt.renderUserProfileContent(this.changed, composer, (Modifier) this.third, (Function0) this.second, (Function0) this.first);
            // Any type outside 0 to 3 ends up here, so the slots must then hold a String, a
            // TextItem and a Modifier.
            default:
                integer.getClass();
                int payPalFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

                AdEvmeRioKt.renderAdEvmeRio((String) this.first, (TextItem) this.second, (Modifier) this.third, composer, payPalFlags);
                return Unit.INSTANCE;
        }
    }
}
