/*
 * Variant 0 reruns ContentInfoScaffoldKt.buttonsColumnContent with the receiver as its List. Any
 * other value reruns the receiver's InformativeActivity.Content. The receiver must match its
 * branch, or the cast throws ClassCastException.
 */
package contentinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import it.subito.adin.impl.informative.InformativeActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by two composables; {@code variant} selects which one is recomposed.
 */
public final class InformativeLambda implements Function2 {
    public final int variant;
    public final Object receiver;
    public final int changed;

    public InformativeLambda(Object receiver, int changed, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object receiver = this.receiver;
        int changed = this.changed;
        int variant = this.variant;
        Composer composer = (Composer) p1;
        Integer integer = (Integer) p2;
        switch (variant) {
            case 0:
                {
                    integer.getClass();
                    // Forwards the captured flags unchanged, with no force bit added.
                    ContentInfoScaffoldKt.buttonsColumnContent((List) receiver, composer, changed);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 lands here, negative values included.
            default:
                {
                    integer.intValue();
                    int stable = InformativeActivity.$stable;
                    // Sets bit 0 so Content recomposes instead of skipping on the rerun.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((InformativeActivity) receiver).Content(composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
