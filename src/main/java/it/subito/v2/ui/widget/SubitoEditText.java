/*
 * Besides handing drawing and the error look to the helper, it changes focus navigation so that a
 * disabled next view is passed over.
 */
package it.subito.v2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;

/**
 * {@link android.widget.EditText} implementation that delegates drawing and
 * error state handling to an {@link EditTextHelper}.
 */
public class SubitoEditText extends AppCompatEditText implements ErrorStateAware {

    private EditTextHelper textHelper;

    public SubitoEditText(Context context) {
        super(context);
        initHelper();
    }

    public SubitoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public SubitoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    /**
     * Called by every constructor, so onDraw and the error calls find a helper in place.
     */
    private void initHelper() {
        textHelper = EditTextHelper.forView(this);
        textHelper.setup();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textHelper.draw(canvas);
    }

    @Override
    public View focusSearch(int direction) {
        View nextFocus = super.focusSearch(direction);

        if(nextFocus != null) {
            // Try to follow the next view if it is disabled.
            if(!nextFocus.isEnabled()) {
                // Searches once more from the disabled view in the same direction; only one hop is
                // made, so with two disabled views in a row the second is still returned, and a
                // null from that search is returned as is.
                nextFocus = nextFocus.focusSearch(direction);
            }
        }

        return nextFocus;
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
