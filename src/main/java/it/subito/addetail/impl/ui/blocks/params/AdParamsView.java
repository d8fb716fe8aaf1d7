package it.subito.addetail.impl.ui.blocks.params;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import it.subito.ad.api.ads.Ad;
import it.subito.addetail.R;
import it.subito.common.ui.widget.CactusTextView;
import binding.ViewBindersKt;
import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ \u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u00172\u0006\u0010\u0019\u001a\u00020\u0007H\u0002J\u000e\u0010\u001a\u001a\u00020\u00152\u0006\u0010\u001b\u001a\u00020\u001cR\u001e\u0010\t\u001a\u00020\n8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001b\u0010\u000f\u001a\u00020\u00078BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0012\u0010\u0013\u001a\u0004\b\u0010\u0010\u0011\u00a8\u0006\u001d"}, d2 = {"Lit/subito/addetail/impl/ui/blocks/params/AdParamsView;", "Landroid/widget/LinearLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "adParamsInteractor", "Lit/subito/addetail/impl/ui/blocks/params/AdParamsInteractor;", "getAdParamsInteractor", "()Lit/subito/addetail/impl/ui/blocks/params/AdParamsInteractor;", "setAdParamsInteractor", "(Lit/subito/addetail/impl/ui/blocks/params/AdParamsInteractor;)V", "paramsSpaceHeight", "getParamsSpaceHeight", "()I", "paramsSpaceHeight$delegate", "Lkotlin/Lazy;", "adParamView", "", "label", "", "displayValue", "index", "bind", "ad", "Lit/subito/ad/api/ads/Ad;", "addetail-impl_release"})
public final class AdParamsView extends LinearLayout {
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdParamsView.class), "paramsSpaceHeight", "getParamsSpaceHeight()I"))};
    public AdParamsInteractor adParamsInteractor;
    private HashMap _$_findViewCache;
    private final Lazy paramsSpaceHeight$delegate;

    // Applies the default arguments whose bits are set in the mask.
    public AdParamsView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AdParamsView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AdParamsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public final AdParamsInteractor getAdParamsInteractor() {
        AdParamsInteractor adParamsInteractor = this.adParamsInteractor;
        if (adParamsInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adParamsInteractor");
        }
        return adParamsInteractor;
    }

    public final void setAdParamsInteractor(AdParamsInteractor adParamsInteractor) {
        Intrinsics.checkParameterIsNotNull(adParamsInteractor, "<set-?>");
        this.adParamsInteractor = adParamsInteractor;
    }

    public AdParamsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.paramsSpaceHeight$delegate = LazyKt.lazy(new AdParamsView$a(context));
        ViewBindersKt.bind(this);
        LinearLayout.inflate(context, R.layout.params_layout, this);
        setOrientation(1);
    }

    private final int getParamsSpaceHeight() {
        Lazy lazy = this.paramsSpaceHeight$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    public final void bind(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, "ad");
        ((CactusTextView) _$_findCachedViewById(R.id.adParamsLabelTextView)).setText(AdLabelFormatter.format(ad));
        AdParamsInteractor adParamsInteractor = this.adParamsInteractor;
        if (adParamsInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adParamsInteractor");
        }
        int index = 0;
        for (Object item : adParamsInteractor.getParams(ad)) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Pair pair = (Pair) item;
            adParamView((String) pair.getFirst(), (String) pair.getSecond(), index);
            index = nextIndex;
        }
    }

    private final void adParamView(String label, String displayValue, int index) {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        AdParamView adParamView = new AdParamView(context, null, 0, 6, null);
        adParamView.setAdParam(label, displayValue);
        if (index > 0) {
            addView(new Space(getContext()), -1, getParamsSpaceHeight());
        }
        addView(adParamView, -1, -2);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), found);
            return found;
        }
        return view;
    }
}
