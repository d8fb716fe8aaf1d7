package it.subito.external.services.impl.insurance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import it.subito.ad.api.ads.Ad;
import it.subito.ad.api.ads.ListingAd;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.external.services.api.AdChecker;
import it.subito.external.services.api.InsuranceTrackingEvents;
import it.subito.external.services.api.ListingViewedEvent;
import it.subito.external.services.impl.ExternalServiceEvent;
import it.subito.external.services.impl.ExternalServiceView;
import app.tracking.event.Tracker2;
import it.subito.vertical.api.view.widget.VerticalCactusTextView;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00132\u00020\u0001:\u0001\u0013B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012R\u001e\u0010\t\u001a\u00020\n8\0@\0X\u0081.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u0014", d2 = {"Lit/subito/external/services/impl/insurance/InsuranceView;", "Lit/subito/external/services/impl/ExternalServiceView;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "tracker", "Lit/subito/tracking/Tracker2;", "getTracker$external_services_impl_release", "()Lit/subito/tracking/Tracker2;", "setTracker$external_services_impl_release", "(Lit/subito/tracking/Tracker2;)V", "bindAd", "", "ad", "Lit/subito/ad/api/ads/Ad;", "Companion", "external-services-impl_release"})
public final class InsuranceView extends ExternalServiceView {
    public static final Companion Companion = new Companion(null);
    private static final String PAGE_URL = "https://www.genialloyd.it/GlfeWeb/homepage.html?dclid=CODP4rKm1tMCFVWIdwodS3MLJg&dclid=%edclid";
    private HashMap _$_findViewCache;
    public Tracker2 tracker;

    /** Lets the click listener open a page through the base view. */
    public static final void access$openUrl(InsuranceView insuranceView, String str) {
        insuranceView.openUrl(str);
    }

    /** Applies the default arguments selected by the mask. */
    public InsuranceView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker gVar) {
        this(context, (i2 & 2) != 0 ? (AttributeSet) null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public InsuranceView(Context context) {
        this(context, null, 0, 6, null);
    }

    public InsuranceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public InsuranceView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ConstraintLayout.inflate(context, it.subito.external.services.impl.R.layout.link_external_service_view, this);
        setBackgroundResource(it.subito.external.services.impl.R.drawable.box_border_background);
        ((VerticalCactusTextView) _$_findCachedViewById(it.subito.external.services.impl.R.id.titleTextView)).setText(it.subito.external.services.impl.R.string.insurance_title);
        ((CactusTextView) _$_findCachedViewById(it.subito.external.services.impl.R.id.descriptionTextView)).setText(it.subito.external.services.impl.R.string.insurance_description);
        ((ImageView) _$_findCachedViewById(it.subito.external.services.impl.R.id.imageView)).setImageResource(it.subito.external.services.impl.R.drawable.ic_genialloyd);
    }

    public final Tracker2 getTracker$external_services_impl_release() {
        Tracker2 tracker = this.tracker;
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tracker");
        }
        return tracker;
    }

    public final void setTracker$external_services_impl_release(Tracker2 tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "<set-?>");
        this.tracker = tracker;
    }

    public final void bindAd(final Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, "ad");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InsuranceView.this.getTracker$external_services_impl_release().track(new ExternalServiceEvent.InsuranceClick(ad));
                if (AdChecker.isTrackable(ad)) {
                    InsuranceView.this.getTracker$external_services_impl_release().track(InsuranceTrackingEvents.INSTANCE);
                    ListingAd listingAd = ad instanceof ListingAd ? (ListingAd) ad : null;
                    if (listingAd != null) {
                        InsuranceView.this.getTracker$external_services_impl_release().track(new ListingViewedEvent(listingAd));
                    }
                }
                InsuranceView.access$openUrl(InsuranceView.this, PAGE_URL);
            }
        });
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lit/subito/external/services/impl/insurance/InsuranceView$Companion;", "", "()V", "PAGE_URL", "", "external-services-impl_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker gVar) {
            this();
        }
    }
}
