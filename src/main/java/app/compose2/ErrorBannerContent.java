/*
 * Re-invokes FilterSelectionBottomSheetFooter.Footer with the stored text, two booleans, click
 * action and modifier whenever Compose calls it, always returning Unit.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorBannerContent implements Function2 {
    public final String text;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedMask;

    public ErrorBannerContent(String text, boolean enabled, boolean visible, Function0 onClick, Modifier modifier, int changedFlags, int changedMask) {
        this.text = text;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument from Compose is cast to Integer, so any other type throws, but its
        // value is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only this first flags word gets 1 ORed in and goes through updateChangedFlags;
        // changedMask is passed on exactly as it was stored.
        int flags = this.changedFlags | 1;
        Modifier modifier = this.modifier;
        int changedMask = this.changedMask;
        FilterSelectionBottomSheetFooter.Footer(this.text, this.enabled, this.visible, this.onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags), changedMask);
        return Unit.INSTANCE;
    }
}
