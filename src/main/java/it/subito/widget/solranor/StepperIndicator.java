/*
 * Draws a step indicator for a ViewPager: a horizontal line with one outlined circle per page and
 * a thin rule along the bottom edge. Earlier pages are small white circles, the current page is a
 * large white circle and later pages are small circles filled with the pending colour.
 * setViewPager registers this view as the pager's page-change listener. Each scroll or selection
 * re-reads the adapter's page count and invalidates, and onDraw reads the current item straight
 * from the pager.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.subito.R;
import it.subito.android.DisplayUtils;

public class StepperIndicator extends View implements ViewPager.OnPageChangeListener {

    private Paint strokePaint;
    private Paint lineStrokePaint;
    private Paint pendingPaint;
    private Paint fillPaint;
    private float lineWidth;
    private float currentRadius;
    private float smallRadius;
    private int pageCount;
    private ViewPager viewPager;
    private int currentPage = 0;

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

    /**
     * All sizes are converted from dp: a 2dp outline, a 1dp bottom rule, a 12dp radius for the
     * current page and 8dp for the others.
     */
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.sempione));
        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 2.0F));
        strokePaint.setAntiAlias(true);

        lineWidth = DisplayUtils.dpToPx(getContext(), 1.0F);

        lineStrokePaint = new Paint();
        lineStrokePaint.setStyle(Paint.Style.STROKE);
        lineStrokePaint.setColor(getResources().getColor(R.color.sempione));
        lineStrokePaint.setStrokeWidth(lineWidth);
        lineStrokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);

        pendingPaint = new Paint();
        pendingPaint.setColor(getResources().getColor(R.color.shanghai));

        currentRadius = DisplayUtils.dpToPx(getContext(), 12.0F);
        smallRadius = DisplayUtils.dpToPx(getContext(), 8.0F);
    }

    public void setViewPager(ViewPager viewPager) {
        // The pager must already have an adapter, because updatePageCount reads
        // getAdapter().getCount() at once.
        viewPager.addOnPageChangeListener(this);
        this.viewPager = viewPager;
        updatePageCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updatePageCount();
    }

    @Override
    public void onPageSelected(int position) {
        updatePageCount();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // We don't care
    }

    private void updatePageCount() {
        pageCount = viewPager.getAdapter().getCount();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both ends are inset by the large radius so the first and last circles stay inside the
        // padding.
        float startPos = getPaddingLeft() + currentRadius;
        float endPos = getWidth() - getPaddingRight() - currentRadius;

        // For example, a width of 400 px with no padding and a radius of 30 px gives startPos 30
        // and endPos 370. With 5 pages the spacing is 85, so circles sit at 30, 115, 200, 285 and
        // 370.
        float spacing = (endPos - startPos) / (pageCount - 1);
        // getHeight()/2 is integer division, so a height of 49 puts the line at y 24.
        float yPos = getHeight() / 2;

        canvas.drawLine(startPos, yPos, endPos, yPos, strokePaint);

        if (viewPager != null) {
            // Without a pager, currentPage keeps its last value, which starts at 0.
            currentPage = viewPager.getCurrentItem();
        }

        // Before setViewPager, pageCount is 0 and no circles are drawn, though both lines still
        // are.
        for (int i = 0; i < pageCount; i++) {
            if (i < currentPage) {
                drawVisited(canvas, startPos, yPos);
            } else if (i == currentPage) {
                drawCurrent(canvas, startPos, yPos);
            } else {
                drawPending(canvas, startPos, yPos);
            }
            startPos += spacing;
        }

        // The bottom rule is drawn one line width above the bottom edge so it stays inside the
        // view.
        canvas.drawLine(0, getHeight() - lineWidth, getWidth(), getHeight() - lineWidth, lineStrokePaint);
    }

    private void drawCurrent(Canvas canvas, float startPos, float yPos) {
        // The fill is drawn before the outline so it hides the connecting line inside the circle
        // and the outline stays on top.
        canvas.drawCircle(startPos, yPos, currentRadius, fillPaint);
        canvas.drawCircle(startPos, yPos, currentRadius, strokePaint);
    }

    private void drawPending(Canvas canvas, float startPos, float yPos) {
        canvas.drawCircle(startPos, yPos, smallRadius, pendingPaint);
        canvas.drawCircle(startPos, yPos, smallRadius, strokePaint);
    }

    private void drawVisited(Canvas canvas, float startPos, float yPos) {
        canvas.drawCircle(startPos, yPos, smallRadius, fillPaint);
        canvas.drawCircle(startPos, yPos, smallRadius, strokePaint);
    }
}
