/*
 * Auto-complete text field that hands extra drawing and the error-state look to an EditTextHelper,
 * so it reacts like the other error-aware fields when wrapped in a layout that reports errors.
 */
package it.subito.v2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

public class SubitoAutoCompleteTextView extends AppCompatAutoCompleteTextView
        implements ErrorStateAware {

    private EditTextHelper textHelper;

    public SubitoAutoCompleteTextView(Context context) {
        super(context);
        initHelper();
    }

    public SubitoAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public SubitoAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    /**
     * Called by every constructor, so the helper exists before the first draw or error call.
     */
    private void initHelper() {
        textHelper = EditTextHelper.forView(this);
        textHelper.setup();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the normal text so the helper paints on top of it.
        textHelper.draw(canvas);
    }

    @Override
    public void showErrorState() {
        textHelper.showErrorState();
    }

    @Override
    public void hideErrorState() {
        textHelper.hideErrorState();
    }
}
