package it.subito.v2.detail.view.description;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import it.subito.R;
import it.subito.common.ui.views.ViewVisibility;
import it.subito.common.ui.widget.CactusTextView;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\b\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fJ\u000e\u0010\r\u001a\u00020\n2\u0006\u0010\u000e\u001a\u00020\u000f\u00a8\u0006\u0010", d2 = {"Lit/subito/v2/detail/view/description/AdDescription;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "setDescription", "", "description", "", "showJobDisclaimer", "show", "", "app_prodRelease"})
public final class AdDescription extends ConstraintLayout {
    private HashMap viewCache;

    // Default-argument constructor: bits set in mask replace the matching arguments with their defaults.
    public AdDescription(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setDescription(String description) {
        Intrinsics.checkParameterIsNotNull(description, "description");
        CactusTextView cactusTextView = (CactusTextView) findCachedView(R.id.ad_description_value);
        Intrinsics.checkExpressionValueIsNotNull(cactusTextView, "ad_description_value");
        cactusTextView.setText(description);
    }

    public final void showJobDisclaimer(boolean show) {
        CactusTextView cactusTextView = (CactusTextView) findCachedView(R.id.ad_description_job_disclaimer);
        Intrinsics.checkExpressionValueIsNotNull(cactusTextView, "ad_description_job_disclaimer");
        ViewVisibility.setVisible$default(cactusTextView, show, false, 2, null);
    }

    public AdDescription(Context context) {
        this(context, null, 0, 6, null);
    }

    public AdDescription(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public AdDescription(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ConstraintLayout.inflate(context, R.layout.ad_description_layout, this);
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
