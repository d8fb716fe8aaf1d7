/*
 * A compound button that draws a star drawable over its normal content. The star is centered
 * horizontally, placed vertically by the button's gravity, and given the button's drawable state,
 * such as checked. setChecked is blocked while the saved instance state is restored, so the
 * restore cannot change the checked state through it.
 */
package it.subito.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.CompoundButton;

import it.subito.R;
import it.subito.android.AnimationLoader;

public class StarButton extends CompoundButton {

    Drawable starDrawable;
    Animation pressAnimation;

    /**
     * True only while onRestoreInstanceState runs, and read by setChecked.
     */
    private boolean restoringState;
    public StarButton(Context context) {
        super(context);
        loadResources();
    }

    public StarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources();

    }

    public StarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadResources();
    }

    @Override
    public void setChecked(boolean b) {
        // Checked changes are ignored while the saved instance state is being restored
        if(!restoringState)
            super.setChecked(b);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (starDrawable != null) {
            // Copying the view's state lets a stateful drawable switch along with checked and
            // pressed.
            starDrawable.setState(getDrawableState());

            // Adjust the gravity if present
            int vgravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int yOffset = 0;
            int starHeight = starDrawable.getIntrinsicHeight();

            // Top gravity, or no vertical gravity, keeps yOffset at 0. For a view 100 high and a
            // star 40 high, center gives 30 and bottom gives 60.
            switch (vgravity) {
                case Gravity.CENTER_VERTICAL:
                    yOffset = (getHeight() - starHeight) / 2;
                    break;
                case Gravity.BOTTOM:
                    yOffset = getHeight() - starHeight;
                    break;
            }

            int starWidth = starDrawable.getIntrinsicWidth();
            // For example, a width of 120 and a star width of 40 give bounds from 40 to 80.
            int left = (getWidth() - starWidth) / 2;
            int right = left + starWidth;
            int bottom = yOffset + starHeight;
            starDrawable.setBounds(left, yOffset, right, bottom);

            starDrawable.draw(canvas);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        restoringState = true;

        try {
            super.onRestoreInstanceState(state);
        }
        finally {
            // finally resets the flag even if the restore throws. Without it, setChecked would
            // stay disabled from then on.
            restoringState = false;
        }
    }

    private void loadResources() {
        starDrawable = getResources().getDrawable(
                R.drawable.button_starred_background);

        pressAnimation = AnimationLoader.loadAnimation(getContext(),
                R.anim.button_star_pressed);
    }
}
