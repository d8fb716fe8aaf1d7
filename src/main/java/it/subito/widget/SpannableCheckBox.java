/*
 * Lets ClickableSpans inside a checkbox's text react to taps, while touches on the rest of the
 * text keep the normal checkbox behavior. Each constructor installs an internal touch listener on
 * the view itself. After that, setOnTouchListener no longer replaces it but stores the caller's
 * listener, which the internal one calls only for touches outside any span.
 */
package it.subito.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * A checkbox that supports touch events on Spanned Spans.
 */
public class SpannableCheckBox extends CheckBox {

    private OnTouchListener touchListener;
    /**
     * False during setupTouchListener's own setOnTouchListener call, so that call reaches super,
     * and true afterwards.
     */
    private boolean listenerReady;

    public SpannableCheckBox(Context context) {
        super(context);

        setupTouchListener();
    }

    public SpannableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupTouchListener();
    }

    public SpannableCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupTouchListener();
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Once the span listener is installed, other listeners are only delegated to
        if (listenerReady) {
            touchListener = l;
        } else {
            super.setOnTouchListener(l);
        }
    }

    private void setupTouchListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CharSequence text = getText();

                if (!(text instanceof Spanned)) {
                    return false;
                }

                Spanned spannable = (Spanned) text;
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();

                if (!(view instanceof TextView)) {
                    return false;
                }

                TextView textView = (TextView) view;

                // Converts view coordinates to layout coordinates. For example, a touch at x=80
                // with a total left padding of 50 and scrollX 0 lands at layout x=30.
                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();

                x += textView.getScrollX();
                y += textView.getScrollY();

                Layout layout = textView.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // An empty range from off to off returns the spans that cover that character
                // offset.
                ClickableSpan[] touchedSpans =
                        spannable.getSpans(off, off, ClickableSpan.class);

                if (touchedSpans.length > 0) {
                    // If it's an action up, fire the event on the clickable span
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        for (ClickableSpan span : touchedSpans) {
                            span.onClick(view);
                        }
                    }
                } else {
                    // With no span under the finger, returning false lets the view's own
                    // onTouchEvent handle the touch, as for a checkbox without spans.
                    return touchListener != null &&
                            touchListener.onTouch(textView, motionEvent);
                }

                // Every event over a span is consumed, so touching a span never toggles the box.
                return true;
            }
        });

        listenerReady = true;
    }

}
