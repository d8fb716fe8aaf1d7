/*
 * Composable body that builds eight callbacks, keeps each one in the composer's slot table so the
 * same objects return on every recomposition, and passes them to DraroDexScaffold. Each slot
 * follows the same steps in order: open a replace group, read the remembered value, create and
 * store a callback only when the slot is empty, then close the group. Of the callback types shown,
 * every one created here returns Unit for the kind it is given.
 */
package drarodex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.callbacks.ClearCredentialsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Preview that renders DraroDexScaffold with enabled set to true and callbacks held in
 * remembered slots.
 */
final class PreviewScaffoldLambda implements Function2 {
    /**
     * Shared instance; the body keeps its state in the composer, not in fields.
     */
    public static final PreviewScaffoldLambda INSTANCE = new PreviewScaffoldLambda();

    public PreviewScaffoldLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when changed & 3 equals 2 and the composer is skipping.
        // Otherwise every slot below is visited in order.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1617282259, changed, -1, "it.subito.transactions.impl.actions.buyermanagepayment.composable.ComposableSingletons$DraroDexScaffoldKt.lambda-3.<anonymous> (DraroDexScaffold.kt:267)");
            }
            // Each remembered callback has its own replace group. Slots are matched by
            // position, so adding, removing or reordering them shifts every later slot.
            composer.startReplaceGroup(1195805323);
            // On the first composition the slot holds the companion's empty marker. Later passes
            // return the object stored below.
            Object backClickValue = composer.rememberedValue();
            // The companion is read once and reused for the empty check in all eight slots.
            Composer.Companion companion = Composer.Companion;
            if (backClickValue == companion.getEmpty()) {
                backClickValue = new PreviewCallback(0);
                // Storing the instance keeps its identity stable, so DraroDexScaffold receives the
                // same callback object on each pass instead of a new one.
                composer.updateRememberedValue(backClickValue);
            }
            // The cast holds because only Function0 instances are ever stored in this slot.
            Function0 onBackClick = (Function0) backClickValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1195806475);
            Object helpClickValue = composer.rememberedValue();
            if (helpClickValue == companion.getEmpty()) {
                helpClickValue = new EmptyCallback();
                composer.updateRememberedValue(helpClickValue);
            }
            Function0 onHelpClick = (Function0) helpClickValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1195807723);
            Object openDisputeValue = composer.rememberedValue();
            if (openDisputeValue == companion.getEmpty()) {
                openDisputeValue = new ModeCallback(0);
                composer.updateRememberedValue(openDisputeValue);
            }
            Function0 onOpenDisputeClick = (Function0) openDisputeValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1195809131);
            Object cancelDisputeValue = composer.rememberedValue();
            if (cancelDisputeValue == companion.getEmpty()) {
                cancelDisputeValue = new UnitCallback(0);
                composer.updateRememberedValue(cancelDisputeValue);
            }
            Function0 onCancelDisputeClick = (Function0) cancelDisputeValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1195810475);
            Object contactValue = composer.rememberedValue();
            if (contactValue == companion.getEmpty()) {
                contactValue = new SelectCallback(0);
                composer.updateRememberedValue(contactValue);
            }
            Function0 onContactClick = (Function0) contactValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1195811787);
            Object confirmValue = composer.rememberedValue();
            if (confirmValue == companion.getEmpty()) {
                confirmValue = new DefaultCallback(0);
                composer.updateRememberedValue(confirmValue);
            }
            Function0 onConfirmClick = (Function0) confirmValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1195813003);
            Object retryValue = composer.rememberedValue();
            if (retryValue == companion.getEmpty()) {
                retryValue = new ClearCredentialsAction(1);
                composer.updateRememberedValue(retryValue);
            }
            Function0 onRetryClick = (Function0) retryValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1195814155);
            Object dismissValue = composer.rememberedValue();
            if (dismissValue == companion.getEmpty()) {
                dismissValue = new LoginCallback(0);
                composer.updateRememberedValue(dismissValue);
            }
            Function0 onDismissClick = (Function0) dismissValue;
            composer.endReplaceGroup();
            // enabled is true, and the modifier, scroll state and scaffold state are passed as
            // null. The call comes after all eight groups close, so the scaffold's own groups
            // follow the remembered slots.
            DraroDexScaffoldKt.DraroDexScaffold(onBackClick, onHelpClick, onOpenDisputeClick, onCancelDisputeClick, onContactClick, onConfirmClick, onRetryClick, onDismissClick, true, null, null, null, composer, 115043766, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the eight remembered callbacks and the scaffold's output untouched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
