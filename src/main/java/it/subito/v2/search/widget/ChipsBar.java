/*
 * Lays out a horizontal bar of two toggle-style text chips followed by an extra button pinned to
 * the right edge, and shrinks the chips when the three do not fit. Each setter stores a value in a
 * field and immediately pushes it into the inflated child view, which it finds through a
 * per-instance id cache. Click listeners read those fields at click time. onMeasure measures all
 * three children, then re-measures the chips so they share the width the extra button leaves, and
 * onLayout places them left to right. State is saved into a Parcelable and restored by replaying
 * the same setters, so rendering always goes through one path.
 */
package it.subito.v2.search.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.subito.R;
import it.subito.common.ui.extensions.ViewMarginUtils;
import it.subito.common.ui.extensions.ViewVisibility;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The children come from widget_chips_bar inflated into this view. Measurement and layout address
 * them by id, so that layout must contain firstChip and secondChip as TextViews and extraChip as a
 * LinearLayout.
 */
public final class ChipsBar extends ViewGroup {

    /**
     * Two-variant chip value. The private constructor means only the nested On and Off classes can
     * extend it, which is what lets onSaveInstanceState reduce a state to an on/off flag plus its
     * text.
     */
    public abstract static class ChipState {
        private ChipState() {
        }

        public abstract String getText();

        /**
         * Selected chip. Equality needs the same variant and null-safe equal text, so On("x")
         * never equals Off("x").
         */
        public static final class ChipStateOn extends ChipState {
            private final String text;

            public ChipStateOn(String text) {
                super();
                this.text = text;
            }

            @Override
            public String getText() {
                return text;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof ChipStateOn) {
                        ChipStateOn otherState = (ChipStateOn) other;
                        if (Intrinsics.areEqual(getText(), otherState.getText())) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                String text = getText();
                // Hashes the text alone, which is consistent with equals. A null text hashes to 0.
                return text != null ? text.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "On(text=" + getText() + ")";
            }
        }

        /**
         * Unselected chip, with the same text-based equality as the selected variant.
         */
        public static final class ChipStateOff extends ChipState {
            private final String text;

            public ChipStateOff(String text) {
                super();
                this.text = text;
            }

            @Override
            public String getText() {
                return text;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof ChipStateOff) {
                        ChipStateOff otherState = (ChipStateOff) other;
                        if (Intrinsics.areEqual(getText(), otherState.getText())) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                String text = getText();
                return text != null ? text.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Off(text=" + getText() + ")";
            }
        }
    }

    /**
     * These fields mirror what the child views show. Each setter writes its field before
     * rendering, and the click listeners and onSaveInstanceState read these fields rather than the
     * views.
     */
    private int extraButtonCount;
    private boolean extraButtonVisible;
    /**
     * Created on the first lookup in findCachedViewById.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * The default chips are Off with empty text. These defaults are not pushed to the views until
     * a setter or restore runs, so the initial look comes from the inflated layout.
     */
    private ChipState firstChipState = new ChipState.ChipStateOff("");
    private ChipState secondChipState = new ChipState.ChipStateOff("");
    private String extraButtonLabel = "";

    public ChipsBar(Context context) {
        this(context, null, 0);
    }

    public ChipsBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChipsBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated children to this view, so they are the
        // children that onMeasure and onLayout handle.
        inflate(context, R.layout.widget_chips_bar, this);
        LayoutTransition layoutTransition = new LayoutTransition();
        // CHANGING animates bounds changes of children that are not being added or removed, such
        // as a chip resizing when its text changes. The duration is the platform's short animation
        // time.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        setLayoutTransition(layoutTransition);
    }

    public final void setFirstChipState(ChipState state) {
        firstChipState = state;
        // renderChipState updates the background, text color, text and visibility together.
        renderChipState(firstChipState, (TextView) findCachedViewById(R.id.firstChip));
    }

    public final ChipState getFirstChipState() {
        return firstChipState;
    }

    public final void setSecondChipState(ChipState state) {
        secondChipState = state;
        renderChipState(secondChipState, (TextView) findCachedViewById(R.id.secondChip));
    }

    public final ChipState getSecondChipState() {
        return secondChipState;
    }

    public final void setExtraButtonLabel(String text) {
        extraButtonLabel = text;
        TextView extraButtonLabelTextView = (TextView) findCachedViewById(R.id.extraButtonLabelTextView);
        // Only the label view changes; the counter and visibility are left as they were.
        extraButtonLabelTextView.setText(extraButtonLabel);
    }

    public final String getExtraButtonLabel() {
        return extraButtonLabel;
    }

    public final void setExtraButtonCount(int count) {
        extraButtonCount = count;
        TextView extraButtonCounterTextView = (TextView) findCachedViewById(R.id.extraButtonCounterTextView);
        // The counter is hidden when the count is zero, but its text is still set, so it shows the
        // right number once a nonzero count makes it visible.
        ViewVisibility.visibleOrGone(extraButtonCounterTextView, extraButtonCount != 0, true);
        extraButtonCounterTextView.setText(String.valueOf(extraButtonCount));
    }

    public final int getExtraButtonCount() {
        return extraButtonCount;
    }

    public final void setExtraButtonVisible(boolean visible) {
        extraButtonVisible = visible;
        LinearLayout extraChip = (LinearLayout) findCachedViewById(R.id.extraChip);
        // Only visibility changes; the label and counter keep their values while the button is
        // gone.
        ViewVisibility.visibleOrGone(extraChip, extraButtonVisible, false);
    }

    public final boolean getExtraButtonVisible() {
        return extraButtonVisible;
    }

    public final void setFirstChipClickListener(final Function1<? super ChipState, Unit> listener) {
        findCachedViewById(R.id.firstChip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read when the click happens, not when the listener is set, so later
                // setFirstChipState calls take effect without re-registering.
                listener.invoke(getFirstChipState());
            }
        });
    }

    public final void setSecondChipClickListener(final Function1<? super ChipState, Unit> listener) {
        findCachedViewById(R.id.secondChip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the first chip, this reads secondChipState at click time.
                listener.invoke(getSecondChipState());
            }
        });
    }

    public final void setExtraButtonClickListener(final Function2<? super String, ? super Integer, Unit> listener) {
        findCachedViewById(R.id.extraChip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the label and count that are current at click time.
                listener.invoke(getExtraButtonLabel(), getExtraButtonCount());
            }
        });
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams are accepted because measurement and layout read every child's
        // margins through ViewMarginUtils.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content with zero margins, which satisfies
        // checkLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML layout attributes, including the margin attributes, are parsed into margin params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The given params are discarded. The result is wrap_content with zero margins, whatever
        // size or margins p carried.
        return generateDefaultLayoutParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are fetched by id rather than by index, so their order in the inflated layout
        // does not affect measurement.
        LinearLayout extraChip = (LinearLayout) findCachedViewById(R.id.extraChip);
        TextView firstChip = (TextView) findCachedViewById(R.id.firstChip);
        TextView secondChip = (TextView) findCachedViewById(R.id.secondChip);

        // The first pass measures each child against the full parent spec. These natural sizes
        // feed the fit check and, when it fails, the shrink decisions below.
        measureChild(extraChip, widthMeasureSpec, heightMeasureSpec);
        measureChild(firstChip, widthMeasureSpec, heightMeasureSpec);
        measureChild(secondChip, widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // onLayout uses horizontalMargins(firstChip) as the left offset of the second chip, so
        // that value acts as a child's full horizontal extent. The sum is the width needed to show
        // all three side by side.
        int children = ViewMarginUtils.horizontalMargins(firstChip)
                + ViewMarginUtils.horizontalMargins(secondChip)
                + ViewMarginUtils.horizontalMargins(extraChip);

        // When the sum fits, the first-pass sizes stay as measured.
        if (children > widthSpecSize) {
            // Not enough room: shrink the chips so that they share the width left by the extra button
            int remainingWidth = widthSpecSize
                    - (extraChip.getVisibility() == GONE ? 0 : ViewMarginUtils.horizontalMargins(extraChip))
                    - ViewMarginUtils.startEndMargins(firstChip)
                    - ViewMarginUtils.startEndMargins(secondChip);

            // Example: a width of 300, an extra button extent of 100 and 8 of start/end margin on
            // each chip give 300 - 100 - 8 - 8 = 184, and a half of 92. With widths 120 and 60
            // only the first is too wide, so it is given 184 - 60 = 124. With widths 120 and 110
            // both get 92.
            int remainingWidthHalf = remainingWidth / 2;

            // When only one chip exceeds half, it takes whatever the narrower chip leaves, so the
            // short chip keeps its natural width.
            if (firstChip.getMeasuredWidth() > remainingWidthHalf
                    && secondChip.getMeasuredWidth() <= remainingWidthHalf) {
                // measureChild treats this spec as the parent's. A wrap_content chip is therefore
                // capped at this width rather than forced to it, while a match_parent chip fills
                // it exactly.
                measureChild(
                        firstChip,
                        View.MeasureSpec.makeMeasureSpec(
                                remainingWidth - secondChip.getMeasuredWidth(),
                                View.MeasureSpec.EXACTLY
                        ),
                        heightMeasureSpec
                );
            } else if (firstChip.getMeasuredWidth() <= remainingWidthHalf
                    && secondChip.getMeasuredWidth() > remainingWidthHalf) {
                measureChild(
                        secondChip,
                        View.MeasureSpec.makeMeasureSpec(
                                remainingWidth - firstChip.getMeasuredWidth(),
                                View.MeasureSpec.EXACTLY
                        ),
                        heightMeasureSpec
                );
            } else {
                // This branch covers both chips exceeding half, and also both already fitting
                // within half. Each is limited to half, and integer division can leave one pixel
                // unused when remainingWidth is odd.
                measureChild(
                        firstChip,
                        View.MeasureSpec.makeMeasureSpec(remainingWidthHalf, View.MeasureSpec.EXACTLY),
                        heightMeasureSpec
                );
                measureChild(
                        secondChip,
                        View.MeasureSpec.makeMeasureSpec(remainingWidthHalf, View.MeasureSpec.EXACTLY),
                        heightMeasureSpec
                );
            }
            // The height is the tallest child including vertical margins. It is computed after the
            // re-measure so that it reflects the chips' final sizes.
            int desiredHeight = Math.max(
                    ViewMarginUtils.verticalMargins(firstChip),
                    Math.max(
                            ViewMarginUtils.verticalMargins(secondChip),
                            ViewMarginUtils.verticalMargins(extraChip)
                    )
            );

            // When the children overflow, the bar reports exactly the offered width whatever the
            // spec mode.
            setMeasuredDimension(widthSpecSize, desiredHeight);
        } else {
            // With EXACTLY the bar fills the given width. Otherwise it reports the summed child
            // extents, which the branch test keeps within widthSpecSize.
            int desiredWidth = widthSpecMode == View.MeasureSpec.EXACTLY ? widthSpecSize : children;
            int desiredHeight = Math.max(
                    ViewMarginUtils.verticalMargins(firstChip),
                    Math.max(
                            ViewMarginUtils.verticalMargins(secondChip),
                            ViewMarginUtils.verticalMargins(extraChip)
                    )
            );

            setMeasuredDimension(desiredWidth, desiredHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Coordinates given to children are relative to this view, so the left, top, right and
        // bottom arguments are not used. Each child sits at its own top margin.
        TextView firstChip = (TextView) findCachedViewById(R.id.firstChip);
        TextView secondChip = (TextView) findCachedViewById(R.id.secondChip);
        LinearLayout extraChip = (LinearLayout) findCachedViewById(R.id.extraChip);

        firstChip.layout(
                ViewMarginUtils.leftMargin(firstChip),
                ViewMarginUtils.topMargin(firstChip),
                firstChip.getMeasuredWidth() + ViewMarginUtils.leftMargin(firstChip),
                firstChip.getMeasuredHeight() + ViewMarginUtils.topMargin(firstChip)
        );
        // The second chip starts right after the first chip's full extent, plus its own left
        // margin.
        secondChip.layout(
                ViewMarginUtils.horizontalMargins(firstChip) + ViewMarginUtils.leftMargin(secondChip),
                ViewMarginUtils.topMargin(secondChip),
                ViewMarginUtils.horizontalMargins(firstChip) + secondChip.getMeasuredWidth()
                        + ViewMarginUtils.leftMargin(secondChip),
                secondChip.getMeasuredHeight() + ViewMarginUtils.topMargin(secondChip)
        );
        // The extra button is aligned to the right edge
        extraChip.layout(
                getMeasuredWidth() - extraChip.getMeasuredWidth() - ViewMarginUtils.rightMargin(extraChip),
                ViewMarginUtils.topMargin(extraChip),
                getMeasuredWidth() - ViewMarginUtils.rightMargin(extraChip),
                extraChip.getMeasuredHeight() + ViewMarginUtils.topMargin(extraChip)
        );
    }

    /**
     * Picks the background drawable and text color by variant, then sets the text. Any value that
     * is neither On nor Off, including null, ends in NoWhenBranchMatchedException.
     */
    private void renderChipState(ChipState state, TextView textView) {
        int bgResId;
        int tColorResId;

        if (state instanceof ChipState.ChipStateOn) {
            bgResId = R.drawable.widget_chip_background_on;
            tColorResId = R.color.white;
        } else if (state instanceof ChipState.ChipStateOff) {
            bgResId = R.drawable.widget_chip_background_off;
            tColorResId = R.color.red_corporate;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        textView.setBackgroundResource(bgResId);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), tColorResId));
        textView.setText(state.getText());
        // Empty text hides the chip with GONE. The variant styling is still applied, so the chip
        // looks right once non-empty text returns.
        ViewVisibility.visibleOrGone(textView, state.getText().length() > 0);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The variant is saved as a boolean and the text separately, and restore rebuilds the
        // matching ChipState from the two.
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(
                superState,
                firstChipState instanceof ChipState.ChipStateOn,
                secondChipState instanceof ChipState.ChipStateOn,
                firstChipState.getText(),
                secondChipState.getText(),
                extraButtonLabel,
                extraButtonCount,
                extraButtonVisible
        );
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable goes straight to the superclass and leaves this view's fields
        // untouched.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        // The superclass must receive its own nested state, not the wrapper.
        super.onRestoreInstanceState(savedState.getSuperState());
        restore(savedState);
    }

    /**
     * Replays the public setters so that restored values are rendered exactly as live updates are.
     * The chips are set first, then the label, count and visibility of the extra button.
     */
    private void restore(SavedState state) {
        setFirstChipState(state.getState_firstChipIsOn()
                ? new ChipState.ChipStateOn(state.getState_firstChipText())
                : new ChipState.ChipStateOff(state.getState_firstChipText()));
        setSecondChipState(state.getState_secondChipIsOn()
                ? new ChipState.ChipStateOn(state.getState_secondChipText())
                : new ChipState.ChipStateOff(state.getState_secondChipText()));
        setExtraButtonLabel(state.getState_extraButtonLabel());
        setExtraButtonCount(state.getState_extraButtonCount());
        setExtraButtonVisible(state.getState_extraButtonVisible());
    }

    /**
     * Looks up a child once and keeps it in viewCache. A null result is stored too, but a stored
     * null looks the same as a miss, so that id is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Carries the superclass state plus every field of the bar through a Parcel. The write order
     * in writeToParcel must match the read order in createFromParcel, because a Parcel is read
     * sequentially.
     */
    private static final class SavedState implements Parcelable {
        /**
         * The framework rebuilds the object from a Parcel through a public static field named
         * CREATOR.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        private final Parcelable superState;
        /**
         * These fields are set only by the constructor and are exposed through the getters below.
         */
        private boolean state_firstChipIsOn;
        private boolean state_secondChipIsOn;
        private String state_firstChipText;
        private String state_secondChipText;
        private String state_extraButtonLabel;
        private int state_extraButtonCount;
        private boolean state_extraButtonVisible;

        public SavedState(
                Parcelable superState,
                boolean state_firstChipIsOn,
                boolean state_secondChipIsOn,
                String state_firstChipText,
                String state_secondChipText,
                String state_extraButtonLabel,
                int state_extraButtonCount,
                boolean state_extraButtonVisible
        ) {
            this.superState = superState;
            this.state_firstChipIsOn = state_firstChipIsOn;
            this.state_secondChipIsOn = state_secondChipIsOn;
            this.state_firstChipText = state_firstChipText;
            this.state_secondChipText = state_secondChipText;
            this.state_extraButtonLabel = state_extraButtonLabel;
            this.state_extraButtonCount = state_extraButtonCount;
            this.state_extraButtonVisible = state_extraButtonVisible;
        }

        public final Parcelable getSuperState() {
            return superState;
        }

        public final boolean getState_firstChipIsOn() {
            return state_firstChipIsOn;
        }

        public final boolean getState_secondChipIsOn() {
            return state_secondChipIsOn;
        }

        public final String getState_firstChipText() {
            return state_firstChipText;
        }

        public final String getState_secondChipText() {
            return state_secondChipText;
        }

        public final String getState_extraButtonLabel() {
            return state_extraButtonLabel;
        }

        public final int getState_extraButtonCount() {
            return state_extraButtonCount;
        }

        public final boolean getState_extraButtonVisible() {
            return state_extraButtonVisible;
        }

        @Override
        public int describeContents() {
            // Reports no special contents such as file descriptors.
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            // Compares every field, with null-safe comparisons for the nested state and the
            // strings.
            if (this != other) {
                if (other instanceof SavedState) {
                    SavedState state = (SavedState) other;
                    if (Intrinsics.areEqual(superState, state.superState)
                            && state_firstChipIsOn == state.state_firstChipIsOn
                            && state_secondChipIsOn == state.state_secondChipIsOn
                            && Intrinsics.areEqual(state_firstChipText, state.state_firstChipText)
                            && Intrinsics.areEqual(state_secondChipText, state.state_secondChipText)
                            && Intrinsics.areEqual(state_extraButtonLabel, state.state_extraButtonLabel)
                            && state_extraButtonCount == state.state_extraButtonCount
                            && state_extraButtonVisible == state.state_extraButtonVisible) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination over the same fields that equals compares.
            // Booleans map to 1 or 0, and nulls map to 0.
            int result = superState != null ? superState.hashCode() : 0;
            result = result * 31 + (state_firstChipIsOn ? 1 : 0);
            result = result * 31 + (state_secondChipIsOn ? 1 : 0);
            result = result * 31 + (state_firstChipText != null ? state_firstChipText.hashCode() : 0);
            result = result * 31 + (state_secondChipText != null ? state_secondChipText.hashCode() : 0);
            result = result * 31 + (state_extraButtonLabel != null ? state_extraButtonLabel.hashCode() : 0);
            result = result * 31 + state_extraButtonCount;
            result = result * 31 + (state_extraButtonVisible ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "SavedState(superState=" + superState + ", state_firstChipIsOn=" + state_firstChipIsOn
                    + ", state_secondChipIsOn=" + state_secondChipIsOn
                    + ", state_firstChipText=" + state_firstChipText
                    + ", state_secondChipText=" + state_secondChipText
                    + ", state_extraButtonLabel=" + state_extraButtonLabel
                    + ", state_extraButtonCount=" + state_extraButtonCount
                    + ", state_extraButtonVisible=" + state_extraButtonVisible + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Booleans are written as ints because they are read back with readInt() != 0.
            parcel.writeParcelable(superState, flags);
            parcel.writeInt(state_firstChipIsOn ? 1 : 0);
            parcel.writeInt(state_secondChipIsOn ? 1 : 0);
            parcel.writeString(state_firstChipText);
            parcel.writeString(state_secondChipText);
            parcel.writeString(state_extraButtonLabel);
            parcel.writeInt(state_extraButtonCount);
            parcel.writeInt(state_extraButtonVisible ? 1 : 0);
        }

        public static final class SavedStateCreator implements Parcelable.Creator<SavedState> {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                // The arguments are read in the same order as writeToParcel wrote them. The class
                // loader of SavedState is passed so that the nested superclass state can be
                // unmarshalled.
                return new SavedState(
                        parcel.readParcelable(SavedState.class.getClassLoader()),
                        parcel.readInt() != 0, // true if nonzero, otherwise false
                        parcel.readInt() != 0, // true if nonzero, otherwise false
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt() != 0 // true if nonzero, otherwise false
                );
            }

            @Override
            public SavedState[] newArray(int size) {
                // Parcelable.Creator requires this method to allocate typed arrays of the state.
                return new SavedState[size];
            }
        }
    }
}
