package it.subito.promote.impl.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.subito.common.ui.extensions.ViewMarginUtils;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.promote.impl.R;
import it.subito.promote.impl.talvitec.PaidOption;
import it.subito.promote.impl.utils.PriceFormatter;

import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u001e\u0010\f\u001a\u00020\u00072\u0006\u0010\r\u001a\u00020\u00072\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00100\u000fH\u0002J\u001c\u0010\u0011\u001a\u00020\u00122\u0006\u0010\r\u001a\u00020\u00072\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00100\u000fR\u0010\u0010\t\u001a\u00020\u00078\u0002X\u0083\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u00020\u00078\u0002X\u0083\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u00020\u00078\u0002X\u0083\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lit/subito/promote/impl/cart/SummaryView;", "Landroid/widget/LinearLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "rowMargin", "viewHorizontalPadding", "viewVerticalPadding", "calculateTotalPrice", "publicationFee", "talviTec", "", "Lit/subito/promote/impl/talvitec/PaidOption;", "setupSummary", "", "promote-impl_release"})
public final class SummaryView extends LinearLayout {
    private HashMap viewCache;
    private final int rowMargin;
    private final int viewHorizontalPadding;
    private final int viewVerticalPadding;

    private final int calculateTotalPrice(int publicationFee, List<PaidOption> talviTec) {
        int optionsTotal = 0;
        for (PaidOption paidOption : talviTec) {
            optionsTotal += paidOption.getPrice();
        }
        return publicationFee + optionsTotal;
    }

    public final void setupSummary(int publicationFee, List<PaidOption> talviTec) {
        Intrinsics.checkParameterIsNotNull(talviTec, "talviTec");
        if (!(!talviTec.isEmpty()) && publicationFee == 0) {
            throw new IllegalStateException("empty paid options and no fee in summary view");
        }
        if (publicationFee != 0) {
            View view = LinearLayout.inflate(getContext(), R.layout.view_summary_product_row, null);
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "view");
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            ViewGroup.MarginLayoutParams params = ViewMarginUtils.marginLayoutParams(view);
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, this.rowMargin);
            CactusTextView productNameView = (CactusTextView) view.findViewById(R.id.productNameTextView);
            Intrinsics.checkExpressionValueIsNotNull((Object) productNameView, "view.productNameTextView");
            productNameView.setText(getContext().getString(R.string.publication_title));
            CactusTextView priceView = (CactusTextView) view.findViewById(R.id.priceTextView);
            Intrinsics.checkExpressionValueIsNotNull((Object) priceView, "view.priceTextView");
            priceView.setText(PriceFormatter.format(publicationFee));
            addView(view, 1);
        }
        int index = 0;
        for (PaidOption paidOption : talviTec) {
            View view = LinearLayout.inflate(getContext(), R.layout.view_summary_product_row, null);
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "view");
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            ViewGroup.MarginLayoutParams params = ViewMarginUtils.marginLayoutParams(view);
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, this.rowMargin);
            CactusTextView productNameView = (CactusTextView) view.findViewById(R.id.productNameTextView);
            Intrinsics.checkExpressionValueIsNotNull((Object) productNameView, "view.productNameTextView");
            productNameView.setText(paidOption.getTitle());
            CactusTextView priceView = (CactusTextView) view.findViewById(R.id.priceTextView);
            Intrinsics.checkExpressionValueIsNotNull((Object) priceView, "view.priceTextView");
            priceView.setText(PriceFormatter.format(paidOption.getPrice()));
            addView(view, publicationFee != 0 ? index + 2 : index + 1);
            index++;
        }
        CactusTextView totalPriceView = (CactusTextView) _$_findCachedViewById(R.id.totalPrice);
        Intrinsics.checkExpressionValueIsNotNull((Object) totalPriceView, "totalPrice");
        totalPriceView.setText(PriceFormatter.format(calculateTotalPrice(publicationFee, talviTec)));
    }

    public /* synthetic */ SummaryView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SummaryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.rowMargin = context.getResources().getDimensionPixelSize(R.dimen.spacing_md);
        this.viewHorizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.spacing_md);
        this.viewVerticalPadding = context.getResources().getDimensionPixelSize(R.dimen.spacing_xl);
        setOrientation(1);
        setPadding(this.viewHorizontalPadding, this.viewVerticalPadding, this.viewHorizontalPadding, this.viewVerticalPadding);
        inflate(context, R.layout.view_summary, this);
    }

    public SummaryView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SummaryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), foundView);
        return foundView;
    }
}
