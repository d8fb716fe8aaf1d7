package it.subito.adv.impl.widget;

import android.content.Context;

import it.subito.adv.api.widget.ListingBannerAdvView;
import it.subito.adv.api.widget.ListingTopBannerAdvViewFactory;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0011\b\u0007\u0012\b\b\u0001\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"Lit/subito/adv/impl/widget/ListingTopBannerAdvViewFactoryImpl;", "Lit/subito/adv/api/widget/ListingTopBannerAdvViewFactory;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "provideView", "Lit/subito/adv/api/widget/ListingBannerAdvView;", "adv-impl_prodRelease"})
public final class ListingTopBannerAdvViewFactoryImpl implements ListingTopBannerAdvViewFactory {
    private final Context context;

    public ListingTopBannerAdvViewFactoryImpl(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public ListingBannerAdvView provideView() {
        return new ListingTopBannerAdvView(this.context, null, 0, 6, null);
    }
}
