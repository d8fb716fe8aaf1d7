/*
 * Header bar for a dialog: it inflates a title text and a cancel button into itself and draws a
 * 1dp divider along its bottom edge. Every constructor runs initViews, which finds the child views
 * and prepares the divider paint. setDismissingDialog wires the cancel button to a given dialog.
 * onSizeChanged recomputes the divider rectangle that onDraw paints.
 */
package it.subito.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.subito.common.ui.DensityUtils;
import it.subito.common.ui.R;

public class DialogHeaderView extends LinearLayout {

    private TextView titleText;
    private ImageButton cancelButton;

    private Paint dividerPaint;
    private RectF dividerBounds;

    public DialogHeaderView(Context context) {
        super(context);

        initViews();
    }

    public DialogHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public DialogHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_header_view_content, this, true);

        titleText = findViewById(R.id.title_view_text);
        cancelButton = findViewById(R.id.title_view_cancel_button);

        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(getContext(), R.color.sempione));

        // LinearLayout skips onDraw by default, so drawing is enabled here; without it the divider
        // would never be painted.
        setWillNotDraw(false);
        setMinimumHeight((int) DensityUtils.dpToPx(getContext(), 55f));
    }

    /**
     * The argument is a string resource id, passed to TextView.setText(int).
     */
    public void setTitleText(int text) {
        titleText.setText(text);
    }

    public void setDismissingDialog(Dialog dialog) {
        cancelButton.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The divider spans the full width and the last 1dp of height. For example, w=300 and
        // h=165px, with 1dp converting to 3px, gives (0, 162, 300, 165).
        dividerBounds = new RectF(0f,
                h - DensityUtils.dpToPx(getContext(), 1f),
                w,
                h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(dividerBounds, dividerPaint);
    }
}
