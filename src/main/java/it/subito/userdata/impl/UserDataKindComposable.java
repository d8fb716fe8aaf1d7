/*
 * Compose callback whose shared untyped item and action slots are filled by one of three
 * constructors, each of which fixes the mode. invoke casts the slots back by mode to recompose the
 * online status row, a SellerRequestAlreadyPaidErrorScaffold or a GeoBoostCarousel carousel with
 * header. The Integer argument is ignored.
 */
package it.subito.userdata.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose5.GeoBoostCarousel;
import galrodex.SellerRequestAlreadyPaidErrorScaffoldKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserDataKindComposable implements Function2 {
    /**
     * Set only by the constructors, to 2, 0 and 1 in their declared order, so the casts in invoke
     * always match what was stored.
     */
    public final int mode;
    public final Object $item;
    public final Modifier $modifier;
    public final Function $action;
    public final int $$changed;

    public UserDataKindComposable(int changed, Modifier modifier, List item, Function1 action) {
        this.mode = 2;
        this.$item = item;
        this.$modifier = modifier;
        this.$action = action;
        this.$$changed = changed;
    }

    public UserDataKindComposable(PresenceDisplayState.Enabled item, Function0 action, Modifier modifier, int changed) {
        this.mode = 0;
        this.$item = item;
        this.$action = action;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    /**
     * Both arguments are Function0 here: action goes to the scaffold's first callback slot and the
     * one stored as item goes to the second.
     */
    public UserDataKindComposable(Function0 action, Function0 item, Modifier modifier, int changed) {
        this.mode = 1;
        this.$action = action;
        this.$item = item;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object override, Object other) {
        int mode = this.mode;
        Composer composer = (Composer) override;
        ((Integer) other).intValue();
        switch (mode) {
            case 0:
                // recomposeOnlineStatus takes the raw flags, while the two direct calls below get
                // the flags with 1 ORed in and passed through updateChangedFlags, then return
                // Unit.
                return UserDataSettingsContentKt.recomposeOnlineStatus(this.$$changed, composer, this.$modifier, (PresenceDisplayState.Enabled) this.$item, (Function0) this.$action);
            case 1:
                SellerRequestAlreadyPaidErrorScaffoldKt.SellerRequestAlreadyPaidErrorScaffold(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier, (Function0) this.$action, (Function0) this.$item);
                return Unit.INSTANCE;
            default:
                GeoBoostCarousel.CarouselWithHeader(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier, (List) this.$item, (Function1) this.$action);
                return Unit.INSTANCE;
        }
    }
}
