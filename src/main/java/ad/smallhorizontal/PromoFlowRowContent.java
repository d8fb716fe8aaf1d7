/*
 * Draws the promo flow row's children: a gallery badge and an urgent badge when their flags are
 * set, then the location and date label, which is emitted on every call that is not skipped. Each
 * element has a test tag for lookup in UI tests.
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

// Content of the promo flow row: optional badges followed by location and date text.
final class PromoFlowRowContent implements Function2 {
    final boolean hasGalleryBadge;
    final boolean hasUrgentBadge;
    final String location;
    final String date;

    /**
     * The constructor takes location and date first but assigns the fields in another order;
     * callers must pass arguments in the constructor's order.
     */
    PromoFlowRowContent(String location, String date, boolean hasGalleryBadge, boolean hasUrgentBadge) {
        this.hasGalleryBadge = hasGalleryBadge;
        this.hasUrgentBadge = hasUrgentBadge;
        this.location = location;
        this.date = date;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        int changedValue = ((Number)changed).intValue();
        // Skips when the low two bits of changed equal 2 and the composer allows skipping; for
        // example, changed 2 skips and changed 0 redraws.
        if ((changedValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(489313142, changedValue, -1, "it.subito.ad.ui.baseview.smallhorizontal.PromoFlowRow.<anonymous> (AdSmallHorizontal.kt:212)");
            }

            composer.startReplaceGroup(1904152471);
            if (this.hasGalleryBadge) {
                BadgesKt.GalleryBadge(TestTagKt.testTag(Modifier.Companion, "galleryBadge"), composer, 6);
            }

            composer.endReplaceGroup();
            composer.startReplaceGroup(1904157556);
            if (this.hasUrgentBadge) {
                BadgesKt.UrgentBadge(TestTagKt.testTag(Modifier.Companion, "urgentBadge"), composer, 6);
            }

            composer.endReplaceGroup();
            // The label sits outside any replace group and receives location and date as given,
            // with no null check in this class.
            AdLabelsKt.LocationDateLabel(this.location, this.date, TestTagKt.testTag(Modifier.Companion, "locationDateText"), composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
