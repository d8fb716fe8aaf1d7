/*
 * Restart lambda for ContentInfoScaffoldKt.contentInfoScaffold. It stores all seventeen arguments
 * of one call plus two changed-flag words, and when Compose reruns the scope it repeats the call
 * with the same values. Compose packs three bits per parameter into each changed int, ten
 * parameters per word, so seventeen parameters need two words. Unlike the other scaffold restart
 * lambdas in this package, this one carries no defaults mask.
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

public final class ContentInfoScaffoldButtonLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final int flags;
    public final String subtitle;
    public final ContentInfoScaffoldSubtitle info;

    public final int iconFlags;
    public final String buttonText;
    public final Integer actionRes;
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
     * First changed word; invoke sets its bit 0, the force bit, so the rerun does not skip.
     */
    public final int changedFlags;
    /**
     * Second changed word, for the later parameters. The force bit lives only in the first word,
     * so invoke passes this one through updateChangedFlags without ORing in 1.
     */
    public final int changedFlags1;

    public ContentInfoScaffoldButtonLambda(String title, Modifier modifier, int flags, String subtitle, ContentInfoScaffoldSubtitle info, int iconFlags, String buttonText, Integer actionRes, long contentPadding, PaddingValues paddingValues, List items, boolean enabled, Color color, ScaffoldState scaffoldState, ScrollState scrollState, Function0 onClose, Function3 action, int changedFlags, int changedFlags1) {
        this.title = title;
        this.modifier = modifier;
        this.flags = flags;
        this.subtitle = subtitle;
        this.info = info;
        this.iconFlags = iconFlags;
        this.buttonText = buttonText;
        this.actionRes = actionRes;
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
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The Integer Compose passes is only null-checked through getClass, which throws on null.
        // It is then ignored in favour of the captured flags.
        ContentInfoScaffoldKt.contentInfoScaffold(title, modifier, flags, subtitle, info, iconFlags, buttonText, actionRes, contentPadding, paddingValues, items, enabled, color, scaffoldState, scrollState, onClose, action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1));
        return Unit.INSTANCE;
    }
}
