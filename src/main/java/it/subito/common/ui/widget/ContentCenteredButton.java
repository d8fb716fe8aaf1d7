package it.subito.common.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Displays an {@link android.widget.Button} so that its content (compound drawable and text) is
 * positioned at the center of the view bounding box.
 *
 * For instance, if the button's width expands because of a {@code layout_weight} and the content
 * is smaller, it will be horizontally centered in the resulting box.
 *
 * This can be achieved with the following xml:
 * {@code
 * <it.subito.common.ui.widget.ContentCenteredButton
 *      android:layout_width="wrap_content"
 *      android:layout_height="wrap_content"
 *      android:drawableLeft="@drawable/my_left_drawable"
 *      android:drawableRight="@drawable/my_right_drawable"
 *      android:drawableTop="@drawable/my_top_drawable"
 *      android:drawableBottom="@drawable/my_bottom_drawable"
 *      android:drawablePadding="8dp"
 *      android:text="@string/some_text"/>
 * }
 *
 * This implementation supports drawables of different dimensions but works better if all the four
 * drawables have the same width and height.
 * Still, if the drawable bounds changes after calling {@link #setCompoundDrawables}, {@link
 * #setText} or in general the internal button state changes, {@link #requestLayout} must be called.
 */
public final class ContentCenteredButton extends AppCompatButton {

    /**
     * Scratch rect reused by every bounds adjustment, so a layout pass allocates no rect per
     * drawable.
     */
    private final Rect drawableBounds = new Rect();
    /**
     * Size of the last non-empty text; null or empty text leaves the previous values in place.
     */
    private int textWidth;
    private int textHeight;

    public ContentCenteredButton(Context context) {
        this(context, null);
    }

    public ContentCenteredButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentCenteredButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Centers the text in the view's bounding box
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Null or empty text skips measuring, so the old text size is still used for centering.
        Integer length = (text != null) ? text.length() : null;
        if (length != null && length.intValue() != 0) {
            Rect textBounds = new Rect();
            getPaint().getTextBounds(text.toString(), 0, length, textBounds);

            textWidth = textBounds.width();
            textHeight = textBounds.height();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Super lays out first so the compound drawables and paddings are final before they are
        // shifted.
        super.onLayout(changed, left, top, right, bottom);

        int drawablePadding = getCompoundDrawablePadding();
        DrawablesSizeCalculator calc = new DrawablesSizeCalculator(drawablePadding);
        Drawable[] drawables = getCompoundDrawables();

        // get the available horizontal space for text + drawable
        int contentWidth = right - left - getPaddingLeft() - getPaddingRight();
        // Example: content 200, text 80, padding 8, left and right drawables 24 each gives (200 -
        // 80 - 8 - 48) / 2 = 32.
        int horizontalOffset = calc.centerOffset(
                contentWidth,
                textWidth,
                new Drawable[]{drawables[0], drawables[2]},
                DrawableWidthGetter.INSTANCE
        );

        // get the available vertical space for text + drawable
        int contentHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        // Same formula on the vertical axis, using the top and bottom drawables.
        int verticalOffset = calc.centerOffset(
                contentHeight,
                textHeight,
                new Drawable[]{drawables[1], drawables[3]},
                DrawableHeightGetter.INSTANCE
        );

        // Left and top drawables move by +offset and right and bottom ones by -offset, so both
        // pull toward the center.
        DrawableBoundsAdjuster adjuster = new DrawableBoundsAdjuster();
        adjuster.applyBoundsModifier(drawables[0], new PositiveHorizontalPadding(horizontalOffset));
        adjuster.applyBoundsModifier(drawables[2], new NegativeHorizontalPadding(horizontalOffset));

        adjuster.applyBoundsModifier(drawables[1], new PositiveVerticalPadding(verticalOffset));
        adjuster.applyBoundsModifier(drawables[3], new NegativeVerticalPadding(verticalOffset));
    }

    /**
     * Copies a drawable's bounds into the shared rect, lets the modifier edit them and writes them
     * back. A null drawable (no drawable on that side) is returned unchanged.
     */
    final class DrawableBoundsAdjuster extends Lambda<Drawable> implements Function2<Drawable, Function1<? super Rect, Unit>, Drawable> {

        DrawableBoundsAdjuster() {
            super(2);
        }

        @Override
        public Drawable invoke(Drawable drawable, Function1<? super Rect, Unit> boundsModifier) {
            return applyBoundsModifier(drawable, boundsModifier);
        }

        public final Drawable applyBoundsModifier(Drawable drawable, Function1<? super Rect, Unit> boundsModifier) {
            if (drawable != null) {
                drawable.copyBounds(drawableBounds);
                boundsModifier.invoke(drawableBounds);

                // The modifier only edits the copy; without setBounds the drawable would not move.
                drawable.setBounds(drawableBounds);
            }

            return drawable;
        }
    }
}
