/*
 * Picks one of four composable calls by branch and passes it the two stored arguments, the
 * Composer from invoke and changedFlags. Branch 0 draws BranoTixCarouselKt.AdvertiserLabel, and
 * any unmatched branch draws UserProfileHeaderKt.updatePresenceIcon; both get raw flags and return
 * the callee's result. Branches 1 and 2 draw the category TopBar and
 * PayoutMethodsContent.TopBarIcon with bit 0 set, and both return Unit.
 */
package it.subito.adv.impl.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.categoryselection.impl.CategorySelectionComposables;
import it.subito.categoryselection.impl.PickerState;
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsContent;
import it.subito.userprofile.impl.OnlineStatus;
import it.subito.userprofile.impl.ui.UserProfileHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    public final int branch;
    public final Object firstArg;
    public final Object secondArg;
    public final int changedFlags;

    /**
     * Flags come first, then the branch, then the two arguments. For example, new
     * ComposableDispatcher(6, 1, pickerState, action) selects TopBar and hands it
     * updateChangedFlags(7).
     */
    public ComposableDispatcher(int i, int i2, Object obj, Object obj2) {
        this.branch = i2;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.branch;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                String text = (String) this.firstArg;
                return BranoTixCarouselKt.AdvertiserLabel(this.changedFlags, composer, (Modifier) this.secondArg, text);
            case 1:
                num.intValue();
                int i2 = this.changedFlags;
                CategorySelectionComposables.TopBar((PickerState) this.firstArg, (Function0) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                int i3 = this.changedFlags;
                // Here firstArg is the Function0 and secondArg the Modifier, while in branch 1
                // firstArg is the PickerState.
                PayoutMethodsContent.TopBarIcon(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), composer, (Modifier) this.secondArg, (Function0) this.firstArg);
                return Unit.INSTANCE;
        }
        ((Integer) obj2).getClass();
        Modifier modifier = (Modifier) this.secondArg;
        // In this default path firstArg must be an OnlineStatus.OnlineStatusEnabled, and the flags
        // pass unchanged.
        return UserProfileHeaderKt.updatePresenceIcon(this.changedFlags, composer, modifier, (OnlineStatus.OnlineStatusEnabled) this.firstArg);
    }
}
