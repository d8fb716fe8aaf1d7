/*
 * Shows a prefix, cut with an ellipsis to fit the view's width, followed by a postfix that is
 * never cut. The text is rebuilt when setAffixes is called or the width changes. setPrefix and
 * setPostfix only store values, which take effect at the next width change.
 */
package it.subito.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/*
 * A TextView that ellipsizes a text while also keeping the
 * postfix always visible.
 */
public class EllipsizeTextView extends TextView {

    private CharSequence prefix;
    private CharSequence postfix;
    private Rect textBounds = new Rect();
    /**
     * Width the text was last fitted to; zero until the view is measured.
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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (lastWidth != w) {
            lastWidth = w;
            applyEllipsis(prefix, postfix);
        }
    }

    public void setPrefix(CharSequence text) {
        prefix = text;
    }

    public void setPostfix(CharSequence text) {
        postfix = text;
    }

    private void updateText(CharSequence prefix, CharSequence postfix) {
        this.prefix = prefix;
        this.postfix = postfix;

        lastWidth = getMeasuredWidth();
        // Before the first measure the width is 0, so fitting is left to onSizeChanged.
        if (lastWidth != 0) {
            applyEllipsis(this.prefix, this.postfix);
        }
    }

    private void applyEllipsis(CharSequence prefix, CharSequence postfix) {
        if (!TextUtils.isEmpty(postfix)) {
            String dummy = "\u2026" + postfix;

            TextPaint paint = getPaint();
            // Reserves room for an ellipsis plus the postfix. For example, width 300, paddings of
            // 10 each and an 80 px reservation leave 200 px for the prefix, which is cut at its
            // end.
            paint.getTextBounds(dummy, 0, dummy.length(), textBounds);

            CharSequence ellipsized = TextUtils.ellipsize(prefix == null ? "" : prefix, paint,
                    lastWidth
                            - getPaddingRight()
                            - getPaddingLeft()
                            - textBounds.width(),
                    TextUtils.TruncateAt.END);

            setText(TextUtils.concat(ellipsized, " ", postfix));
        } else {
            // Without a postfix, the prefix is shown uncut.
            setText(prefix);
        }
    }

    public static void setAffixes(EllipsizeTextView textView, CharSequence prefix, CharSequence postfix) {
        textView.updateText(prefix, postfix);
    }
}
