/*
 * Compose content function that wraps the banner held at construction in CorporateTheme. invoke
 * receives the Composer and a changed-bits int, follows the runtime's skip and tracing protocol,
 * and emits nothing when the banner is null. The inner content comes from a BannerComposable
 * remembered under a fixed key.
 */
package it.subito.adin.legacy.impl.fragments.solranor;

import app.ad.model.AdInBannerModel;

import app.ui.theme.ThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposeBanner implements Function2 {
    final AdInBannerModel banner;

    ComposeBanner(AdInBannerModel adInBannerModel) {
        this.banner = adInBannerModel;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        Composer composer2 = composer;
        // When the low two bits of the changed mask are 2 and the composer reports that it may
        // skip, the earlier output is kept through skipToGroupEnd; in every other case the body
        // runs.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1128171354, i, -1, "it.subito.adin.legacy.impl.fragments.solranor.ComposeBannerInjector.injectComposeBanner.<anonymous> (ComposeBannerInjector.kt:19)");
            }
            AdInBannerModel adInBannerModel = this.banner;
            // A null banner leaves the group empty, so neither the theme nor any banner content is
            // composed.
            if (adInBannerModel != null) {
                ThemeKt.CorporateTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1481903108, true, new BannerComposable(adInBannerModel), composer2, 54), composer2, 48, 1);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
