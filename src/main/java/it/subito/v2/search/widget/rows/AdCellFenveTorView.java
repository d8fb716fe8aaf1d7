package it.subito.v2.search.widget.rows;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

import it.subito.R;
import it.subito.ad.api.ads.Ad;
import it.subito.ad.api.ads.AdFeaturesKt;
import it.subito.common.ui.extensions.TextViewExtensionsKt;
import it.subito.common.ui.extensions.ViewVisibility;

@Metadata(mv = {1, 1, 15}, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f\u00a8\u0006\r"}, d2 = {"Lit/subito/v2/search/widget/rows/AdCellFenveTorView;", "Landroidx/appcompat/widget/AppCompatTextView;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "bind", "", "ad", "Lit/subito/ad/api/ads/Ad;", "app_prodRelease"})
public final class AdCellFenveTorView extends AppCompatTextView {
    // Uses the default value for every argument whose bit is set in defaultsMask
    public AdCellFenveTorView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        if ((defaultsMask & 4) != 0) {
            TextViewCompat.setTextAppearance(this, R.style.Subito_Typography_Caption1);
            setTextColor(ContextCompat.getColor(context, R.color.gray_1));
        }
    }

    public final void bind(Ad ad) {
        ViewVisibility.setVisible(this, AdFeaturesKt.getFenveTor(ad) != null, false, 2, null);
    }

    public AdCellFenveTorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setGravity(16);
        setText(context.getString(R.string.cell_quality_seal_label));
        setTextColor(ContextCompat.getColor(context, R.color.gray_1));
        TextViewExtensionsKt.setDrawables(this, ContextCompat.getDrawable(context, R.drawable.ic_quality_seal_listing_badge), null, null, null, 14, null);
        setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.spacing_xs));
    }

    public AdCellFenveTorView(Context context) {
        this(context, (AttributeSet) null, 0, 6, null);
    }

    public AdCellFenveTorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
