/*
 * Restart lambda for ContentInfoScaffoldKt.contentInfoScaffoldWithDefaults, the variant whose
 * titleRes, subtitleRes, actionRes and secondaryRes are boxed Integer values that may be null. It
 * captures one call's seventeen arguments, two changed-flag words and a defaults mask, and on
 * rerun calls the same function with them. The mask goes back unchanged, so parameters that were
 * defaulted in the first call stay defaulted.
 */
package contentinfo;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInfoScaffoldLambda implements Function2 {
    /**
     * Stored from the constructor's id parameter and passed back as the first argument.
     */
    public final int index;
    public final Modifier modifier;
    public final int flags;
    public final Integer titleRes;
    public final Integer subtitleRes;

    public final int iconFlags;
    public final Integer actionRes;
    public final Integer secondaryRes;
    public final long contentPadding;
    public final PaddingValues paddingValues;
    public final List items;
    public final boolean enabled;
    public final Color color;
    public final ScaffoldState scaffoldState;
    public final ScrollState scrollState;
    public final Function0 onClose;
    public final Function3 action;
    /**
     * First changed word; invoke ORs in 1 so the repeated call is forced to recompose.
     */
    public final int changedFlags;
    /**
     * Second word, needed because one int holds three bits for at most ten parameters and this
     * call has seventeen.
     */
    public final int changedFlags1;
    /**
     * Bit i set means parameter i used its default in the first call; handed to the callee as is.
     */
    public final int defaultFlags;

    public ContentInfoScaffoldLambda(int id, Modifier modifier, int flags, Integer titleRes, Integer subtitleRes, int iconFlags, Integer actionRes, Integer secondaryRes, long contentPadding, PaddingValues paddingValues, List items, boolean enabled, Color color, ScaffoldState scaffoldState, ScrollState scrollState, Function0 onClose, Function3 action, int changedFlags, int changedFlags1, int defaultFlags) {
        this.index = id;
        this.modifier = modifier;
        this.flags = flags;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconFlags = iconFlags;
        this.actionRes = actionRes;
        this.secondaryRes = secondaryRes;
        this.contentPadding = contentPadding;
        this.paddingValues = paddingValues;
        this.items = items;
        this.enabled = enabled;
        this.color = color;
        this.scaffoldState = scaffoldState;
        this.scrollState = scrollState;
        this.onClose = onClose;
        this.action = action;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Only the first word gets the force bit. The Integer argument was null-checked above and
        // is not used.
        ContentInfoScaffoldKt.contentInfoScaffoldWithDefaults(index, modifier, flags, titleRes, subtitleRes, iconFlags, actionRes, secondaryRes, contentPadding, paddingValues, items, enabled, color, scaffoldState, scrollState, onClose, action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), defaultFlags);
        return Unit.INSTANCE;
    }
}
