/*
 * Draws the bottom row's children: the price label when a price exists, then the fenve tor, sold
 * and shipping badges, each only when its flag is set, with every element carrying a test tag for
 * UI tests. The whole body is skipped when the composer reports that nothing changed.
 */
package ad.smallhorizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import app.ui.badges.AdLabelsKt;
import app.ui.badges.BadgesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Content of the bottom row: price text followed by the optional badges.
final class BottomRowContent implements Function2 {
    final String price;
    final boolean hasFenveTor;
    final boolean hasSoldBadge;
    final boolean hasShippingBadge;

    BottomRowContent(String price, boolean hasFenveTor, boolean hasSoldBadge, boolean hasShippingBadge) {
        this.price = price;
        this.hasFenveTor = hasFenveTor;
        this.hasSoldBadge = hasSoldBadge;
        this.hasShippingBadge = hasShippingBadge;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        int changedValue = ((Number)changed).intValue();
        // Only the two low change bits matter here: a value of 2 with a skipping composer keeps
        // the previous output. For example, changed 6 gives 6 & 3 = 2 and skips, while 3 or 1
        // re-emits.
        if ((changedValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1134832145, changedValue, -1, "it.subito.ad.ui.baseview.smallhorizontal.BottomRow.<anonymous> (AdSmallHorizontal.kt:246)");
            }

            // Each optional element sits in its own replace group, so a null price or a false flag
            // still opens and closes a group and the later badges keep stable group positions.
            composer.startReplaceGroup(-131954004);
            String price = this.price;
            if (price != null) {
                AdLabelsKt.PriceLabel(price, TestTagKt.testTag(Modifier.Companion, "priceText"), composer, 48);
                Unit unit = Unit.INSTANCE;
            }

            composer.endReplaceGroup();
            composer.startReplaceGroup(-131948547);
            if (this.hasFenveTor) {
                BadgesKt.FenveTorBadge(TestTagKt.testTag(Modifier.Companion, "fenveTor"), composer, 6);
            }

            composer.endReplaceGroup();
            composer.startReplaceGroup(-131944517);
            if (this.hasSoldBadge) {
                BadgesKt.SoldBadge(TestTagKt.testTag(Modifier.Companion, "soldBadge"), composer, 6);
            }

            composer.endReplaceGroup();
            if (this.hasShippingBadge) {
                BadgesKt.ShippingBadge(TestTagKt.testTag(Modifier.Companion, "shippingBadge"), composer, 6);
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
