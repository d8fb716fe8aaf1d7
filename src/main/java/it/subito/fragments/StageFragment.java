/*
 * Wraps a subclass's layout in a ViewAnimator with three children and switches between them: 0 for
 * progress, 1 for a message, 2 for content. onCreateView inflates the shared wrapper, inflates the
 * subclass layout into the content child, then shows the stage stored by setStage (progress by
 * default). loadContent is called only once both the content is shown and the options menu is
 * inflated, whichever happens second, and again on any later showContent. Every stage change goes
 * through switchStage, which ignores calls while detached and only re-animates when the stage
 * actually changes.
 */
package it.subito.fragments;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import it.subito.R;
import it.subito.android.InflaterProvider;

public abstract class StageFragment extends BaseFragment {

    /**
     * The content child of the animator, which receives the subclass layout.
     */
    ViewGroup contentContainer;
    View progressView;
    /**
     * The message child, which holds the title, subtitle and action button filled by showMessage.
     */
    View emptyView;
    /**
     * @see #setStage(int)
     */
    int stage = 0;
    /**
     * The stage numbers double as child indexes passed to setDisplayedChild.
     */
    private ViewAnimator stageAnimator;
    /**
     * Keeps track of the last stage state set.
     *
     * @see #stage /
     *      {@link #showMessage(int, String, int)} /
     *      {@link #showMessage(String, String, int)}
     */
    private int currentStage = -1;
    /**
     * contentShown and menuCreated together gate loadContent, so it runs only after both the
     * content and the menu are ready.
     */
    private boolean contentShown = false;
    private boolean menuCreated = false;
    /**
     * Used on {@link #inflateContent(ViewGroup)} to inflate the content layout.
     */
    private int contentLayoutRes;

    public StageFragment(int layoutRes) {
        super(layoutRes);
        // The same resource is also handed to the base class, but the root view actually used is
        // the multi-state wrapper built in onCreateView.
        this.contentLayoutRes = layoutRes;
    }

    public int getCurrentStage() {
        return currentStage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = InflaterProvider.obtain(getActivity(), inflater);
        // The root is the shared multi-state wrapper; the subclass layout only appears inside
        // fragment_content.
        rootView = inflater
                .inflate(R.layout.fragment_multi_state_layout, container, false);
        this.stageAnimator = (ViewAnimator) rootView
                .findViewById(R.id.base_fragment_root_container);
        this.contentContainer = (ViewGroup) rootView
                .findViewById(R.id.fragment_content);
        this.progressView = rootView.findViewById(R.id.progress_content);
        this.emptyView = rootView.findViewById(R.id.empty_content);

        inflateContent(container);
        // Runs after inflateContent, so a subclass can call setStage there to choose the first
        // visible stage.
        restoreStage();
        return rootView;
    }

    /**
     * May be overridden by subclasses if more sophisticated mechanism is
     * required
     */
    protected void inflateContent(ViewGroup container) {
        LayoutInflater.from(getActivity()).inflate(contentLayoutRes, this.contentContainer,
                true);
    }

    private void restoreStage() {
        // Only progress (0) and content (2) are restored; a stored message stage (1) leaves the
        // animator as inflated.
        switch (stage) {
            case 0:
                showProgress();
                break;

            case 2:
                showContent();
                break;

            default:
                break;
        }
    }

    /**
     * Set the next stage to be displayed when {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * is called.
     */
    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * Shows the content; triggers {@link #loadContent()} once the options menu
     * has been created.
     */
    public void showContent() {
        switchStage(2, getContentView());
        contentShown = true;
        // If the menu is not created yet, onMenuInflated makes the call later instead.
        if (menuCreated) {
            loadContent();
        }
    }

    @Override
    protected void onMenuInflated() {
        if (contentShown) {
            loadContent();
        }
    }

    @Override
    protected void inflateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.inflateOptionsMenu(menu, inflater);
        // The flag is set after the base class inflates the menu.
        menuCreated = true;
    }

    public void showProgress() {
        switchStage(0, getProgressView());
    }

    public void showMessage(String title) {
        // Shows only a title: no subtitle, no icon and no button.
        showMessage(title, null, 0);
    }

    public void showMessage(@StringRes int titleRes, String subtitle,
                            @DrawableRes int iconRes) {
        showMessage(getString(titleRes), subtitle, iconRes, null, null);
    }

    public void showMessage(@StringRes int titleRes,
                            @StringRes int subtitleRes,
                            @DrawableRes int iconRes) {
        showMessage(getString(titleRes), getString(subtitleRes), iconRes, null, null);
    }

    public void showMessage(String title, String subtitle,
                            @DrawableRes int iconRes) {
        showMessage(title, subtitle, iconRes, null, null);
    }

    public void showMessage(String title, String subtitle,
                            @DrawableRes int iconRes, String buttonTitle, View.OnClickListener listener) {
        switchStage(1, getEmptyView());

        TextView mainMessageView = (TextView) getEmptyView()
                .findViewById(R.id.text_stage_message_title);
        TextView subMessageView = (TextView) getEmptyView()
                .findViewById(R.id.text_stage_message_subtitle);
        Button actionButton = (Button) getEmptyView().findViewById(R.id.stage_message_button);

        mainMessageView.setText(title);
        // An icon id of 0 leaves the title's compound drawables untouched; otherwise the icon is
        // placed above the text.
        if (iconRes != 0) {
            mainMessageView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }

        if (TextUtils.isEmpty(subtitle)) {
            subMessageView.setVisibility(View.GONE);
        } else {
            subMessageView.setVisibility(View.VISIBLE);
            subMessageView.setText(subtitle);
        }

        // The button shows only when a title is given. The listener may be null and is installed
        // as given.
        if (TextUtils.isEmpty(buttonTitle)) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setText(buttonTitle);
            actionButton.setOnClickListener(listener);
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    private void switchStage(int newStage, View view) {
        // Nothing changes while detached, and currentStage keeps its old value.
        if (isDetached()) {
            return;
        }

        // When the stage is unchanged, no animation runs; the view is just made visible again.
        if (newStage == currentStage) {
            view.setVisibility(View.VISIBLE);
        } else {
            // Both animations are asked for before currentStage is updated, so overrides receive
            // the previous stage, which is -1 on the first switch.
            Animation outAnimation = getExitAnimation(currentStage, newStage);
            Animation inAnimation = getEnterAnimation(currentStage, newStage);

            stageAnimator.setInAnimation(inAnimation);
            stageAnimator.setOutAnimation(outAnimation);
            stageAnimator.setDisplayedChild(newStage);
            currentStage = newStage;
        }
    }

    /**
     * Subclasses may override this method for more sophisticated transition
     * type
     */
    protected Animation getEnterAnimation(int oldStage, int newStage) {
        // By default this returns the animator's current in-animation, leaving it unchanged.
        return stageAnimator.getInAnimation();
    }

    /**
     * Subclasses may override this method for more sophisticated transition
     * type
     */
    protected Animation getExitAnimation(int oldStage, int newStage) {
        return stageAnimator.getOutAnimation();
    }

    protected View getContentView() {
        return contentContainer;
    }

    protected View getProgressView() {
        return progressView;
    }

    protected View getEmptyView() {
        return emptyView;
    }

    /**
     * Called once the main content is shown and the options menu has been
     * created.
     */
    protected abstract void loadContent();
}
