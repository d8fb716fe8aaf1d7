/*
 * Image view that draws a photo-count badge in its top-left corner: an icon drawable with the
 * count centred over it. initViews fixes the icon bounds and text paint once. setPhotoCount
 * derives the text and its position from those bounds, and onDraw paints the badge over the image
 * only while a non-zero count is set.
 */
package it.subito.v2.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import it.subito.R;
import it.subito.android.DisplayUtils;

public class ListingImageView extends AppCompatImageView {
    private String counterText;
    private Drawable icon;
    private boolean hideCounter;

    private Rect iconBounds;
    private float counterX;
    private int counterY;

    private Paint textPaint;

    public String getCounterString() {
        return counterText;
    }

    public ListingImageView(Context context) {
        super(context);
        initViews();
    }

    public ListingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        Context c = getContext();
        // The icon keeps its intrinsic size, and these bounds are computed once here and then
        // reused by every draw and every count change.
        icon = ContextCompat.getDrawable(c, R.drawable.ic_number_photo_listing);

        int iconPadding = (int) DisplayUtils.dpToPx(c, 4f);
        int iconWidth = icon.getIntrinsicWidth();
        int iconHeight = icon.getIntrinsicHeight();

        iconBounds = new Rect();
        iconBounds.set(0, 0, iconWidth, iconHeight);
        // Offsetting by the padding on both axes places the icon 4dp in from the top and left
        // edges of the view.
        iconBounds.offset(iconPadding, iconPadding);
        icon.setBounds(iconBounds);

        final Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                                                           "fonts/LFTEtica-Semibold.otf");

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(c.getResources().getDimensionPixelSize(R.dimen.photo_counter_text_size));
        textPaint.setColor(ContextCompat.getColor(c, R.color.bovisa));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before the first count is set, since the text is still null, or after a
        // count of zero.
        if (!hideCounter && counterText != null) {
            icon.draw(canvas);
            canvas.drawText(counterText, counterX, counterY, textPaint);
        }
    }

    private void setPhotoCountInternal(int count) {
        // Zero only sets the hide flag and leaves the old text in place; any other value,
        // negatives included, is shown as its decimal string.
        if (count == 0) {
            hideCounter = true;
        } else {
            hideCounter = false;
            counterText = Integer.toString(count);
            // For an icon 24px wide with its left edge at 8 and text measuring 10px, counterX = 8
            // + (24 - 10) / 2 = 15.
            float textWidth = textPaint.measureText(counterText);
            // centre the text horizontally over the icon
            counterX = iconBounds.left + (iconBounds.width() - textWidth) / 2;
            // The baseline sits 3dp above the icon's bottom edge, so the digits are drawn inside
            // the icon rather than below it.
            counterY = (int) (iconBounds.bottom - DisplayUtils.dpToPx(getContext(), 3f));
        }
    }

    public static void setPhotoCount(ListingImageView imgView, int count) {
        imgView.setPhotoCountInternal(count);
    }
}
