/*
 * Re-runs InformativeScreen with the arguments captured at its first call, so Compose can restart
 * just this screen when its scope is invalidated. Every captured field is passed back unchanged;
 * only the changed flags are adjusted before the call.
 */
package it.subito.adin.impl.informative.components;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InformativeScreenContent implements Function2 {
    public final String documentId;
    public final Modifier modifier;
    public final Function0<Unit> onBackClick;
    public final List pages;
    public final Function0<Unit> scrollToEnd;
    public final ScaffoldState scaffoldState;
    public final int changed;

    public InformativeScreenContent(String documentId, List pages, Function0<Unit> onBackClick, Function0<Unit> scrollToEnd, Modifier modifier, ScaffoldState scaffoldState, int changed) {
        this.documentId = documentId;
        this.pages = pages;
        this.onBackClick = onBackClick;
        this.scrollToEnd = scrollToEnd;
        this.modifier = modifier;
        this.scaffoldState = scaffoldState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // changed | 1 sets the lowest bit, marking this as a forced restart so InformativeScreen
        // recomposes instead of skipping; updateChangedFlags adjusts the saved flags before they
        // are reused.
        InformativeScreenKt.InformativeScreen(this.documentId, this.pages, this.onBackClick, this.scrollToEnd, this.modifier, this.scaffoldState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
    }
}
