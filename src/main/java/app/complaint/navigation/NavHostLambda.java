/*
 * A single Compose lambda with two bodies, chosen by kind. Invoking it with a Composer and an
 * Integer either re-runs ComplaintNavHost with the stored controller, callback, modifier and
 * function, or calls ErrorContent with the stored string, tone, integer and second string. The
 * four Object slots hold different types for each kind. The constructor's argument order must
 * therefore match the kind, or the casts in invoke throw ClassCastException.
 */
package app.complaint.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import it.subito.adin.impl.renbeto.error.ErrorContentKt;
import ui.notification.Tone;

public final class NavHostLambda implements Function2 {
    /**
     * Selects the body: 0 runs the nav host, and every other value runs the error content.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Compose changed bitmask captured at creation. Kind 0 sets its lowest bit before use; the
     * other kind passes it through unchanged.
     */
    public final int changedFlags;
    public final Object fourth;

    public NavHostLambda(Object first, Object second, Object third, Object fourth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object nav, Object i) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) nav;
                    ((Integer) i).intValue();
                    NavHostController navHostController = (NavHostController) this.first;
                    // Sets bit 0 of the stored flags and normalizes them through
                    // updateChangedFlags before recomposing, so ComplaintNavHost receives adjusted
                    // flags rather than the captured ones.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    ComplaintNavHostKt.ComplaintNavHost(navHostController, (Function1) this.second, (Modifier) this.third, (Function0) this.fourth, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) nav;
                    ((Integer) i).intValue();
                    String str = (String) this.first;
                    int changed = this.changedFlags;
                    // Returns ErrorContent's own result instead of Unit, with the stored flags
                    // used as they are.
                    return ErrorContentKt.ErrorContent(changed, composer, (Tone) this.second, (Integer) this.third, str, (String) this.fourth);
                }
        }
    }
}
