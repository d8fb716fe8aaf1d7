/*
 * Draws an image with a photo-count badge in its top-left corner: an icon with the count printed
 * over it. initCounter, run by every constructor, places the icon 4 dp in from the top and left
 * and prepares the text paint. setPhotoCount hides the badge for counts of one or less and
 * otherwise stores the text and its position. onDraw paints the badge over the image.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import it.subito.common.ui.DensityUtils;
import it.subito.common.ui.R;
import it.subito.common.ui.typeface.TypefaceUtils;

public class ListingImageView extends AppCompatImageView {

    private Rect counterBounds;
    private String counterString;
    private int counterY;
    private float counterX;
    private boolean counterHidden;

    private Drawable photoIcon;
    private Paint counterPaint;

    public String getCounterString() {
        return counterString;
    }

    public ListingImageView(Context context) {
        super(context);

        initCounter();
    }

    public ListingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initCounter();
    }

    public ListingImageView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);

        initCounter();
    }

    private void initCounter() {
        final Context context = getContext();

        photoIcon = ContextCompat.getDrawable(context, R.drawable.ic_number_photo_listing);

        final int TOP_AND_LEFT_OFFSET = (int) DensityUtils.dpToPx(context, 4);
        final int ICON_WIDTH = photoIcon.getIntrinsicWidth();
        final int ICON_HEIGHT = photoIcon.getIntrinsicHeight();

        counterBounds = new Rect();
        counterBounds.set(0, 0, ICON_WIDTH, ICON_HEIGHT);
        // Offsetting by the same amount on both axes keeps the badge the same size while moving it
        // 4 dp away from the corner.
        counterBounds.offset(TOP_AND_LEFT_OFFSET, TOP_AND_LEFT_OFFSET);
        photoIcon.setBounds(counterBounds);

        final Typeface tf = TypefaceUtils.getTypeface(context);

        counterPaint = new Paint();
        counterPaint.setAntiAlias(true);
        counterPaint.setTypeface(tf);
        counterPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.photo_counter_text_size));
        counterPaint.setColor(ContextCompat.getColor(context, R.color.bovisa));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // counterString stays null until a count above one is set, so the badge is not drawn
        // before then.
        if (!counterHidden && !TextUtils.isEmpty(counterString)) {
            photoIcon.draw(canvas);
            canvas.drawText(counterString, counterX, counterY, counterPaint);
        }
    }

    private void setPhotoCountInternal(int photoCount) {
        if (photoCount <= 1) {
            // A hidden count keeps the previous counterString and position; they are only skipped
            // in onDraw.
            counterHidden = true;
        } else {
            counterHidden = false;

            counterString = Integer.toString(photoCount);

            // center the text horizontally on the icon
            final float textWidth = counterPaint.measureText(counterString);
            // Example: an icon 40 px wide and text measuring 14 px give an offset of 13 px, so the
            // text starts 13 px right of the icon's left edge.
            final float centeredTextOffsetX = (counterBounds.width() - textWidth) / 2.0f;
            counterX = counterBounds.left + centeredTextOffsetX;
            // drawText takes y as the text baseline, so the digits sit 3 dp above the icon's
            // bottom edge.
            counterY = (int) (counterBounds.bottom - DensityUtils.dpToPx(getContext(), 3));
        }
    }

    public void setPhotoCount(int photoCount) {
        setPhotoCountInternal(photoCount);
    }

}
