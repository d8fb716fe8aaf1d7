/*
 * A checkbox whose label can hold ClickableSpans that react to taps without toggling the box. Each
 * constructor installs handleSpanTouch as the real touch listener; after that, setOnTouchListener
 * only stores a delegate that receives touches landing outside any span.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SpannableCheckBox extends AppCompatCheckBox {

    private View.OnTouchListener delegateTouchListener;
    /**
     * Still false while setupTouchInterceptor makes its setOnTouchListener call, so that one call
     * reaches super and installs the interceptor.
     */
    private boolean interceptReady;

    public SpannableCheckBox(Context context) {
        super(context);
        setupTouchInterceptor();
    }

    public SpannableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchInterceptor();
    }

    public SpannableCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTouchInterceptor();
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        if (interceptReady) {
            // Keep the span interceptor installed and forward to the new listener
            delegateTouchListener = l;
        } else {
            super.setOnTouchListener(l);
        }
    }

    private void setupTouchInterceptor() {
        setOnTouchListener(this::handleSpanTouch);
        interceptReady = true;
    }

    private boolean handleSpanTouch(View v, MotionEvent event) {
        CharSequence text = SpannableCheckBox.this.getText();
        if (!(text instanceof Spanned)) return false;

        Spanned spannableText = (Spanned) text;

        // The touch point is shifted by total padding and scroll so it matches the text layout's
        // coordinates before looking up the character.
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (!(v instanceof TextView)) return false;

        TextView widget = (TextView) v;
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        // The character offset under the finger decides which spans, if any, were hit.
        int offset = layout.getOffsetForHorizontal(line, x);

        ClickableSpan[] spans = spannableText.getSpans(offset, offset, ClickableSpan.class);
        // Returning true consumes the whole gesture, so the checkbox's own touch handling never
        // toggles it; span clicks fire only on ACTION_UP.
        if (spans.length > 0) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (ClickableSpan span : spans) {
                    span.onClick(v);
                }
            }
            return true;
        }

        View.OnTouchListener delegate = delegateTouchListener;
        // Without a delegate, false lets the normal checkbox touch handling run.
        return delegate != null && delegate.onTouch(widget, event);
    }
}
