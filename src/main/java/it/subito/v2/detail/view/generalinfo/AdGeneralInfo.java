package it.subito.v2.detail.view.generalinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.Metadata;

import it.subito.R;
import it.subito.ad.api.ads.Ad;
import it.subito.ad.api.ads.AdFeature;
import it.subito.ad.api.ads.AdFeaturesKt;
import it.subito.ad.api.ads.ListingAd;
import it.subito.ad.api.ads.ListingAdUtils;
import it.subito.ad.api.search.Location;
import it.subito.ad.api.search.Province;
import it.subito.ad.api.search.ProvinceLocation;
import it.subito.ad.api.search.Town;
import it.subito.ad.api.search.TownLocation;
import it.subito.common.ui.formatters.PriceFormatter;
import it.subito.common.ui.formatters.SubitoDateFormatter;
import it.subito.common.ui.views.ViewVisibility;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.v2.detail.view.advertiser.socialization.SocializationTopBoxView;
import it.subito.vertical.api.view.widget.VerticalCactusLinkTextView;
import it.subito.vertical.api.view.widget.VerticalCactusTextView;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\b\b\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\u0012\u001a\u00020\u00112\u0006\u0010\u0013\u001a\u00020\u0014J\u0006\u0010\u0015\u001a\u00020\u0007J\b\u0010\u0016\u001a\u00020\u0011H\u0014J\u0015\u0010\u0017\u001a\u00020\u00112\u0006\u0010\u0013\u001a\u00020\u0014H\u0001\u00a2\u0006\u0002\b\u0018J\u0014\u0010\u0019\u001a\u00020\u00112\f\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u00110\u0010J\u0006\u0010\u001b\u001a\u00020\u0011R\u001b\u0010\t\u001a\u00020\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\fR\u0016\u0010\u000f\u001a\n\u0012\u0004\u0012\u00020\u0011\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c", d2 = {"Lit/subito/v2/detail/view/generalinfo/AdGeneralInfo;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "dateFormatter", "Lit/subito/common/ui/formatters/SubitoDateFormatter;", "getDateFormatter", "()Lit/subito/common/ui/formatters/SubitoDateFormatter;", "dateFormatter$delegate", "Lkotlin/Lazy;", "loanScrollingLinkListener", "Lkotlin/Function0;", "", "bindAd", "ad", "Lit/subito/ad/api/ads/Ad;", "getTitlePadding", "onDetachedFromWindow", "setGeneralInfo", "setGeneralInfo$app_prodRelease", "setLoanScrollingLinkListener", "listener", "showLoanScrollingLink", "app_prodRelease"})
public final class AdGeneralInfo extends ConstraintLayout {
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdGeneralInfo.class), "dateFormatter", "getDateFormatter()Lit/subito/common/ui/formatters/SubitoDateFormatter;"))};
    private final Lazy dateFormatterLazy;
    private Function0<Unit> loanScrollingListener;
    private HashMap viewCache;

    // Default-argument constructor: bits set in mask replace the matching arguments with their defaults.
    public AdGeneralInfo(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.loanScrollingListener = null;
    }

    public final void bindAd(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, "ad");
        setGeneralInfo$app_prodRelease(ad);
    }

    public final void setGeneralInfo$app_prodRelease(Ad ad) {
        String townName;
        String provinceName;
        String priceText;
        Intrinsics.checkParameterIsNotNull(ad, "ad");
        CactusTextView titleView = (CactusTextView) findCachedView(R.id.ad_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "ad_title");
        titleView.setText(ad.getTitle());
        CactusTextView dateView = (CactusTextView) findCachedView(R.id.ad_date);
        Intrinsics.checkExpressionValueIsNotNull(dateView, "ad_date");
        dateView.setText(getDateFormatter().format(ad.getDate()));
        Town town;
        Location adLocation = ad.getLocation();
        TownLocation townLocation = (TownLocation) (!(adLocation instanceof TownLocation) ? null : adLocation);
        if (townLocation == null || (town = townLocation.getTown()) == null || (townName = town.getName()) == null) {
            townName = null;
        }
        Province province;
        Location location = ad.getLocation();
        ProvinceLocation provinceLocation = (ProvinceLocation) (!(location instanceof ProvinceLocation) ? null : location);
        if (provinceLocation == null || (province = provinceLocation.getProvince()) == null || (provinceName = province.getName()) == null) {
            provinceName = null;
        }
        CactusTextView locationView = (CactusTextView) findCachedView(R.id.ad_location);
        Intrinsics.checkExpressionValueIsNotNull(locationView, "ad_location");
        locationView.setText(getContext().getString(R.string.ad_location_template, new Object[]{townName, provinceName}));
        AdFeature priceFeature = AdFeaturesKt.getPriceFeature(ad);
        String value = priceFeature != null ? priceFeature.getValue() : null;
        VerticalCactusTextView priceView = (VerticalCactusTextView) findCachedView(R.id.ad_price);
        Intrinsics.checkExpressionValueIsNotNull(priceView, "ad_price");
        if (value != null) {
            priceText = value;
        } else {
            priceText = "";
        }
        priceView.setText(PriceFormatter.format(priceText));
        VerticalCactusTextView priceViewToToggle = (VerticalCactusTextView) findCachedView(R.id.ad_price);
        Intrinsics.checkExpressionValueIsNotNull(priceViewToToggle, "ad_price");
        ViewVisibility.setVisible$default(priceViewToToggle, value != null, false, 2, null);
        CactusTextView listIdView = (CactusTextView) findCachedView(R.id.ad_listid);
        Intrinsics.checkExpressionValueIsNotNull(listIdView, "ad_listid");
        listIdView.setText(getContext().getString(R.string.ad_detail_list_id_template, new Object[]{AdFeaturesKt.getListId(ad)}));
        if (ad instanceof ListingAd) {
            SocializationTopBoxView socializationTopBoxView = (SocializationTopBoxView) findCachedView(R.id.socialization_top_box);
            Intrinsics.checkExpressionValueIsNotNull(socializationTopBoxView, "socialization_top_box");
            ViewVisibility.setVisible$default((View) socializationTopBoxView, !ListingAdUtils.isPrivateAd((ListingAd) ad), false, 2, null);
            if (!ListingAdUtils.isPrivateAd((ListingAd) ad)) {
                ((SocializationTopBoxView) findCachedView(R.id.socialization_top_box)).setAdvertiserName(((ListingAd) ad).getAdvertiserName());
            }
        } else {
            SocializationTopBoxView socializationTopBoxView = (SocializationTopBoxView) findCachedView(R.id.socialization_top_box);
            Intrinsics.checkExpressionValueIsNotNull(socializationTopBoxView, "socialization_top_box");
            ViewVisibility.setVisible$default((View) socializationTopBoxView, false, false, 2, null);
        }
    }

    // Vertical middle of the title, measured from the top of this layout.
    public final int getTitlePadding() {
        CactusTextView titleView = (CactusTextView) findCachedView(R.id.ad_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "ad_title");
        int top = titleView.getTop();
        CactusTextView measuredTitleView = (CactusTextView) findCachedView(R.id.ad_title);
        Intrinsics.checkExpressionValueIsNotNull(measuredTitleView, "ad_title");
        return top + (measuredTitleView.getMeasuredHeight() / 2);
    }

    public final void setLoanScrollingLinkListener(Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.loanScrollingListener = listener;
    }

    public final void showLoanScrollingLink() {
        VerticalCactusLinkTextView verticalCactusLinkTextView = (VerticalCactusLinkTextView) findCachedView(R.id.loanScrollingLink);
        Intrinsics.checkExpressionValueIsNotNull(verticalCactusLinkTextView, "loanScrollingLink");
        ViewVisibility.show$default((View) verticalCactusLinkTextView, false, 1, null);
    }

    public AdGeneralInfo(Context context) {
        this(context, null, 0, 6, null);
    }

    // The formatter is created lazily on first use.
    private final SubitoDateFormatter getDateFormatter() {
        Lazy lazy = this.dateFormatterLazy;
        KProperty property = $$delegatedProperties[0];
        return (SubitoDateFormatter) lazy.getValue();
    }

    public AdGeneralInfo(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public AdGeneralInfo(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.dateFormatterLazy = LazyKt.lazy(new DateFormatterProvider(context));
        ConstraintLayout.inflate(context, R.layout.ad_general_info_layout, this);
        ((VerticalCactusLinkTextView) findCachedView(R.id.loanScrollingLink)).setOnClickListener(view -> {
            Function0<Unit> listener = loanScrollingListener;
            if (listener != null) {
                listener.invoke();
            }
        });
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
