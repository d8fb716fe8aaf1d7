package it.subito.addetail.impl.ui.blocks.maininfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import it.subito.addetail.R;
import it.subito.common.ui.DensityUtils;
import it.subito.common.ui.extensions.TextViewExtensionsKt;
import it.subito.common.ui.widget.CactusTextView;

@Metadata(mv = {1, 1, 15}, d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\u0017\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007B\u001f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u000e\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e\u00a8\u0006\u000f"}, d2 = {"Lit/subito/addetail/impl/ui/blocks/maininfo/MainInfoTextView;", "Lit/subito/common/ui/widget/CactusTextView;", "c", "Landroid/content/Context;", "(Landroid/content/Context;)V", "a", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "d", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "bind", "", "mainInfo", "Lit/subito/addetail/impl/ui/blocks/maininfo/MainInfoData;", "addetail-impl_release"})
public final class MainInfoTextView extends CactusTextView {
    public MainInfoTextView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "c");
        setTextClass(TextClass.BODY2);
        setTextFont(TextFont.SEMIBOLD);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        setLineHeight((int) DensityUtils.dpToPx(context, 18.0f));
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.spacing_sm));
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        setHeight((int) DensityUtils.dpToPx(context2, 40.0f));
        setGravity(16);
    }

    public MainInfoTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        Intrinsics.checkParameterIsNotNull(ctx, "c");
        Intrinsics.checkParameterIsNotNull(attrs, "a");
        setTextClass(TextClass.BODY2);
        setTextFont(TextFont.SEMIBOLD);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        setLineHeight((int) DensityUtils.dpToPx(context, 18.0f));
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.spacing_sm));
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        setHeight((int) DensityUtils.dpToPx(context2, 40.0f));
        setGravity(16);
    }

    public MainInfoTextView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(ctx, "c");
        Intrinsics.checkParameterIsNotNull(attrs, "a");
        setTextClass(TextClass.BODY2);
        setTextFont(TextFont.SEMIBOLD);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        setLineHeight((int) DensityUtils.dpToPx(context, 18.0f));
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.spacing_sm));
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        setHeight((int) DensityUtils.dpToPx(context2, 40.0f));
        setGravity(16);
    }

    public final void bind(MainInfoData mainInfo) {
        Intrinsics.checkParameterIsNotNull(mainInfo, "mainInfo");
        setText((CharSequence) mainInfo.getText());
        setTextColor(ContextCompat.getColor(getContext(), R.color.gray_1));
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), mainInfo.getIconRes(), null);
        if (drawable != null) {
            drawable.setTint(ResourcesCompat.getColor(getResources(), R.color.gray_3, null));
        } else {
            drawable = null;
        }
        TextViewExtensionsKt.setCompoundDrawables$default(this, drawable, null, null, null, 14, null);
    }
}
