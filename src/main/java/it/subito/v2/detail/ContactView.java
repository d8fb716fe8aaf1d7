/*
 * A compound view for one contact entry: a label, a value text and a floating action button,
 * inflated from layout_contact_view into itself. The value can start hidden behind a show-number
 * prompt that reveals it on touch. Both the reveal and a button click are reported through
 * ContactListener with the stored value. setContact sets the hide flag before the value, so a
 * hidden value is stored but not written to the text view.
 */
package it.subito.v2.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;

import it.subito.R;
import it.subito.android.IdGenerator;

public class ContactView extends RelativeLayout {

    private boolean hideValue;
    /**
     * Captured from the freshly inflated value view, before any hide styling, so a reveal can
     * restore it.
     */
    private int originalTextColor;
    /**
     * Kept even while the prompt is shown, so the button click and the reveal report the real
     * value.
     */
    private String value;

    private TextView labelView;
    private TextView valueView;

    private ContactListener listener;

    private FloatingActionButton fab;

    public ContactView(Context context) {
        super(context);
        initViews();
    }

    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_contact_view, this, true);
        valueView = (TextView) findViewById(R.id.value);
        labelView = (TextView) findViewById(R.id.label);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        // The listener is read at click time, so one set after inflation still gets clicks; with
        // none set the click does nothing.
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFabClicked(ContactView.this, value);
                }
            }
        });
        originalTextColor = valueView.getCurrentTextColor();
    }

    public static void setIcon(ContactView contactView, Drawable icon) {
        contactView.fab.setImageDrawable(icon);
    }

    /**
     * setHideValue runs first so that setValue sees the new flag and, when hiding, only stores the
     * value while the prompt stays visible.
     */
    public static void setContact(ContactView contactView, boolean hideValue, String label,
            String value) {
        contactView.setHideValue(hideValue);
        contactView.setValue(value);
        contactView.setLabel(label);
    }

    public void setValue(String value) {
        this.value = value;
        if (!hideValue) {
            valueView.setText(value);
        }
    }

    /**
     * Passing false only updates the flag; it does not remove a prompt, colour, underline or touch
     * listener set by an earlier true.
     */
    public void setHideValue(boolean hideValue) {
        this.hideValue = hideValue;
        if (this.hideValue) {
            valueView.setText(getContext().getString(R.string.action_show_number));
            valueView.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.patagonia));
            IdGenerator.underline(valueView);
            // Any touch event, not just a tap, reveals the value and calls the listener, and later
            // touches do so again; returning false lets the event continue to other handlers.
            valueView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    valueView.setTextColor(originalTextColor);
                    valueView.setText(value);
                    IdGenerator.removeUnderline(valueView);

                    if (listener != null) {
                        listener.onValueRevealed(ContactView.this, value);
                    }
                    return false;
                }
            });
        }
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    public interface ContactListener {
        void onValueRevealed(ContactView view, String value);
        void onFabClicked(ContactView view, String value);
    }
}
