/*
 * Shows a heart icon whose image follows a favorite state of off, on or loading. setState applies
 * a state only when it differs from the current one or no image is set yet, and applyState swaps
 * the drawable to match. For loading, a delayed task held in loadingRunnable shows an animated
 * heart after 400 ms, and the task is cancelled when off or on is applied or before a new one is
 * posted. Attaching to a window reapplies the current state.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import it.subito.common.ui.R;

public class FavoriteImageButton extends AppCompatImageButton
{
    private final Drawable heartOnDrawable;
    
    private FavoriteState state;
    private Runnable loadingRunnable;
    
    public final FavoriteState getState() {
        return this.state;
    }
    
    public final void setState(FavoriteState value) {
        // The null-drawable check forces the first call to draw something even when the value
        // equals the initial OFF state.
        if (this.getDrawable() == null || value != this.state) {
            this.state = value;
            this.applyState(value);
        }
    }
    
    public final void setHeartOnColor(int color) {
        final Drawable heartOnDrawable = this.heartOnDrawable;
        if (heartOnDrawable != null) {
            heartOnDrawable.setTint(color);
        }
        // Reapplying makes a new tint visible when the state is ON; while LOADING it cancels and
        // reposts the delayed task, restarting the 400 ms wait.
        this.applyState(this.state);
    }
    
    private final void applyState(final FavoriteState state) {
        switch (state) {
            case OFF: {
                this.removeLoadingRunnableCallbacks();
                this.setImageResource(R.drawable.ic_heart_off);
                break;
            }
            case ON: {
                this.removeLoadingRunnableCallbacks();
                this.setImageDrawable(this.heartOnDrawable);
                break;
            }
            case LOADING: {
                // show the loading animation only if loading lasts longer than the delay
                final Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        final AnimatedVectorDrawableCompat animatedDrawable = AnimatedVectorDrawableCompat.create(FavoriteImageButton.this.getContext(), R.drawable.ic_heart_loading_animated);
                        FavoriteImageButton.this.setImageDrawable(animatedDrawable);
                        if (animatedDrawable != null) {
                            animatedDrawable.start();
                        }
                        // Clearing the reference after running makes a later cancel a no-op
                        // instead of removing an already finished task.
                        FavoriteImageButton.this.loadingRunnable = null;
                    }
                };
                this.removeLoadingRunnableCallbacks();
                this.loadingRunnable = runnable;
                this.postDelayed(runnable, 400L);
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.applyState(this.state);
    }
    
    private final void removeLoadingRunnableCallbacks() {
        final Runnable loadingRunnable = this.loadingRunnable;
        if (loadingRunnable != null) {
            this.removeCallbacks(loadingRunnable);
            this.loadingRunnable = null;
        }
    }
    
    public FavoriteImageButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_heart_on);
        // mutate gives this view its own drawable state, so tinting it does not change other
        // drawables loaded from the same resource.
        this.heartOnDrawable = ((drawable != null) ? drawable.mutate() : null);
        this.state = FavoriteState.OFF;
    }

    public FavoriteImageButton(final Context context) {
        this(context, null, 0);
    }

    public FavoriteImageButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
