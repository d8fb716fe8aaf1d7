/*
 * Shows a floating button with the number of ads selected for comparison, and hides the button
 * while the selection is empty. init inflates the layout, wires the cancel and button click
 * handlers, then binds the injected presenter, bucketAdapter and scheduler. Attaching to a window
 * subscribes to presenter.selectionStream(); detaching or calling hide() drops that subscription.
 * The nested Behavior makes a CoordinatorLayout move the button away from siblings that claim a
 * bottom inset edge.
 */
package it.subito.compare.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;

import io.reactivex.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import binding.ViewBindersKt;
import java.util.Set;

import javax.inject.Inject;

/**
 * The FAB showing how many ads are selected for comparison.
 */
public class CompareAdsFab extends FrameLayout implements CoordinatorLayout.AttachedBehavior {

    /**
     * Filled by the binding call at the end of init, so no handler may run before init completes.
     */
    @Inject
    public CompareAdsPresenter presenter;

    @Inject
    public BucketAdapter bucketAdapter;

    /**
     * onSelectionChanged changes views, which Android allows only on the main thread, so this
     * scheduler must deliver there.
     */
    @Inject
    public Scheduler scheduler;

    /**
     * clear() is used instead of dispose(), which keeps the container usable so a later attach can
     * subscribe again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private TextView countText;
    private View cancelButton;
    private OnClickListener clickListener;
    /**
     * Set only by hide() and never reset, so once true, no attach will subscribe again and the
     * button stays gone.
     */
    private boolean hidden = false;
    /**
     * Holds the target of the last scale and fade animation, so repeated animateIn or animateOut
     * calls do not restart it; init sets it true because the view starts fully visible.
     */
    private boolean shown;

    public CompareAdsFab(Context context) {
        super(context);
        init(context);
    }

    public CompareAdsFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompareAdsFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CompareAdsFab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The background and inflation must come before the findViewById lookups, and binding comes
     * last.
     */
    public void init(Context context) {
        shown = true;

        setupBackground(context);
        LayoutInflater.from(context).inflate(R.layout.merge_compare_ads_fab, this);

        countText = findViewById(R.id.text);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        // super is called because this class's own setOnClickListener only stores a caller's
        // listener; onFabClick stays the real handler and forwards to that listener.
        super.setOnClickListener(this::onFabClick);

        injectDependencies();
    }

    private void injectDependencies() {
        ViewBindersKt.bind(this);
    }

    private void setupBackground(Context context) {
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.compare_fab_background));
    }

    /**
     * Runs only when this view is inflated from XML. A view built in code gets countText and
     * cancelButton from init().
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        countText = findViewById(R.id.text);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this::onCancelClick);

        super.setOnClickListener(this::onFabClick);
    }

    private void onCancelClick(View view) {
        // If the stream then emits the emptied set, onSelectionChanged hides the button.
        presenter.clearSelection();
    }

    private void onFabClick(View view) {
        // The bucket opens first, then the optional external listener gets the same clicked view.
        bucketAdapter.open(getContext());

        if (clickListener != null) clickListener.onClick(view);
    }

    /**
     * Clearing the subscription before setting GONE stops a later emission from making the button
     * visible again.
     */
    public void hide() {
        hidden = true;
        clearDisposables();
        setVisibility(GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only stores the listener; onFabClick calls it after opening the bucket.
        this.clickListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribeToSelection();
    }

    private void subscribeToSelection() {
        if (hidden) return;

        disposables.add(presenter.selectionStream()
                .observeOn(scheduler)
                .subscribe(this::onSelectionChanged));
    }

    /**
     * For 3 ads the view is made VISIBLE and the plural form for 3 is formatted with 3; an empty
     * set sets GONE. The delayed transition animates either change.
     */
    private void onSelectionChanged(Set<?> ads) throws Exception {
        TransitionManager.beginDelayedTransition(this);

        if (!ads.isEmpty()) {
            setVisibility(VISIBLE);
            countText.setText(
                    getResources().getQuantityString(R.plurals.compare_ads_fab_format,
                            ads.size(), ads.size()));
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, a reattach subscribes again unless hide() was called.
        clearDisposables();
    }

    private void clearDisposables() {
        disposables.clear();
    }

    /**
     * Fades and scales to zero over 200 ms but leaves visibility untouched; animateIn reverses it.
     */
    public void animateOut() {
        if (shown) {
            shown = false;
            animate()
                    .alpha(0)
                    .scaleX(0)
                    .scaleY(0)
                    .setDuration(200)
                    .start();
        }
    }

    public void animateIn() {
        if (!shown) {
            shown = true;
            animate()
                    .alpha(1)
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(200)
                    .start();
        }
    }

    /**
     * Returns a new Behavior on each call, which the CoordinatorLayout uses when the layout params
     * set none.
     */
    @Override public CoordinatorLayout.Behavior getBehavior() {
        return new Behavior();
    }

    public static class Behavior extends CoordinatorLayout.Behavior<CompareAdsFab> {

        public Behavior() {
            super();
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams lp) {
            // dodgeInsetEdges is filled only when unset, so a value given in XML is kept.
            if (lp.dodgeInsetEdges == Gravity.NO_GRAVITY) {
                lp.dodgeInsetEdges = Gravity.BOTTOM;
            }
        }

    }

}
