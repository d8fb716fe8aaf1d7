/*
 * A CompoundButton that keeps its own 0/1 flag in checkedFlag and picks its button drawable from
 * that flag. init runs from every constructor: it sets the flag to 0, calls setupView, and
 * registers through super a checked-change listener. On each change that listener flips the flag
 * through writeCheckedFlag and calls refresh, which reruns setupView to reapply padding, the
 * drawable for the new flag and LinearLayout margins. The public wrappers setViewId, getViewId,
 * setClickHandler and setLabelText reach the CompoundButton implementations. The overridden
 * platform setters drop their arguments, and isChecked, getId and getText return fixed values
 * (false, 0 and "*").
 */
package com.solretix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class ToggleCheckBox extends CompoundButton {
    /**
     * Class-wide counters shared by every instance. The anonymous listener in init declares its
     * own pair of counters with the same names, and those shadow these.
     */
    private static int stateLow = 0;
    private static int stateHigh = 1;
    /**
     * Normally 0 or 1. setupView treats any value other than 1 the same as 0, so the drawable only
     * changes when the flag is exactly 1.
     */
    private int checkedFlag;

    public ToggleCheckBox(Context context) {
        super(context);
        init();
    }

    public ToggleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToggleCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the flag that the listener keeps, which is separate from isChecked. isChecked is
     * overridden to always return false.
     */
    public final int getCheckedFlag() {
        int i = stateHigh;
        int i2 = this.checkedFlag;
        stateLow = ((i & 0x3d) + (i | 0x3d)) % 128;
        return i2;
    }

    /**
     * Writes the real view id through super.setId, because the setId override drops its argument.
     * Read it back with getViewId, not getId.
     */
    public final void setViewId(int id) {
        int i = stateLow;
        int i1 = (i ^ 0x47 | i & 0x47) << 1;
        int i2 = -(~i & 0x47 | i & ~0x47);
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        stateHigh = i3 % 128;
        int i4 = i3 % 2;
        super.setId(id);
        if (i4 == 0) {
            throw null;
        }
        int i5 = stateHigh;
        int i6 = i5 & 0x1b;
        int i7 = (i5 ^ 0x1b | i6) << 1;
        int i8 = -((i5 | 0x1b) & ~i6);
        stateLow = ((i7 & i8) + (i8 | i7)) % 128;
    }

    /**
     * The callback must be a View.OnClickListener, since it goes straight to
     * super.setOnClickListener. The setOnClickListener override ignores its listener, so this is
     * the only way to attach a click handler.
     */
    public final void setClickHandler(@Nullable SelectionView.OnClickCallback clickListener) {
        int i = stateLow;
        int i1 = ((i | 0x6b) << 1) - (i ^ 0x6b);
        stateHigh = i1 % 128;
        int i2 = i1 % 2;
        super.setOnClickListener(clickListener);
        if (i2 == 0) {
            throw null;
        }
        int i3 = stateHigh;
        int i4 = i3 & 0x3f;
        int i5 = ((i3 | 0x3f) & ~i4) - ~-(-(i4 << 1)) - 1;
        stateLow = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 15 / 0;
        }
    }

    /**
     * Only this path keeps the caller's text. The setText override replaces any text with "", and
     * getText still reports "*".
     */
    public final void setLabelText(String text) {
        int i = stateLow;
        int i1 = (i ^ 0x75) + ((i & 0x75) << 1);
        stateHigh = i1 % 128;
        int i2 = i1 % 2;
        super.setText(text, TextView.BufferType.EDITABLE);
        if (i2 == 0) {
            throw null;
        }
    }

    /**
     * Called by the listener after each flag write, so that setupView reads the updated flag.
     */
    static void refresh(ToggleCheckBox view) {
        int i = stateHigh + 19;
        stateLow = i % 128;
        int i1 = i % 2;
        view.setupView();
        if (i1 != 0) {
            throw null;
        }
        int i2 = stateHigh;
        int i3 = i2 & 0x53;
        int i4 = i3 - ~(i2 ^ 0x53 | i3) - 1;
        stateLow = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 91 / 0;
        }
    }

    /**
     * Stores the value unchecked. The listener only ever passes 0 or 1.
     */
    static void writeCheckedFlag(ToggleCheckBox view, int checkedFlag) {
        int i = stateHigh;
        int i1 = i + 11;
        stateLow = i1 % 128;
        int i2 = i1 % 2;
        view.checkedFlag = checkedFlag;
        if (i2 != 0) {
            throw null;
        }
        int i3 = i & 0x3f;
        stateLow = ((i3) - (~(i ^ 0x3f | i3)) - 1) % 128;
    }

    static int readCheckedFlag(ToggleCheckBox view) {
        int i = stateHigh + 87;
        stateLow = i % 128;
        int i1 = i % 2;
        int flag = view.checkedFlag;
        if (i1 != 0) {
            int i2 = 90 / 0;
        }
        return flag;
    }

    /**
     * The flag is reset before setupView, so the first drawable chosen is the one for flag 0. The
     * listener is registered through super because this class's setOnCheckedChangeListener drops
     * listeners.
     */
    private void init() {
        this.checkedFlag = 0;
        setupView();
        // Flips the flag between 0 and 1 on each change and redraws the button
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            // These are static fields of the anonymous class itself. Updating them leaves
            // ToggleCheckBox's counters unchanged.
            private static int stateHigh = 0;
            private static int stateLow = 1;

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int i = stateHigh;
                int i1 = i & 0x6b;
                int i2 = -(-(i ^ 0x6b | i1));
                int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
                stateLow = i3 % 128;
                int i4 = i3 % 2;
                ToggleCheckBox owner = ToggleCheckBox.this;
                if (i4 == 0) {
                    ToggleCheckBox.readCheckedFlag(owner);
                    throw null;
                }
                if (ToggleCheckBox.readCheckedFlag(owner) != 1) {
                    ToggleCheckBox.writeCheckedFlag(owner, 1);
                    int i5 = stateLow;
                    stateHigh = (((i5 | 0x59) << 1) - (i5 ^ 0x59)) % 128;
                } else {
                    ToggleCheckBox.writeCheckedFlag(owner, 0);
                    int i5 = stateLow;
                    int i6 = i5 & 0x41;
                    int i7 = -(-(i5 ^ 0x41 | i6));
                    stateHigh = ((i6 ^ i7) + ((i7 & i6) << 1)) % 128;
                }
                // Must follow the write, or the drawable would show the old flag.
                ToggleCheckBox.refresh(owner);
                int i8 = stateLow;
                int i9 = i8 & 0x51;
                stateHigh = (((i8 ^ 0x51 | i9) << 1) - ((i8 | 0x51) & ~i9)) % 128;
            }
        };
        int i = stateLow;
        int i1 = i & 0x2f;
        stateHigh = (((i | 0x2f) & ~i1) - (~(i1 << 1)) - 1) % 128;
        super.setOnCheckedChangeListener(listener);
        int i2 = stateLow;
        int i3 = ((i2 ^ 0x21) + ((i2 & 0x21) << 1)) % 128;
        stateHigh = i3;
        int i4 = i3 & 0x21;
        int i5 = (i3 ^ 0x21 | i4) << 1;
        int i6 = -((i3 | 0x21) & ~i4);
        stateLow = ((i5 ^ i6) + ((i5 & i6) << 1)) % 128;
    }

    /**
     * Uses super.getId because the getId override always returns 0.
     */
    public final int getViewId() {
        stateHigh = (stateLow + 119) % 128;
        int id = super.getId();
        int i = stateLow + 75;
        stateHigh = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return id;
    }

    // The public setters below ignore their arguments; the view configures itself through super calls
    @Override
    public final void setId(int id) {
        int i = stateHigh + 23;
        stateLow = i % 128;
        if (i % 2 != 0) {
            int i1 = 18 / 0;
        }
    }

    /**
     * Always returns 0, whatever id was set, so callers that need the real id use getViewId.
     */
    @Override
    public final int getId() {
        int i = stateHigh;
        int i1 = ((i | 6) << 1) - (i ^ 6);
        int i2 = (~i1 + (i1 << 1)) % 128;
        stateLow = i2;
        int i3 = i2 & 0x4b;
        int i4 = -(-(i2 ^ 0x4b | i3));
        stateHigh = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
        return 0;
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        stateLow = (-2 - ~(stateHigh + 24)) % 128;
    }

    @Override
    public final CharSequence getText() {
        int i = stateLow + 63;
        stateHigh = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return "*";
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        int i = stateHigh;
        stateLow = ((i & 0x67) + (i | 0x67)) % 128;
        super.setText("", bufferType);
        int i1 = stateHigh + 81;
        stateLow = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Always reports unchecked. Callers that need the toggle state should read getCheckedFlag.
     */
    @Override
    public final boolean isChecked() {
        int i = stateHigh;
        int i1 = i & 0x75;
        int i2 = (i ^ 0x75 | i1) << 1;
        int i3 = -((i | 0x75) & ~i1);
        int i4 = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
        stateLow = i4;
        stateHigh = ((i4 & 0x67) + (i4 | 0x67)) % 128;
        return false;
    }

    @Override
    public final void setButtonDrawable(int resId) {
        int i = stateHigh;
        stateLow = (((i | 0x6d) << 1) - (i ^ 0x6d)) % 128;
    }

    @Override
    public final void setElevation(float elevation) {
        int i = stateHigh + 53;
        stateLow = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        int i = stateHigh;
        int i1 = i & 0x53;
        int i2 = i1 + (i ^ 0x53 | i1);
        stateLow = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void setOnClickListener(@Nullable View.OnClickListener listener) {
        int i = stateHigh;
        int i1 = i ^ 0x61;
        int i2 = (i & 0x61) << 1;
        stateLow = ((i1 & i2) + (i2 | i1)) % 128;
    }

    /**
     * Called from init and refresh. The drawable follows checkedFlag, while the padding is one of
     * two pixel sets chosen by the parity of the shared counter.
     */
    private void setupView() {
        int i = stateLow;
        int i1 = i & 7;
        int i2 = (i1 + (i ^ 7 | i1)) % 128;
        stateHigh = i2;
        // The button drawable depends on the current flag
        int drawableRes;
        // Any flag value other than 1 selects this first drawable.
        if (this.checkedFlag != 1) {
            int i3 = (i2 ^ 0x37 | i2 & 0x37) << 1;
            int i4 = -(~i2 & 0x37 | i2 & ~0x37);
            stateLow = ((i3 & i4) + (i3 | i4)) % 128;
            drawableRes = 2131231950;
        } else {
            stateHigh = ((i & ~3 | ~i & 3) + ((i & 3) << 1)) % 128;
            drawableRes = 2131231746;
        }
        int i5 = stateHigh;
        int i6 = i5 & 0x3b;
        int i7 = -(-(i5 | 0x3b));
        int i8 = (i6 & i7) + (i7 | i6);
        stateLow = i8 % 128;
        if (i8 % 2 != 0) {
            super.setPadding(104, 5, 66, 4);
        } else {
            super.setPadding(20, 4, 28, 4);
        }
        int i9 = stateLow;
        stateHigh = ((i9 & 0x53) + (i9 | 0x53)) % 128;
        // Goes through super because the setButtonDrawable override discards its argument.
        super.setButtonDrawable(drawableRes);
        int i10 = stateLow;
        int i11 = (i10 ^ 0x73) + ((i10 & 0x73) << 1);
        stateHigh = i11 % 128;
        if (i11 % 2 == 0) {
            throw null;
        }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Each refresh builds new params, which replace
        // any layout params set from outside.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(8, 8, 8, 16);
        setLayoutParams(params);
        int i12 = stateHigh;
        int i13 = i12 + 49;
        stateLow = i13 % 128;
        if (i13 % 2 != 0) {
            throw null;
        }
        stateLow = ((i12 & ~0x31 | ~i12 & 0x31) + ((i12 & 0x31) << 1)) % 128;
    }
}
