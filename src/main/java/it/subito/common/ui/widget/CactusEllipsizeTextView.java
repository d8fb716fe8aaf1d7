/*
 * Shows a text followed by a suffix, cutting the text with an ellipsis so the suffix still fits
 * within the view's line limit. setTextWithSuffix stores both strings and lays them out at once if
 * the view has a measured width. Otherwise onSizeChanged does it when the width becomes known, and
 * again on every width change.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

public class CactusEllipsizeTextView extends CactusTextView {

    private final Rect textBounds = new Rect();

    private String text;
    private String suffix;
    private int viewWidth;

    public CactusEllipsizeTextView(Context context) {
        this(context, null);
    }

    public CactusEllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CactusEllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setTextWithSuffix(String text, String suffix) {
        this.text = text;
        this.suffix = suffix;
        this.viewWidth = getMeasuredWidth();

        // Zero means the view is not measured yet, so onSizeChanged applies the text later.
        if (viewWidth != 0) {
            applyEllipsis(this.text, this.suffix);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Changes to height alone skip the work. If this runs before any text is set, both strings
        // are null and it sets null text.
        if (this.viewWidth != w) {
            this.viewWidth = w;
            applyEllipsis(this.text, this.suffix);
        }
    }

    private void applyEllipsis(String text, String suffix) {
        // in case the ellipsize suffix is null or empty, just set the text
        // in case the ellipsize text is null or empty, just set the suffix
        if (TextUtils.isEmpty(suffix)) {
            setText(text);
            return;
        } else if (TextUtils.isEmpty(text)) {
            setText(suffix);
            return;
        }

        CharSequence ellipsizedText = text;

        String ellipsizedSuffix = "\u2026" + suffix;
        TextPaint textPaint = getPaint();

        textPaint.getTextBounds(ellipsizedSuffix, 0, ellipsizedSuffix.length(), textBounds);

        int ellipsizedSuffixWidth = textBounds.width();
        // For example, width 300, padding of 16 on each side and a 40 px suffix leave 228 px per
        // line; with maxLines 2 the text may use 456 px before it is cut.
        int textWidth = viewWidth - getPaddingRight() - getPaddingLeft() - ellipsizedSuffixWidth;
        int maxLines = getMaxLines();
        float availableTextWidth = (float) textWidth * maxLines;

        ellipsizedText = TextUtils.ellipsize(ellipsizedText,
                textPaint, availableTextWidth,
                TextUtils.TruncateAt.END);

        // The suffix follows a space whether or not the text was shortened.
        ellipsizedText = TextUtils.concat(ellipsizedText, " ", suffix);

        setText(ellipsizedText);
    }

}
