/*
 * Five badge composables built on one pattern. Each opens a restart group under a fixed key and
 * records in dirty whether the modifier changed. It skips the body when nothing changed and the
 * composer is skipping; otherwise it draws the badge, wrapped in trace events while tracing runs.
 * Four draw BadgeKt.Badge with a string resource, surface variant and optional icon, typography or
 * size, while FenveTorBadge draws a seal image. On exit each registers a restart lambda that calls
 * it again with the same modifier and the original changed flags.
 */
package app.ui.badges;

import renbeto.stepone.placeholder.ComposeSwitchLambda;

import app.style.BadgeKt;
import app.style.ComponentSize;
import app.style.SurfaceVariant;
import app.style.TypographyStyle;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class BadgesKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void GalleryBadge(Modifier modifier, Composer composer, int changed) {
        int i;
        // The integer key identifies this group to the composer; it must stay unique to this call
        // site and matches the key in the trace event below.
        Composer restartComposer = composer.startRestartGroup(1142556268);
        int dirty = changed;
        // Bits 1-2 (mask 6) describe the modifier; if the caller left them 0, the composer is
        // asked, giving 4 for changed and 2 for unchanged.
        if ((changed & 6) == 0) {
            if (restartComposer.changed(modifier)) {
                i = 4;
            } else {
                i = 2;
            }
            dirty |= i;
        }
        // Skips only when the force bit is clear and the modifier is known unchanged. For example,
        // dirty 2 or 6 gives 2 and skips, while dirty 4 gives 0 and dirty 3 gives 3, so both run
        // the body.
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Trace start and end are each emitted only while tracing is in progress, and they
            // must stay paired around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1142556268, dirty, -1, "it.subito.ad.ui.compose.GalleryBadge (Badges.kt:17)");
            }
            // dirty & 14 keeps only the modifier's bits (1-3) and forwards them, since the
            // modifier is also Badge's first argument; the null arguments fall back to Badge's
            // defaults.
            BadgeKt.Badge(modifier, StringResources_androidKt.stringResource(app.resources.R.string.detail_gallery_view_badge_label, restartComposer, 0), null, SurfaceVariant.Solid, null, null, null, null, null, restartComposer, (dirty & 14) | 3072, 500);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup may return null, in which case no restart lambda is registered.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Unlike the other four badges, the restart here goes through ComposeSwitchLambda with
            // an extra argument of 3; like the others, it gets the original changed value rather
            // than dirty.
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposeSwitchLambda(modifier, changed, 3));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void FenveTorBadge(Modifier modifier, Composer composer, int changed) {
        int i;
        Composer restartComposer = composer.startRestartGroup(2015550518);
        int dirty = changed;
        if ((changed & 6) == 0) {
            if (restartComposer.changed(modifier)) {
                i = 4;
            } else {
                i = 2;
            }
            dirty |= i;
        }
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2015550518, dirty, -1, "it.subito.ad.ui.compose.FenveTorBadge (Badges.kt:57)");
            }
            // The modifier is Image's third argument, so (dirty << 6) & 896 moves its bits from
            // 1-3 up to 7-9; for example, dirty 4 becomes 256. The seal drawable is paired with an
            // accessibility string.
            ImageKt.Image(PainterResources_androidKt.painterResource(app.resources.R.drawable.ic_quality_seal, restartComposer, 0), StringResources_androidKt.stringResource(app.resources.R.string.commonlib_quality_badge_accessibility, restartComposer, 0), modifier, null, null, 0.0f, null, restartComposer, (dirty << 6) & 896, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new FenveTorBadgeFunction(modifier, changed));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ShippingBadge(Modifier modifier, Composer composer, int changed) {
        int i;
        Composer restartComposer = composer.startRestartGroup(-569071132);
        int dirty = changed;
        if ((changed & 6) == 0) {
            if (restartComposer.changed(modifier)) {
                i = 4;
            } else {
                i = 2;
            }
            dirty |= i;
        }
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-569071132, dirty, -1, "it.subito.ad.ui.compose.ShippingBadge (Badges.kt:46)");
            }
            // Unlike the text badges, this passes null for the label, an icon drawable,
            // ComponentSize.Medium, and a string resource in the last argument slot.
            BadgeKt.Badge(modifier, null, app.resources.R.drawable.ic_secured_payments, SurfaceVariant.SolidLite, null, ComponentSize.Medium, null, null, StringResources_androidKt.stringResource(app.resources.R.string.ad_list_badge_shipping, restartComposer, 0), restartComposer, (dirty & 14) | 199680, 210);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ShippingBadgeFunction(modifier, changed));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SoldBadge(Modifier modifier, Composer composer, int changed) {
        int i;
        Composer restartComposer = composer.startRestartGroup(1775266186);
        int dirty = changed;
        if ((changed & 6) == 0) {
            if (restartComposer.changed(modifier)) {
                i = 4;
            } else {
                i = 2;
            }
            dirty |= i;
        }
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1775266186, dirty, -1, "it.subito.ad.ui.compose.SoldBadge (Badges.kt:35)");
            }
            // Uses the Neutral variant with Overline typography and Medium size, so its flag and
            // default constants differ from those of GalleryBadge.
            BadgeKt.Badge(modifier, StringResources_androidKt.stringResource(app.resources.R.string.ad_list_item_sold_label, restartComposer, 0), null, SurfaceVariant.Neutral, TypographyStyle.Overline, ComponentSize.Medium, null, null, null, restartComposer, (dirty & 14) | 224256, 452);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new SoldBadgeFunction(modifier, changed));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void UrgentBadge(Modifier modifier, Composer composer, int changed) {
        int i;
        Composer restartComposer = composer.startRestartGroup(2063532983);
        int dirty = changed;
        if ((changed & 6) == 0) {
            if (restartComposer.changed(modifier)) {
                i = 4;
            } else {
                i = 2;
            }
            dirty |= i;
        }
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2063532983, dirty, -1, "it.subito.ad.ui.compose.UrgentBadge (Badges.kt:26)");
            }
            // Same arguments as GalleryBadge except for the urgent-tag string and the SolidLite
            // surface.
            BadgeKt.Badge(modifier, StringResources_androidKt.stringResource(app.resources.R.string.site_ad_tag_urgent, restartComposer, 0), null, SurfaceVariant.SolidLite, null, null, null, null, null, restartComposer, (dirty & 14) | 3072, 500);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new UrgentBadgeFunction(modifier, changed));
        }
    }
}
