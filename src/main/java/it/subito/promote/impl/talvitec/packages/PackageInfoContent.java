/*
 * Redraws the selection modal for one paid option, passing the captured title, animation, bullet
 * list, option, select callback and modifier to SelectionModal, then returns Unit.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.promote.api.model.PaidOption;
import it.subito.promote.impl.talvitec.infobottomsheet.Animation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackageInfoContent implements Function2 {
    public final String title;
    public final Animation animation;
    public final List bullets;
    public final PaidOption option;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int $changed;

    public PackageInfoContent(String title, Animation animation, List bullets, PaidOption option, Function1 onSelect, Modifier modifier, int changed) {
        this.title = title;
        this.animation = animation;
        this.bullets = bullets;
        this.option = option;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The forced bit (flags OR 1) makes SelectionModal recompose even when all captured
        // arguments are unchanged; e.g. flags 4 become 5 before updateChangedFlags.
        SelectionModalKt.SelectionModal(this.title, this.animation, this.bullets, this.option, this.onSelect, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
