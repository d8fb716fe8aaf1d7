/*
 * Base screen that switches one content area between three pages (loading, retry and the real
 * content), held as children of a ViewAnimator at indexes 0, 1 and 2. Subclasses call
 * inflateLayout to fill the content page from a ViewStub, then call the show methods to move
 * between pages, each optionally animated. The animations declared on the animator are captured
 * once in onCreate, so they can be removed for instant switches and put back later. The displayed
 * page and layout id are written to the saved state.
 */
package it.subito.activities;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewAnimator;

import it.subito.R;
import it.subito.android.ActivityNavigator;

public class StatefulActivity extends AppCompatActivity {

    private ViewAnimator contentAnimator;

    private Animation inAnimation;
    private Animation outAnimation;

    /**
     * -1 means no content layout has been inflated yet; showContent does nothing until
     * inflateLayout sets it.
     */
    private int currentLayoutId = -1;

    private static final int LOADING = 0;
    private static final int FAILED = 1;
    private static final int SHOW_CONTENT = 2;

    /**
     * Starts at 0, the LOADING index and the animator's default child, so a first showLoading call
     * switches nothing.
     */
    private int displayedState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.merge_base_layout);

        contentAnimator = (ViewAnimator) findViewById(R.id.content_root_container);

        inAnimation = contentAnimator.getInAnimation();
        outAnimation = contentAnimator.getOutAnimation();

        ActivityNavigator.bind(this);
    }

    protected void showContentInstant() {
        showContent(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putInt("animator_state", displayedState);
        outState.putInt("current_layout_id", currentLayoutId);

        super.onSaveInstanceState(outState);
    }


    protected void inflateLayout(@LayoutRes int layoutRes) {
        currentLayoutId = layoutRes;

        ViewStub contentStub = (ViewStub) findViewById(R.id.viewstub);
        contentStub.setLayoutResource(layoutRes);
        // A ViewStub can be inflated only once and then leaves the hierarchy, so this must be
        // called a single time per activity instance.
        contentStub.inflate();
    }

    protected void showContent(boolean animated) {
        if (currentLayoutId != -1) {
            showPage(SHOW_CONTENT, animated);
        }
    }

    protected void showLoading(boolean animated) {
        TextView loadingView = (TextView) findViewById(R.id.loading_message);
        loadingView.setText(R.string.ai_form_loading_waiting_text);

        showPage(LOADING, animated);
    }

    protected void showRetry(CharSequence retryMessage, boolean animated, View.OnClickListener callback) {
        TextView retryView = (TextView) findViewById(R.id.retry_message_subtitle);
        retryView.setText(retryMessage);

        View retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener(callback);

        showPage(FAILED, animated);
    }

    /**
     * Nothing happens when the page is already shown, so repeated calls do not replay animations;
     * setting null animations makes the switch instant.
     */
    private void showPage(int childId, boolean animated) {
        if (displayedState != childId) {
            if (!animated) {
                contentAnimator.setInAnimation(null);
                contentAnimator.setOutAnimation(null);

            } else {
                contentAnimator.setInAnimation(inAnimation);
                contentAnimator.setOutAnimation(outAnimation);
            }

            contentAnimator.setDisplayedChild(childId);
            displayedState = childId;
        }
    }
}
