/*
 * Replays either a role-description builder or a top app bar call, captured with a flag value and
 * an enabled switch. Each constructor fixes switchId to the branch its argument types serve.
 * Because the fields are final, the casts in invoke always match what was stored.
 */
package app.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import it.subito.settings.changepassword.impl.ChangePasswordScreenKt;
import reviews.model.ReviewerRole;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsComposableLambda implements Function2 {
    public final int switchId;
    public final boolean enabled;
    /**
     * Holds the Modifier when switchId is 1, or the ReviewerRole when switchId is 0.
     */
    public final Object second;
    /**
     * Holds the click function when switchId is 1, or the AnnotatedString.Builder when switchId is
     * 0.
     */
    public final Object first;
    public final int flags;

    /**
     * Fixes switchId to 1, which invoke handles in its default branch.
     */
    public SettingsComposableLambda(Modifier modifier, Function0 function0, boolean enabled, int flags) {
        this.switchId = 1;
        this.enabled = enabled;
        this.first = function0;
        this.second = modifier;
        this.flags = flags;
    }
    public SettingsComposableLambda(AnnotatedString.Builder builder, ReviewerRole reviewerRole, boolean enabled, int flags) {
        this.switchId = 0;
        this.first = builder;
        this.second = reviewerRole;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int switchId = this.switchId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags pass through unchanged in both branches; bit 0 is never set here.
        switch (switchId) {
            case 0:
                AnnotatedString.Builder builder = (AnnotatedString.Builder) this.first;
                boolean enabled = this.enabled;
                return ReviewUtilsKt.buildRoleActionDescription(this.flags, composer, builder, (ReviewerRole) this.second, enabled);
            default:
                Modifier modifier = (Modifier) this.second;
                int flags = this.flags;
                boolean isEnabled = this.enabled;
                return ChangePasswordScreenKt.recomposeTopAppBar(modifier, (Function0) this.first, isEnabled, composer, flags);
        }
    }
}
