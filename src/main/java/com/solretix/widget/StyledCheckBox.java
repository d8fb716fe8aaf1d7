/*
 * A CompoundButton that sets up its own look when it is built: each constructor passes its
 * arguments to the platform constructor and then runs setupView, which applies padding, a button
 * drawable and wrap-content LinearLayout margins through super calls. The public methods
 * setButtonRes, setCheckedListener and setLabelText forward to the CompoundButton implementations,
 * because the matching overrides only rewrite the two static int fields. getText is overridden to
 * return "*" rather than the stored label. Both static fields are shared by every instance, and
 * every method rewrites one of them with a value reduced by % 128.
 */
package com.solretix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class StyledCheckBox extends CompoundButton {
    /**
     * These two counters are class-wide, not per view, so building or using any instance changes
     * what every other instance reads from them.
     */
    private static int stateHigh = 0;
    private static int stateLow = 1;

    public StyledCheckBox(Context context) {
        super(context);
        setupView();
    }

    public StyledCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public StyledCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /**
     * Runs once from each constructor. It has to call super.setPadding and setButtonRes, because
     * this class's setPadding and setButtonDrawable overrides leave the view unchanged.
     */
    private void setupView() {
        int i = stateHigh;
        stateLow = (((i | 0x55) << 1) - (i ^ 0x55)) % 128;
        // Raw pixel values are used, so the padding does not scale with screen density.
        super.setPadding(20, 4, 28, 4);
        int i1 = stateLow;
        int i2 = (i1 & 0x37) + (i1 | 0x37);
        stateHigh = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 44 / 0;
        }
        // This resource id reaches super.setButtonDrawable through setButtonRes.
        setButtonRes(2131231886);
        // The margins are in pixels and replace the view's existing layout params.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 8, 8, 16);
        setLayoutParams(params);
        int i4 = stateLow;
        int i5 = i4 & 0x73;
        int i6 = (i4 ^ 0x73 | i5) << 1;
        int i7 = -((i4 | 0x73) & ~i5);
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        int i9 = i8 % 128;
        stateHigh = i9;
        if (i8 % 2 != 0) {
            throw null;
        }
        int i10 = i9 & 0x11;
        int i11 = (i9 | 0x11) & ~i10;
        int i12 = i10 << 1;
        int i13 = ((i11 | i12) << 1) - (i11 ^ i12);
        stateLow = i13 % 128;
        if (i13 % 2 == 0) {
            int i14 = 78 / 0;
        }
    }

    /**
     * This is the only way to change the button drawable, since the setButtonDrawable override
     * below drops its argument.
     */
    public final void setButtonRes(int resId) {
        int i = stateHigh;
        int i1 = i & 0x53;
        int i2 = i ^ 0x53 | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        stateLow = i3 % 128;
        int i4 = i3 % 2;
        super.setButtonDrawable(resId);
        if (i4 == 0) {
            throw null;
        }
    }

    /**
     * This reaches the platform listener slot directly. Passing null there removes any listener
     * already set, while the setOnCheckedChangeListener override ignores its listener.
     */
    public final void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener checkedListener) {
        int i = stateLow;
        int i1 = (i & 0x4d) + (i | 0x4d);
        stateHigh = i1 % 128;
        int i2 = i1 % 2;
        super.setOnCheckedChangeListener(checkedListener);
        if (i2 != 0) {
            throw null;
        }
    }

    /**
     * The label is stored as an EDITABLE buffer through super.setText. It cannot be read back
     * through getText, which is fixed to "*".
     */
    public final void setLabelText(String text) {
        int i = stateHigh;
        int i1 = ((i | 0x55) << 1) - (i ^ 0x55);
        stateLow = i1 % 128;
        int i2 = i1 % 2;
        super.setText(text, TextView.BufferType.EDITABLE);
        if (i2 == 0) {
            int i3 = 64 / 0;
        }
        int i4 = stateLow;
        int i5 = i4 & 0x2d;
        int i6 = i4 | 0x2d;
        int i7 = (i5 & i6) + (i6 | i5);
        stateHigh = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Whatever setLabelText stored, this always returns the one-character string "*".
     */
    @Override
    public final CharSequence getText() {
        int i = stateLow;
        stateHigh = (-2 - ~(((i | 0x62) << 1) - (i ^ 0x62))) % 128;
        return "*";
    }

    // The public setters below ignore their arguments; the view configures itself through super calls
    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        stateHigh = (stateLow + 85) % 128;
    }

    @Override
    public final void setButtonDrawable(int resId) {
        int i = stateHigh;
        int i2 = i & 0x6b;
        stateLow = (((i ^ 0x6b | i2) << 1) - ((i | 0x6b) & ~i2)) % 128;
    }

    @Override
    public final void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        int i = stateLow;
        int i1 = i ^ 0x1d;
        int i2 = (i & 0x1d | i1) << 1;
        int i3 = -i1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        stateHigh = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 68 / 0;
        }
    }

    /**
     * Padding passed in here is dropped, so only the super call in setupView sets the padding.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        int i = stateHigh;
        int i1 = ((i | 0x54) << 1) - (i ^ 0x54) - 1;
        stateLow = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }
}
