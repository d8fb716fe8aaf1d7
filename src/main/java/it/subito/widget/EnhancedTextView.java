/*
 * Draws an optional solid bar along the bottom edge and can show text in upper case. The bar's
 * height is kept inside the bottom padding: setPadding adds it, and setUnderlineHeight swaps the
 * old height for the new one. So text never overlaps the bar, whether the bar is drawn or not.
 */
package it.subito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import it.subito.AttrResources;

import java.util.Locale;

/**
 * A TextView implementation with additional 'extra' new features:
 * - Underlining
 *
 */
public class EnhancedTextView extends AppCompatTextView {

    private final Paint underlinePaint = new Paint();

    private boolean underlineEnabled;
    private int underlineHeight;

    private boolean allCaps;

    public EnhancedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                AttrResources.Styleables.EnhancedTextView);

        // Index 0 enables the bar, 1 is its height, 2 its colour and 3 upper case; the height is
        // truncated to whole pixels.
        int underlineColor = a.getColor(2, 0);
        float underlineHeight = a.getDimension(1, 0f);
        allCaps = a.getBoolean(3, false);

        underlineEnabled = a.getBoolean(0, false);

        if (allCaps) {
            // Upper case is applied only at display time, so getText still returns the original
            // text.
            setTransformationMethod(new AllCapsTranformationMethod());
        }

        underlinePaint.setColor(underlineColor);
        setUnderlineHeight((int) underlineHeight);

        a.recycle();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Every caller's bottom padding grows by the bar height, so the bar sits below the text.
        super.setPadding(left, top, right, bottom + underlineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (underlineEnabled) {
            canvas.drawRect(0f, getHeight() - underlineHeight, getWidth(), getHeight(), underlinePaint);
        }
    }

    public void setUnderlineHeight(int underlineHeight) {
        // Negative heights are treated as 0.
        if (underlineHeight < 0) {
            underlineHeight = 0;
        }

        if (underlineHeight != this.underlineHeight) {
            // Subtracts the old height to recover the caller's padding. For example, bottom 10
            // with height 2 gives a base of 8, and a new height of 4 makes it 12. super.setPadding
            // avoids adding the height twice.
            final int basePaddingBottom = getPaddingBottom() - this.underlineHeight;
            this.underlineHeight = underlineHeight;
            super.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom +
                    this.underlineHeight);
        }
    }

    public void setUnderlineEnabled(boolean enabled) {
        this.underlineEnabled = enabled;
        invalidate();
    }

    private static class AllCapsTranformationMethod implements TransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            CharSequence result;
            // Spans are copied to the same indices of the upper-cased text; a plain string is
            // simply upper-cased with the default locale.
            if (source instanceof Spanned) {
                SpannableString spanned = new SpannableString(
                        source.toString().toUpperCase(Locale.getDefault()));
                result = spanned;
                TextUtils.copySpansFrom((Spanned) source, 0, source.length(), null, spanned, 0);
            } else {
                result = source.toString().toUpperCase(Locale.getDefault());
            }
            return result;
        }
        @Override
        public void onFocusChanged(View view, CharSequence sourceText,
                                   boolean focused, int direction, Rect previouslyFocusedRect) {
            // Do nothing.
        }
    }
}
