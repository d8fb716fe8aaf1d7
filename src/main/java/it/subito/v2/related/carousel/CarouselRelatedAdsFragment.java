package it.subito.v2.related.carousel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.Metadata;

import it.subito.R;
import it.subito.common.ui.DensityUtils;
import it.subito.legacy.ad.Ad;
import it.subito.v2.related.RelatedAdsContract;
import it.subito.v2.related.RelatedAdsFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00102\u00020\u00012\u00020\u0002:\u0001\u0010B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\n\u001a\u00020\u000bH\u0016J\u0016\u0010\f\u001a\u00020\u000b2\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000eH\u0016R\u001b\u0010\u0004\u001a\u00020\u00058BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\u0011", d2 = {"Lit/subito/v2/related/carousel/CarouselRelatedAdsFragment;",
        "Lit/subito/v2/related/RelatedAdsFragment;", "Lit/subito/v2/related/RelatedAdsContract$View;", "()V",
        "relatedAdsAdapter", "Lit/subito/v2/related/carousel/RelatedAdsAdapter;", "getRelatedAdsAdapter",
        "()Lit/subito/v2/related/carousel/RelatedAdsAdapter;", "relatedAdsAdapter$delegate", "Lkotlin/Lazy;",
        "initLayout", "", "renderRelatedAds", "relatedAds", "", "Lit/subito/legacy/ad/Ad;", "Companion",
        "app_prodRelease"})
public final class CarouselRelatedAdsFragment
extends RelatedAdsFragment
implements RelatedAdsContract.RelatedAdsView {
    static final KProperty[] delegatedProperties;
    private final Lazy relatedAdsAdapter$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0)AdapterFactory.INSTANCE);
    private HashMap viewCache2;
    private boolean adClicksSubscribed;
    public static final Companion Companion;

    // Caches views looked up by id until the view is destroyed
    @Override
    public View findCachedView(int id) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }
        View view = (View)this.viewCache2.get(id);
        if (view == null) {
            View rootView;
            rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache2.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache2;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void initLayout() {
        RecyclerView recyclerView = new RecyclerView(this.requireContext());
        recyclerView.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(recyclerView.getContext(), 0, false));
        recyclerView.setAdapter((RecyclerView.Adapter)this.getRelatedAdsAdapter());
        recyclerView.setClipToPadding(false);
        Context context = recyclerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        int startPadding = (int)DensityUtils.dpToPx(context, 8.0f);
        Context context2 = recyclerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        int endPadding = (int)DensityUtils.dpToPx(context2, 8.0f);
        recyclerView.setPadding(startPadding, 0, endPadding, 0);
        ((LinearLayout)this.findCachedView(R.id.relatedAdsContainerLinearLayout)).addView((View)recyclerView);
        if (!this.adClicksSubscribed) {
            this.adClicksSubscribed = true;
            this.getRelatedAdsAdapter().clicks().subscribe(this.getAdClicksSubject());
        }
    }

    @Override
    public void renderRelatedAds(List<? extends Ad> list) {
        Intrinsics.checkParameterIsNotNull(list, "relatedAds");
        RelatedAdsAdapter relatedAdsAdapter = this.getRelatedAdsAdapter();
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object item : list) {
            Context context = this.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            arrayList.add(RelatedAdMapper.map((Ad)item, context));
        }
        Collection collection = arrayList;
        relatedAdsAdapter.setAds((List)collection);
    }

    private final RelatedAdsAdapter getRelatedAdsAdapter() {
        Lazy lazy = this.relatedAdsAdapter$delegate;
        KProperty property = delegatedProperties[0];
        return (RelatedAdsAdapter)lazy.getValue();
    }

    static {
        KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CarouselRelatedAdsFragment.class), "relatedAdsAdapter", "getRelatedAdsAdapter()Lit/subito/v2/related/carousel/RelatedAdsAdapter;"))};
        delegatedProperties = properties;
        Companion = new Companion(null);
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0007\u00a8\u0006\t", d2 = {"Lit/subito/v2/related/carousel/CarouselRelatedAdsFragment$Companion;",
            "", "()V", "newInstance", "Lit/subito/v2/related/carousel/CarouselRelatedAdsFragment;", "adId", "", "depth",
            "", "app_prodRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CarouselRelatedAdsFragment newInstance(String adId, int depth) {
            Intrinsics.checkParameterIsNotNull(adId, "adId");
            CarouselRelatedAdsFragment carouselRelatedAdsFragment = new CarouselRelatedAdsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ad_id", adId);
            bundle.putInt("depth", depth);
            carouselRelatedAdsFragment.setArguments(bundle);
            return carouselRelatedAdsFragment;
        }
    }

}
