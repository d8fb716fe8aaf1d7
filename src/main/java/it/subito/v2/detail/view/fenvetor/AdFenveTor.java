package it.subito.v2.detail.view.fenvetor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.bumptech.glide.Glide;

import it.subito.R;
import it.subito.common.ui.extensions.ViewVisibility;
import it.subito.vertical.api.view.widget.VerticalCactusTextView;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\b\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0007J\u000e\u0010\f\u001a\u00020\n2\u0006\u0010\r\u001a\u00020\u000e\u00a8\u0006\u000f", d2 = {"Lit/subito/v2/detail/view/fenvetor/AdFenveTor;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "setLogo", "", "resId", "setName", "name", "", "app_prodRelease"})
public final class AdFenveTor extends ConstraintLayout {
    private HashMap _$_findViewCache;

    // Looks up a child view by id, caching the result.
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

    public final void setLogo(int resId) {
        VerticalCactusTextView verticalCactusTextView = (VerticalCactusTextView) _$_findCachedViewById(R.id.ad_quality_seal_name);
        Intrinsics.checkExpressionValueIsNotNull(verticalCactusTextView, "ad_quality_seal_name");
        ViewVisibility.hide$default(verticalCactusTextView, false, 1, null);
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ad_quality_seal_logo);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "ad_quality_seal_logo");
        ViewVisibility.show$default(imageView, false, 1, null);
        Glide.with((View) this).load(Integer.valueOf(resId)).into((ImageView) _$_findCachedViewById(R.id.ad_quality_seal_logo));
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        VerticalCactusTextView verticalCactusTextView = (VerticalCactusTextView) _$_findCachedViewById(R.id.ad_quality_seal_name);
        Intrinsics.checkExpressionValueIsNotNull(verticalCactusTextView, "ad_quality_seal_name");
        ViewVisibility.show$default(verticalCactusTextView, false, 1, null);
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ad_quality_seal_logo);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "ad_quality_seal_logo");
        ViewVisibility.hide$default(imageView, false, 1, null);
        VerticalCactusTextView nameView = (VerticalCactusTextView) _$_findCachedViewById(R.id.ad_quality_seal_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "ad_quality_seal_name");
        nameView.setText((CharSequence) name);
    }

    public AdFenveTor(Context context) {
        this(context, null, 0, 6, null);
    }

    public AdFenveTor(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Applies the default arguments selected by the mask bits.
    public AdFenveTor(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public AdFenveTor(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflate(context, R.layout.ad_quality_seal_layout, this);
        setBackground(ContextCompat.getDrawable(context, R.drawable.box_border_ripple_background));
    }
}
