package it.subito.adv.impl.appnexus;

import android.content.Context;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.InterstitialAdView;

import io.reactivex.Observer;

import it.subito.adv.api.InterstitialAdv;

import java.util.Map;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * AppNexus implementation of an interstitial ad.
 *
 */
@Metadata(mv = {1, 1, 15}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010$\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\0 \u00142\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003:\u0001\u0014B3\b\u0016\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0012\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\t0\u000b\u00a2\u0006\u0002\u0010\fB3\b\u0007\u0012\u0006\u0010\r\u001a\u00020\u0002\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0012\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\t0\u000b\u00a2\u0006\u0002\u0010\u000eJ\b\u0010\u0012\u001a\u00020\u0013H\u0016R\u0014\u0010\u000f\u001a\u00020\u00108VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000f\u0010\u0011\u00a8\u0006\u0015", d2 = {"Lit/subito/adv/impl/appnexus/AppNexusInterstitialAdv;", "Lit/subito/adv/impl/appnexus/AppNexusAdv;", "Lcom/appnexus/opensdk/InterstitialAdView;", "Lit/subito/adv/api/InterstitialAdv;", "context", "Landroid/content/Context;", "clickHandler", "Lit/subito/adv/impl/appnexus/AppNexusAdvClickHandler;", "inventoryCode", "", "keywords", "", "(Landroid/content/Context;Lit/subito/adv/impl/appnexus/AppNexusAdvClickHandler;Ljava/lang/String;Ljava/util/Map;)V", "adView", "(Lcom/appnexus/opensdk/InterstitialAdView;Lit/subito/adv/impl/appnexus/AppNexusAdvClickHandler;Ljava/lang/String;Ljava/util/Map;)V", "isReady", "", "()Z", "show", "", "Companion", "adv-impl_prodRelease"})
public final class AppNexusInterstitialAdv extends AppNexusAdv<InterstitialAdView> implements InterstitialAdv {
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean isReady() {
        return getAdView().isReady();
    }

    @Override
    public void show() {
        getAdView().show();
    }

    public AppNexusInterstitialAdv(InterstitialAdView adView, AppNexusAdvClickHandler clickHandler, String inventoryCode, Map<String, String> keywords) {
        super(adView, inventoryCode);
        Intrinsics.checkParameterIsNotNull(adView, "adView");
        Intrinsics.checkParameterIsNotNull(clickHandler, "clickHandler");
        Intrinsics.checkParameterIsNotNull(inventoryCode, "inventoryCode");
        Intrinsics.checkParameterIsNotNull(keywords, "keywords");
        adView.setAdListener((AdListener) new AppNexusAdListener((Observer) getAdvEventSubject(), clickHandler, null, 4, null));
        // close button delay in milliseconds
        adView.setCloseButtonDelay(3000);
        AppNexusBannerAdvKt.addKeywords((AdView) adView, keywords);
    }

    public AppNexusInterstitialAdv(Context context, AppNexusAdvClickHandler clickHandler, String inventoryCode, Map<String, String> keywords) {
        this(new InterstitialAdView(context), clickHandler, inventoryCode, keywords);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(clickHandler, "clickHandler");
        Intrinsics.checkParameterIsNotNull(inventoryCode, "inventoryCode");
        Intrinsics.checkParameterIsNotNull(keywords, "keywords");
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lit/subito/adv/impl/appnexus/AppNexusInterstitialAdv$Companion;", "", "()V", "CLOSE_BUTTON_DELAY_MS", "", "adv-impl_prodRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
