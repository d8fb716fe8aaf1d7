/*
 * Captures the full argument list of one cactusListItemView call and replays it when invoke
 * receives a Composer. The list includes three change-flag words and a defaults word. The second
 * invoke argument is read and discarded. Before the replay, each change-flag word goes through
 * updateChangedFlags, and the first one also has its lowest bit set, while defaults is passed back
 * untouched. invoke returns Unit and drops whatever cactusListItemView yields.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts the list item composable with the captured arguments on recomposition.
public final class ContentRestartLambda implements Function2 {
    public final Modifier modifier;
    public final StartAdornment startAdornment;
    public final ListItemEnd listItemEnd;
    public final int variant;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final boolean enabled;
    public final boolean clickable;
    public final Function0 onClick;
    public final Function0 onStartClick;
    public final Function0 onEndClick;
    public final Function1 onValueChange;
    public final Function0 onTextViewBound;
    public final boolean showIconWhenDisabled;
    public final boolean alwaysShowContent;
    public final boolean isLoading;
    public final Color color;
    /**
     * The first of three separate change-flag words. In invoke each word is normalized on its own,
     * but only this first one gets the force bit.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Passed back exactly as captured; unlike the change-flag words, it is never run through
     * updateChangedFlags.
     */
    public final int defaults;

    public ContentRestartLambda(Modifier modifier, StartAdornment startAdornment, ListItemEnd listItemEnd, int variant, String firstText, String secondText, String thirdText, String fourthText, String fifthText, boolean enabled, boolean clickable, Function0 onClick, Function0 onStartClick, Function0 onEndClick, Function1 onValueChange, Function0 onTextViewBound, boolean showIconWhenDisabled, boolean alwaysShowContent, boolean isLoading, Color color, int changed, int changed1, int changed2, int defaults) {
        this.modifier = modifier;
        this.startAdornment = startAdornment;
        this.listItemEnd = listItemEnd;
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.enabled = enabled;
        this.clickable = clickable;
        this.onClick = onClick;
        this.onStartClick = onStartClick;
        this.onEndClick = onEndClick;
        this.onValueChange = onValueChange;
        this.onTextViewBound = onTextViewBound;
        this.showIconWhenDisabled = showIconWhenDisabled;
        this.alwaysShowContent = alwaysShowContent;
        this.isLoading = isLoading;
        this.color = color;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit forces the replayed call to run instead of being skipped. For
        // example, a captured changed of 6 becomes 7 before normalization. Only this word carries
        // the bit, so changed1 and changed2 are normalized without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        Color color = this.color;
        int defaults = this.defaults;
        // The composer sits after color and before the flag words. Keep this positional order
        // exactly: many neighbours share a type (five Strings, four Function0, five booleans), so
        // a swap would still compile and quietly pass the wrong value.
        CactusListItemViewKt.cactusListItemView(modifier, startAdornment, listItemEnd, variant, firstText, secondText, thirdText, fourthText, fifthText, enabled, clickable, onClick, onStartClick, onEndClick, onValueChange, onTextViewBound, showIconWhenDisabled, alwaysShowContent, isLoading, color, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, defaults);
        return Unit.INSTANCE;
    }
}
