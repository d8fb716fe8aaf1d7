/*
 * Shows a single-line text field whose content is reported as asterisks. getText and the selection
 * getters build a fresh run of '*' from the real TextView text, while getRawText returns the real
 * text. Text, focus listeners and touch focus are changed through clearText, attachFocusListener
 * and requestTouchFocus, which call TextView directly because the matching overrides do not pass
 * their arguments on. Two static counters, seed and tempState, are shared by all instances and
 * rewritten with modulo-128 arithmetic on each non-constructor call, and their parity steers
 * branches inside several methods.
 */
package com.solretix.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.widget.TextView;

public class MaskedTextView extends TextView {
    /**
     * Static, so every instance reads and writes the same counter; it is set to 1 by the static
     * block and reduced % 128 at each update.
     */
    private static int seed;
    /**
     * Also static and shared. Most methods write it from seed, and seed is then written back from
     * it.
     */
    private static int tempState;

    static {
        seed = 1;
    }

    public MaskedTextView(Context context) {
        super(context);
    }

    public MaskedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this two-argument constructor, the one Android uses when inflating from XML, sets the
     * IME options, visible cursor, single-line mode and gravity. The other two constructors keep
     * the TextView defaults.
     */
    public MaskedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImeOptions(268435456);
        setCursorVisible(true);
        setSingleLine();
        setGravity(17);
    }

    // Builds a run of '*' as long as the real text, or returns null when there is no text.
    private SpannableStringBuilder buildMask() {
        int current = seed;
        // (x & 0x53) + (x | 0x53) equals x + 0x53. With seed at its initial 1, total is 84,
        // tempState becomes 84 and parity is 0, so the second branch is taken.
        int total = (current & 0x53) + (current | 0x53);
        tempState = total % 128;
        int parity = total % 2;
        int index = 0;
        CharSequence s;
        found: {
            if (parity != 0) {
                s = super.getText();
                int trap = 33 / 0;
                if (s != null) {
                    break found;
                }
            } else {
                s = super.getText();
                if (s != null) {
                    break found;
                }
            }
            int value = seed;
            int next = ((value & 0x41) + (value | 0x41)) % 128;
            tempState = next;
            // mixed is next ^ 0x6b, and mixed plus carry is next + 0x6b, so on the no-text path
            // seed becomes next + 0x6b reduced % 128.
            int mixed = next & ~0x6b | ~next & 0x6b;
            int carry = (next & 0x6b) << 1;
            seed = ((mixed ^ carry) + ((mixed & carry) << 1)) % 128;
            return null;
        }
        // Each call with text also makes the cursor visible and the view selectable, so reading
        // the mask changes view state.
        setCursorVisible(true);
        setTextIsSelectable(true);
        SpannableStringBuilder masked = new SpannableStringBuilder();
        tempState = (seed + 69) % 128;
        // One '*' is appended per character of the real text: for "abc" the result is "***", so
        // the mask length always equals the raw text length.
        while (index < s.length()) {
            seed = (tempState + 23) % 128;
            masked.append('*');
            index++;
            int value = seed;
            int common = value & 0x25;
            // -(-x) is x, and common plus combined is (v & 0x25) + (v | 0x25), so tempState
            // becomes seed + 0x25 reduced % 128.
            int combined = -(-(value | 0x25));
            tempState = ((common ^ combined) + ((combined & common) << 1)) % 128;
        }
        tempState = (seed + 27) % 128;
        return masked;
    }

    @Override
    @ViewDebug.ExportedProperty(category = "text")
    public final int getSelectionEnd() {
        int current = seed;
        int mixed = current ^ 0x6b;
        int carry = (current & 0x6b) << 1;
        int total = (mixed & carry) + (carry | mixed);
        tempState = total % 128;
        int parity = total % 2;
        String masked = buildMask().toString();
        if (parity != 0) {
            throw null;
        }
        // The reported end is the mask length, which is the real text length, for example 5 for
        // five characters.
        int selection = masked.length();
        seed = (tempState + 97) % 128;
        return selection;
    }

    @Override
    @ViewDebug.ExportedProperty(category = "text")
    public final int getSelectionStart() {
        int state = tempState;
        int total = ((state ^ 0x2b | state & 0x2b) << 1) - (~state & 0x2b | state & ~0x2b);
        seed = total % 128;
        int parity = total % 2;
        String masked = buildMask().toString();
        if (parity == 0) {
            throw null;
        }
        // This returns the same length as getSelectionEnd, so start and end match and the
        // selection sits at the end of the text.
        int selection = masked.length();
        int current = seed;
        int mixed = current ^ 0x47;
        int doubled = (current & 0x47 | mixed) << 1;
        int negated = -mixed;
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        tempState = next % 128;
        if (next % 2 != 0) {
            int trap = 25 / 0;
        }
        return selection;
    }

    @Override
    public final CharSequence getText() {
        int current = seed;
        tempState = ((current & 1) + (current | 1)) % 128;
        SpannableStringBuilder buildMask = buildMask();
        int state = tempState;
        int total = -2 - ~(((state | 0x4a) << 1) - (state ^ 0x4a));
        seed = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
        return buildMask;
    }

    @Override
    public final void addTextChangedListener(TextWatcher watcher) {
        int i = seed;
        int common = i & 0x69;
        tempState = (common + (i ^ 0x69 | common)) % 128;
    }

    /**
     * Reads the stored text with super.getText, skipping the masking override above.
     */
    public final CharSequence getRawText() {
        int state = tempState;
        seed = (((state | 0x49) << 1) - (state ^ 0x49)) % 128;
        CharSequence rawText = super.getText();
        int value = tempState;
        int mixed = value & ~0x67 | ~value & 0x67;
        int carry = -(-((value & 0x67) << 1));
        int total = (mixed ^ carry) + ((carry & mixed) << 1);
        seed = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
        return rawText;
    }

    public final void requestTouchFocus() {
        tempState = (-2 - ~(seed + 82)) % 128;
        // Goes to super because this class's setFocusableInTouchMode override does not forward its
        // flag.
        super.setFocusableInTouchMode(true);
        int state = tempState;
        int either = state | 0x39;
        int doubled = either << 1;
        int negated = -(~(state & 0x39) & either);
        int total = (doubled & negated) + (negated | doubled);
        seed = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
    }

    public final void attachFocusListener(FocusContainer.OnFocusChangeCallback listener) {
        int current = seed;
        int mixed = current & ~0x4f | ~current & 0x4f;
        int carry = -(-((current & 0x4f) << 1));
        int total = (mixed & carry) + (carry | mixed);
        tempState = total % 128;
        int parity = total % 2;
        // A focus listener takes effect through this call, since the overridden
        // setOnFocusChangeListener below registers nothing. The call compiles only because the
        // callback type is a View.OnFocusChangeListener.
        super.setOnFocusChangeListener(listener);
        if (parity != 0) {
            throw null;
        }
    }

    public final void clearText() {
        int total = tempState + 39;
        seed = total % 128;
        if (total % 2 == 0) {
            // Empties the view through super.setText with an editable buffer, which skips the
            // setText override.
            super.setText("", TextView.BufferType.EDITABLE);
            int trap = 70 / 0;
        } else {
            super.setText("", TextView.BufferType.EDITABLE);
        }
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        int state = tempState;
        int mixed = state & ~0x21 | ~state & 0x21;
        int carry = -(-((state & 0x21) << 1));
        seed = ((mixed & carry) + (carry | mixed)) % 128;
        super.setText("", type);
        int current = seed;
        tempState = ((current ^ 5) + ((current & 5) << 1)) % 128;
    }

    @Override
    public final void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        int current = seed;
        int total = (current ^ 0x5e) + ((current & 0x5e) << 1) - 1;
        tempState = total % 128;
        if (total % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void setFocusableInTouchMode(boolean focusableInTouchMode) {
        seed = (tempState + 75) % 128;
    }
}
