package it.subito.v2.detail.view.params;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import it.subito.R;
import it.subito.common.ui.widget.CactusTextView;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\b\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0016\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\fJ\u0010\u0010\u000e\u001a\u00020\n2\b\b\u0001\u0010\u000f\u001a\u00020\u0007\u00a8\u0006\u0010", d2 = {"Lit/subito/v2/detail/view/params/AdParams;", "Landroid/widget/LinearLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "addAdParam", "", "label", "", "value", "setTitle", "titleRes", "app_prodRelease"})
public final class AdParams extends LinearLayout {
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

    public final void setTitle(int i) {
        ((CactusTextView) _$_findCachedViewById(R.id.ad_params_label)).setText(i);
    }

    public final void addAdParam(String label, String value) {
        Intrinsics.checkParameterIsNotNull(label, "label");
        Intrinsics.checkParameterIsNotNull(value, "value");
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        AdParam adParam = new AdParam(context, null, 0, 6, null);
        adParam.setAdParam(label, value);
        if (getChildCount() > 1) {
            View space = new Space(getContext());
            Context context2 = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "context");
            addView(space, -1, context2.getResources().getDimensionPixelSize(R.dimen.spacing_sm));
        }
        addView(adParam, -1, -2);
    }

    public AdParams(Context context) {
        this(context, null, 0, 6, null);
    }

    public AdParams(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Applies the default arguments selected by the mask bits.
    public AdParams(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public AdParams(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflate(context, R.layout.ad_params_layout, this);
        setOrientation(1);
    }
}
