/*
 * Base activity that swaps among the children of a ViewAnimator. Child 0 shows the default
 * message, child 1 shows a message with an action button, and child 2 shows content inflated from
 * a stub. onCreate must run before any show or hide call, because it looks up the animator and
 * keeps its animations. Content can only be shown after inflateStubLayout has set the layout id.
 * The displayed index and the layout id are written to the saved state.
 */
package it.subito.legacy.activities;

import logging2.AndroidInjection;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;

import it.subito.legacy.R;

public abstract class StatefulActivity extends AppCompatActivity {

    private ViewAnimator viewAnimator;
    private Animation inAnimation;
    private Animation outAnimation;

    private int currentState;
    /**
     * -1 means no content has been inflated yet; showCurrentLayout refuses to switch to content
     * while it holds this value.
     */
    private int currentLayoutId = -1;

    /**
     * Returns early if nextState is already displayed, so a repeated call doesn't replay an
     * animation. An unanimated switch clears the animator's animations; an animated one puts back
     * the pair kept in onCreate.
     */
    private void switchState(int nextState, boolean animated) {
        if (currentState == nextState) {
            return;
        }

        if (!animated) {
            viewAnimator.setInAnimation(null);
            viewAnimator.setOutAnimation(null);
        } else {
            viewAnimator.setInAnimation(inAnimation);
            viewAnimator.setOutAnimation(outAnimation);
        }
        viewAnimator.setDisplayedChild(nextState);
        currentState = nextState;
    }

    protected final void inflateStubLayout() {
        currentLayoutId = R.layout.view_stateful_content;
        ViewStub contentStub = findViewById(R.id.view_stateful_content_stub);
        contentStub.setLayoutResource(currentLayoutId);
        contentStub.inflate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stateful);

        viewAnimator = findViewById(R.id.view_stateful_animator);
        // Kept here because switchState nulls the animator's animations for unanimated switches
        // and needs these to restore them later.
        inAnimation = viewAnimator.getInAnimation();
        outAnimation = viewAnimator.getOutAnimation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("animator_state", currentState);
        outState.putInt("current_layout_id", currentLayoutId);
        super.onSaveInstanceState(outState);
    }

    protected final void showCurrentLayout(boolean animated) {
        // Ignored until inflateStubLayout has run, since child 2 has no content before that.
        if (currentLayoutId != -1) {
            switchState(2, animated);
        }
    }

    protected void hideCurrentLayout() {
        // currentState starts at 0, so calling this before any other switch does nothing.
        switchState(0, false);
    }

    protected final void showMessage(boolean animated) {
        TextView messageView = findViewById(R.id.view_stateful_default_message);
        messageView.setText(R.string.common_ui_loading_failed);
        // If child 0 is already displayed, only the text changes and no animation runs.
        switchState(0, animated);
    }

    protected final void showMessageWithAction(String messageText, View.OnClickListener action) {
        TextView messageView = findViewById(R.id.view_stateful_message);
        messageView.setText(messageText);

        View retryButton = findViewById(R.id.view_stateful_message_action);
        retryButton.setOnClickListener(action);
        switchState(1, true);
    }
}
