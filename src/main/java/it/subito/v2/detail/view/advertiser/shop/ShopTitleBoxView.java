package it.subito.v2.detail.view.advertiser.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import it.subito.R;
import it.subito.common.ui.images.ImageLoader;
import it.subito.networking.model.shops.Shop;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f\u00a8\u0006\r", d2 = {"Lit/subito/v2/detail/view/advertiser/shop/ShopTitleBoxView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "setShop", "", "shop", "Lit/subito/networking/model/shops/Shop;", "app_prodRelease"})
public final class ShopTitleBoxView extends ConstraintLayout {
    private HashMap viewCache;

    // Default-argument constructor: bits set in mask replace the matching arguments with their defaults.
    public ShopTitleBoxView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setShop(Shop shop) {
        Intrinsics.checkParameterIsNotNull(shop, "shop");
        ImageView imageView = (ImageView) findCachedView(R.id.logo);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "logo");
        ImageLoader.load$default(imageView, shop.getLogo(), false, 2, null);
        TextView textView = (TextView) findCachedView(R.id.shop_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "shop_name");
        textView.setText(shop.getName());
    }

    public ShopTitleBoxView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ShopTitleBoxView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ShopTitleBoxView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.advertiser_shop_title_view, this, true);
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
