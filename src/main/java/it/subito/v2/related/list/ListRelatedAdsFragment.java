package it.subito.v2.related.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import it.subito.R;
import it.subito.common.ui.extensions.ViewVisibility;
import it.subito.common.ui.image.ImageLoader;
import it.subito.common.ui.widget.ListingImageView;
import it.subito.legacy.ad.Ad;
import it.subito.v2.detail.viewmodel.AdViewModel;
import it.subito.v2.related.RelatedAdsContract;
import it.subito.v2.related.RelatedAdsFragment;

import java.util.HashMap;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0002\u0018\0 \u000e2\u00020\u00012\u00020\u0002:\u0001\u000eB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0004\u001a\u00020\u0005H\u0016J\u0018\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0002J\u0016\u0010\u000b\u001a\u00020\u00052\f\u0010\f\u001a\b\u0012\u0004\u0012\u00020\b0\rH\u0016\u00a8\u0006\u000f", d2 = {"Lit/subito/v2/related/list/ListRelatedAdsFragment;",
        "Lit/subito/v2/related/RelatedAdsFragment;", "Lit/subito/v2/related/RelatedAdsContract$View;", "()V",
        "initLayout", "", "renderRelatedAd", "ad", "Lit/subito/legacy/ad/Ad;", "index", "", "renderRelatedAds",
        "relatedAds", "", "Companion", "app_prodRelease"})
public final class ListRelatedAdsFragment
extends RelatedAdsFragment
implements RelatedAdsContract.RelatedAdsView {
    private HashMap viewCache3;
    public static final Companion Companion;

    // Caches views looked up by id until the view is destroyed
    @Override
    public View findCachedView(int id) {
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }
        View view = (View)this.viewCache3.get(id);
        if (view == null) {
            View rootView;
            rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache3.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache3;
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
    }

    @Override
    public void renderRelatedAds(List<? extends Ad> list) {
        Intrinsics.checkParameterIsNotNull(list, "relatedAds");
        int index = 0;
        for (Object item : list) {
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            this.renderRelatedAd((Ad)item, index);
            index = nextIndex;
        }
    }

    private final void renderRelatedAd(Ad ad, int index) {
        AdViewModel adViewModel = new AdViewModel(this.getContext(), ad);
        boolean notYetAdded = ((LinearLayout)this.findCachedView(R.id.relatedAdsContainerLinearLayout)).findViewWithTag(adViewModel.getTagKey()) == null;
        if (notYetAdded) {
            View relatedAdView = this.getLayoutInflater().inflate(R.layout.merge_related_ad, (LinearLayout)this.findCachedView(R.id.relatedAdsContainerLinearLayout), false);
            ((LinearLayout)this.findCachedView(R.id.relatedAdsContainerLinearLayout)).addView(relatedAdView);
            Intrinsics.checkExpressionValueIsNotNull(relatedAdView, "relatedAdView");
            relatedAdView.setTag(adViewModel.getTagKey());
            TextView subjectTextView = (TextView)relatedAdView.findViewById(R.id.relatedAdSubjectTextView);
            Intrinsics.checkExpressionValueIsNotNull(subjectTextView, "relatedAdView.relatedAdSubjectTextView");
            subjectTextView.setText((CharSequence)adViewModel.getSubject());
            TextView priceTextView = (TextView)relatedAdView.findViewById(R.id.relatedAdPriceTextView);
            Intrinsics.checkExpressionValueIsNotNull(priceTextView, "relatedAdView.relatedAdPriceTextView");
            // Mask 2: the false argument is only a placeholder, the default value is used instead
            ViewVisibility.setVisible$default((View)priceTextView, adViewModel.isPriceVisible(), false, 2, null);
            priceTextView = (TextView)relatedAdView.findViewById(R.id.relatedAdPriceTextView);
            Intrinsics.checkExpressionValueIsNotNull(priceTextView, "relatedAdView.relatedAdPriceTextView");
            priceTextView.setText((CharSequence)adViewModel.getPriceText());
            ((TextView)relatedAdView.findViewById(R.id.relatedAdPriceTextView)).setCompoundDrawables(null, null, adViewModel.getPriceDrawable(), null);
            ((ListingImageView)relatedAdView.findViewById(R.id.relatedAdImageView)).setPhotoCount(adViewModel.getPhotoCount());
            ListingImageView imageView = (ListingImageView)relatedAdView.findViewById(R.id.relatedAdImageView);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "relatedAdView.relatedAdImageView");
            String firstImageUrl = adViewModel.getFirstImageUrl();
            Intrinsics.checkExpressionValueIsNotNull((Object)firstImageUrl, "adViewModel.firstImageUrl");
            ImageLoader.load((ImageView)imageView, firstImageUrl, adViewModel.getPlaceholder());
            TextView infoTextView = (TextView)relatedAdView.findViewById(R.id.relatedAdInfoTextView);
            Intrinsics.checkExpressionValueIsNotNull(infoTextView, "relatedAdView.relatedAdInfoTextView");
            Context context = this.getContext();
            infoTextView.setText((CharSequence)(context != null
                    ? context.getString(R.string.ad_text_location_city_template, adViewModel.getCity(), adViewModel.getRegion()) : null));
            com.jakewharton.rxbinding2.b.a_2.a(relatedAdView).map(new IndexFunction(index)).subscribe(this.getAdClicksSubject());
        }
    }

    static {
        Companion = new Companion(null);
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\tH\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lit/subito/v2/related/list/ListRelatedAdsFragment$Companion;",
            "", "()V", "AD_ID", "", "newInstance", "Lit/subito/v2/related/list/ListRelatedAdsFragment;", "adId",
            "depth", "", "app_prodRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ListRelatedAdsFragment newInstance(String adId, int depth) {
            Intrinsics.checkParameterIsNotNull(adId, "adId");
            ListRelatedAdsFragment listRelatedAdsFragment = new ListRelatedAdsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ad_id", adId);
            bundle.putInt("depth", depth);
            listRelatedAdsFragment.setArguments(bundle);
            return listRelatedAdsFragment;
        }
    }

}
