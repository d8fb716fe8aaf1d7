/*
 * Snackbar content. Each time it runs, it reads the current message from snackbarData and converts
 * the size and tone options into the notification types Size2 and Tone. It then draws the message
 * with CactusNotificationText, placed in place and start-aligned. A skip check and the trace calls
 * bracket this work, and invoke returns Unit.
 */
package it.subito.common.ui.compose.composables.snackbar;

import androidx.compose.material.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.notification.CactusNotificationKt;
import ui.notification.Alignment2;
import ui.notification.Placement;
import ui.notification.Size2;
import ui.notification.Tone;

// Renders the snackbar message as a notification text mapped to the chosen size and tone.
final class CactusSnackbarContent implements Function2 {
    final SnackbarData snackbarData;
    final SnackbarSize sizeOption;
    final SnackbarTone toneOption;
    final Modifier modifier;
    /**
     * A boxed Integer, forwarded as the third argument of CactusNotificationText without unboxing,
     * so a null value passes straight through.
     */
    final Integer tag;

    CactusSnackbarContent(SnackbarData snackbarData, SnackbarSize sizeOption, SnackbarTone toneOption, Modifier modifier, Integer tag) {
        this.snackbarData = snackbarData;
        this.sizeOption = sizeOption;
        this.toneOption = toneOption;
        this.modifier = modifier;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two flag bits equal 2 and the composer is skipping.
        // For example, changed 2 keeps the previous output, while 3 forces the body to run.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(379912407, changed, -1, "it.subito.common.ui.compose.composables.snackbar.CactusSnackbar.<anonymous>.<anonymous> (CactusSnackbar.kt:62)");
            }
            // Read again each time the block runs instead of being cached in a field.
            String message = snackbarData.getMessage();
            Size2 size;
            // A one-to-one mapping; for example, Medium becomes Size2.Medium. The default branch
            // is reached only by a SnackbarSize constant not listed here, and a null sizeOption
            // throws NullPointerException at the switch itself.
            switch (sizeOption) {
                case Small:
                    size = Size2.Small;
                    break;
                case Medium:
                    size = Size2.Medium;
                    break;
                case Large:
                    size = Size2.Large;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Tone tone;
            // Tone follows the same pattern; for example, Negative maps to Tone.Negative. An
            // unlisted constant throws NoWhenBranchMatchedException, and a null throws
            // NullPointerException.
            switch (toneOption) {
                case Informative:
                    tone = Tone.Informative;
                    break;
                case Negative:
                    tone = Tone.Negative;
                    break;
                case Neutral:
                    tone = Tone.Neutral;
                    break;
                case Notice:
                    tone = Tone.Notice;
                    break;
                case Positive:
                    tone = Tone.Positive;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Placement and alignment are fixed here and not taken from the caller.
            Placement placement = Placement.InPlace;
            Alignment2 alignment = Alignment2.Start;
            CactusNotificationKt.CactusNotificationText(message, modifier, tag, false, null, false, size, tone, placement, alignment, null, 0L, null, null, composer, 906166272, 0, 15384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
