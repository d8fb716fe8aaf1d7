package it.subito.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import it.subito.common.ui.R;

import java.util.Locale;

/**
 * Extensions for {@link android.widget.TextView}. You can use it just like a plain text view.
 *
 * <br></br>
 * Supported attrs:
 *
 * <br></br>
 * <ul>
 * <li>app:textUppercase: If true will represent the text to draw in uppercase. </li>
 * <li>app:underline: Should be boolean. If true will draw a line at bottom of the text.</li>
 * <li>app:underlineHeight: should be dimension.</li>
 * <li>app:underlineTextColor: should be a color value. The color of the line under the text ex: #000000</li>
 * </ul>
 */
public class EnhancedTextView extends AppCompatTextView {

    //paint used to draw the underline
    private final Paint underlinePaint = new Paint();

    //the height of the underline in pixels
    private int underlineHeight;

    //whether the text is to be represent in upper case
    private boolean textUppercase;

    //whether to draw the underline
    private boolean underlineEnabled;

    /**
     * Constructor used when inflating the view from XML.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public EnhancedTextView(Context context, AttributeSet attrs) {
        // While the super constructor runs, underlineHeight is still 0, so any padding it sets
        // through the setPadding override below is applied unchanged.
        super(context, attrs);

        final TypedArray taInitialValues =
                context.obtainStyledAttributes(attrs, R.styleable.EnhancedTextView);
        // A missing color attribute gives 0, which is fully transparent, so the underline stays
        // invisible unless a color is set.
        final int underlineTextColor =
                taInitialValues.getColor(R.styleable.EnhancedTextView_underlineTextColor, 0);
        final float underlineHeight =
                taInitialValues.getDimension(R.styleable.EnhancedTextView_underlineHeight, 0);
        textUppercase =
                taInitialValues.getBoolean(R.styleable.EnhancedTextView_textUppercase, false);
        underlineEnabled =
                taInitialValues.getBoolean(R.styleable.EnhancedTextView_underline, false);

        if (textUppercase) {
            setTransformationMethod(new UppercaseTransformation());
        }

        underlinePaint.setColor(underlineTextColor);
        // The cast truncates the dimension, e.g. 2.75px becomes 2px. This call adds the height to
        // the bottom padding already read from XML.
        setUnderlineHeight((int) underlineHeight);
        // The typed array must not be read after it is recycled.
        taInitialValues.recycle();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Reserves room for the underline below the content, e.g. a bottom padding of 8 with
        // underlineHeight 4 becomes 12.
        super.setPadding(left, top, right, bottom + underlineHeight);
    }

    /**
     * Draws the text and, if enabled, the underline at the bottom of the view.
     *
     * @param canvas the canvas on which the view will be drawn
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (underlineEnabled) {
            // Fills the bottom underlineHeight pixels across the full width, e.g. a view height of
            // 100 with underlineHeight 4 covers rows 96 to 100, inside the reserved padding.
            canvas.drawRect(0, getHeight() - underlineHeight, getWidth(), getHeight(), underlinePaint);
        }
    }

    public void setUnderlineHeight(int underlineHeight) {

        // Negative heights are clamped to 0.
        if (underlineHeight < 0)
            underlineHeight = 0;

        // Padding changes only when the height changes, so repeating the same value leaves the
        // layout untouched.
        if (underlineHeight != this.underlineHeight) {
            final int basePaddingBottom = this.getPaddingBottom() - this.underlineHeight;
            this.underlineHeight = underlineHeight;
            super.setPadding(
                    this.getPaddingLeft(),
                    this.getPaddingTop(),
                    this.getPaddingRight(),
                    basePaddingBottom + this.underlineHeight
            );
        }

    }


    public void setUnderlineEnabled(boolean underlineEnabled) {
        this.underlineEnabled = underlineEnabled;
        // Only triggers a redraw; the padding reserved for the underline stays whether or not it
        // is drawn.
        invalidate();
    }

    private static class UppercaseTransformation implements TransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {

            if (source instanceof Spanned)
            {
                // Uses the default locale, so the result follows device settings. Spans are copied
                // at the same indices, so they match the text only while upper-casing keeps its
                // length.
                SpannableString sps = new SpannableString(source.toString().toUpperCase(Locale.getDefault()));

                // Keep the spans of the source on the upper-cased text
                TextUtils.copySpansFrom((Spanned) source, 0, source.length(), null, sps, 0);
                return sps;
            }
            else
                return source.toString().toUpperCase(Locale.getDefault());
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
            // nothing to do
        }
    }
}
