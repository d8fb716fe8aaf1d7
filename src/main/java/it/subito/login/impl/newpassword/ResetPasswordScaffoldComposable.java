/*
 * Composable slot that draws the default bottom bar from the current view state and the login and
 * confirm callbacks. It is skipped when Compose reports the slot can be skipped.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ResetPasswordScaffoldComposable implements Function2 {
    final Function0<Unit> $onConfirmClick;
    final Function0<Unit> $onLoginClick;
    final ResetPasswordViewState $state;

    /**
     * The login callback comes before the confirm callback. Both are Function0, so reversing them
     * compiles but swaps the two buttons' actions.
     */
    ResetPasswordScaffoldComposable(ResetPasswordViewState resetPasswordViewState, Function0<Unit> function0, Function0<Unit> function02) {
        this.$state = resetPasswordViewState;
        this.$onLoginClick = function0;
        this.$onConfirmClick = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. With changed = 0 the bar is always drawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1192439056, changed, -1, "it.subito.login.impl.newpassword.ResetPasswordContent.<anonymous> (ResetPasswordContent.kt:69)");
            }
            // The state is passed in so the bottom bar can reflect the current view state. The two
            // callbacks keep their captured order.
            ResetPasswordContentKt.BottomBarDefault(this.$state, this.$onLoginClick, this.$onConfirmClick, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
