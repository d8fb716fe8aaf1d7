/*
 * Multiline text view that truncates its text with an ellipsis and keeps a suffix at the end.
 * setEllipsizedText stores the text and suffix and truncates at once if the view already has a
 * measured width; otherwise onSizeChanged truncates when a width arrives. The text budget is the
 * width left after padding and the ellipsis-plus-suffix, times the maximum line count.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Multiline TextView with a custom ellipsis.
 */
public class EllipsizeTextView extends AppCompatTextView {

    private CharSequence text;
    private CharSequence suffix;

    private Rect textBounds = new Rect();

    /**
     * Width used for the last truncation. onSizeChanged re-truncates only when the width differs,
     * so height-only changes do nothing.
     */
    private int lastWidth;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEllipsizedText(CharSequence text, CharSequence suffix) {
        this.text = text;
        this.suffix = suffix;

        applyEllipsis(text, suffix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (lastWidth != w) {
            lastWidth = w;
            ellipsizeText(text, suffix);
        }
    }

    private void applyEllipsis(CharSequence text, CharSequence suffix) {
        this.text = text;
        this.suffix = suffix;

        lastWidth = getMeasuredWidth();
        // A zero measured width means the view is not laid out yet, so truncation waits for
        // onSizeChanged.
        if (lastWidth != 0) {
            ellipsizeText(this.text, this.suffix);
        }
    }

    private void ellipsizeText(CharSequence text, CharSequence suffix) {

        if (!TextUtils.isEmpty(suffix)) {
            // Suffix preceded by the ellipsis character
            String ellipsisSuffix = "\u2026" + suffix;

            // Get text bounds
            TextPaint paint = getPaint();
            paint.getTextBounds(ellipsisSuffix, 0, ellipsisSuffix.length(), textBounds);

            // Get ellipsized text
            int widthCorrection = getPaddingRight() + getPaddingLeft();
            // For example, width 500, padding 20+20, suffix bounds 60 and 2 max lines give
            // (500-40-60)*2 = 800px for the text.
            float maxWidth = (float) (lastWidth - widthCorrection - textBounds.width()) * getMaxLines();

            CharSequence textEllipsize = TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END);
            CharSequence concat = TextUtils.concat(textEllipsize, " ", suffix);

            setText(concat);
        } else {
            // With an empty or null suffix, the text is shown as given, without custom truncation.
            setText(text);
        }
    }
}
