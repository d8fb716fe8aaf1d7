package it.subito.addetail.impl.ui.blocks.params;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import it.subito.addetail.R;
import it.subito.common.ui.widget.CactusTextView;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\b\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0016\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\f\u00a8\u0006\u000e"}, d2 = {"Lit/subito/addetail/impl/ui/blocks/params/AdParamView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "setAdParam", "", "label", "", "value", "addetail-impl_release"})
public final class AdParamView extends ConstraintLayout {
    private HashMap _$_findViewCache;

    // Applies the default arguments whose bits are set in the mask.
    public AdParamView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AdParamView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AdParamView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public AdParamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        ConstraintLayout.inflate(context, R.layout.param_layout, this);
    }

    public final void setAdParam(String label, String value) {
        Intrinsics.checkParameterIsNotNull(label, "label");
        Intrinsics.checkParameterIsNotNull(value, "value");
        CactusTextView labelView = (CactusTextView) _$_findCachedViewById(R.id.adParamLabelTextView);
        Intrinsics.checkExpressionValueIsNotNull(labelView, "adParamLabelTextView");
        labelView.setText((CharSequence) label);
        CactusTextView valueView = (CactusTextView) _$_findCachedViewById(R.id.adParamValueTextView);
        Intrinsics.checkExpressionValueIsNotNull(valueView, "adParamValueTextView");
        valueView.setText((CharSequence) value);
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
