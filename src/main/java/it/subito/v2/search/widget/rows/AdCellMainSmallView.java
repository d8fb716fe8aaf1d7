package it.subito.v2.search.widget.rows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

import it.subito.R;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\b\u00a8\u0006\t"}, d2 = {"Lit/subito/v2/search/widget/rows/AdCellMainSmallView;", "Lit/subito/v2/search/widget/rows/AdCellMainBaseView;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "app_prodRelease"})
public final class AdCellMainSmallView extends AdCellMainBaseView {
    private HashMap _$_findViewCache;

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    // Uses the default value for every argument whose bit is set in defaultsMask
    public AdCellMainSmallView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AdCellMainSmallView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflate(context, R.layout.ad_cell_main_small_view, this);
    }

    public AdCellMainSmallView(Context context) {
        this(context, (AttributeSet) null, 0, 6, null);
    }

    public AdCellMainSmallView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
