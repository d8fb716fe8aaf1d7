/*
 * Draws a step-progress bar for a ViewPager. It shows one dot per adapter page, evenly spaced on a
 * horizontal line, with a thin rule along the bottom edge. After setViewPager registers it as a
 * page-change listener, scroll and selection callbacks re-read the page count and trigger a
 * redraw. Each draw reads the current item again, so dots before it are drawn as passed, the
 * current one larger, and later ones in the inactive colour.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.subito.common.ui.DensityUtils;
import it.subito.legacy.R;

public class StepperIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Stays 0 until a ViewPager is attached; onDraw overwrites it from the pager on every draw.
     */
    private int currentPage = 0;
    /**
     * Remains 0 until setViewPager runs, so no dots are drawn before that.
     */
    private int pageCount;

    private Paint strokePaint;
    private Paint fillPaint;
    private Paint inactivePaint;
    private Paint bottomLinePaint;

    /**
     * One dp in pixels, shared by the bottom rule's stroke and its inset from the bottom edge.
     */
    private float strokeWidth;

    private float activeRadius;
    private float inactiveRadius;

    private ViewPager viewPager;

    public StepperIndicator(Context context) {
        super(context);

        initPaints();
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public StepperIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.sempione));
        strokePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 2.0F));
        strokePaint.setAntiAlias(true);

        strokeWidth = DensityUtils.dpToPx(getContext(), 1.0F);

        bottomLinePaint = new Paint();
        bottomLinePaint.setStyle(Paint.Style.STROKE);
        bottomLinePaint.setColor(getResources().getColor(R.color.sempione));
        bottomLinePaint.setStrokeWidth(strokeWidth);
        bottomLinePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);

        inactivePaint = new Paint();
        inactivePaint.setColor(getResources().getColor(R.color.shanghai));

        activeRadius = DensityUtils.dpToPx(getContext(), 12.0F);
        inactiveRadius = DensityUtils.dpToPx(getContext(), 8.0F);
    }

    /**
     * The listener is registered before the count is read, and updatePageCount needs both this
     * pager and its adapter to be non-null.
     */
    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        this.viewPager = viewPager;

        updatePageCount();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        updatePageCount();
    }

    @Override
    public void onPageSelected(int i) {
        updatePageCount();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // NOOP
    }

    /**
     * Called from the scroll and selection callbacks, so a change in the adapter's page count
     * shows up on the next page movement.
     */
    private void updatePageCount() {
        pageCount = viewPager.getAdapter().getCount();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The first and last dot centres are inset by the active radius, so even the larger
        // current dot fits inside the padding.
        float startPos = getPaddingLeft() + activeRadius;
        float endPos = getWidth() - getPaddingRight() - activeRadius;

        // For example, with width 400 px, no padding, a 36 px active radius and 4 pages: start 36,
        // end 364, step 328/3 ≈ 109.3, giving dots at 36, 145.3, 254.7 and 364.
        float step = (endPos - startPos) / (pageCount - 1);

        // Integer division: a height of 49 puts the centre at 24.
        float yPos = getHeight() / 2;

        // The connecting line is drawn first so that each dot's fill, painted afterwards, hides
        // the line inside the circle.
        canvas.drawLine(startPos, yPos, endPos, yPos, strokePaint);

        if (viewPager != null) {
            currentPage = viewPager.getCurrentItem();
        }

        for (int i = 0; i < pageCount; i++) {
            if(i < currentPage) {
                drawPassedDot(canvas, startPos, yPos);
            } else {
                if (i == currentPage) {
                    drawCurrentDot(canvas, startPos, yPos);
                } else {
                    drawInactiveDot(canvas, startPos, yPos);
                }
            }

            startPos += step;
        }

        // Inset one stroke width from the bottom, because a stroke is centred on its path and
        // would otherwise be half cut off.
        final float lineY = getHeight() - strokeWidth;
        canvas.drawLine(0, lineY, getWidth(), lineY, bottomLinePaint);
    }

    /**
     * Fill and then outline, so the 2 dp outline stays visible on top of the white fill.
     */
    private void drawCurrentDot(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, activeRadius, fillPaint);
        canvas.drawCircle(x, y, activeRadius, strokePaint);
    }

    private void drawInactiveDot(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, inactiveRadius, inactivePaint);
        canvas.drawCircle(x, y, inactiveRadius, strokePaint);
    }

    private void drawPassedDot(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, inactiveRadius, fillPaint);
        canvas.drawCircle(x, y, inactiveRadius, strokePaint);
    }
}
