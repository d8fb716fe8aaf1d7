/*
 * Holds one call target plus its change flags. When invoked with a Composer, it routes to one of
 * four composable functions chosen by an integer id. The Composer and the stored flags are passed
 * through unchanged, and whatever the chosen function returns is returned as is.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.addetail.impl.ui.adloader.AdDetailLoaderScreenKt;
import it.subito.promote.impl.talvitec.packages.PackagesWrapperKt;
import it.subito.userprofile.impl.ui.UserProfileContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared restart lambda: lambdaId selects which composable is invoked again.
public final class ComposableDispatcher implements Function2 {
    public final int lambdaId;
    public final Object target;
    public final int changed;

    /**
     * The argument order differs from the field order: the second argument becomes changed and the
     * third becomes lambdaId. For example, new ComposableDispatcher(m, 5, 1) calls disclaimer with
     * flags 5.
     */
    public ComposableDispatcher(Object obj, int i, int i2) {
        this.lambdaId = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Object obj3 = this.target;
        // Ids 0 to 2 require target to be a Modifier. Any other id, including negative ones, falls
        // to the default branch, which requires a Function0. A target of the wrong type throws
        // ClassCastException here.
        switch (i) {
            case 0:
                return ResetPasswordContentKt.UpdateSuccessContent((Modifier) obj3, composer, this.changed);
            case 1:
                return PackagesWrapperKt.disclaimer((Modifier) obj3, composer, this.changed);
            case 2:
                return UserProfileContentKt.LoadingMoreWithChangedFlags((Modifier) obj3, composer, this.changed);
            default:
                return AdDetailLoaderScreenKt.showTopBarUpdated((Function0) obj3, composer, this.changed);
        }
    }
}
