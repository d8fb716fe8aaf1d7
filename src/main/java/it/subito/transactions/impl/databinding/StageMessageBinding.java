/*
 * Wraps the stage message layout as a view binding. bind finds the title text and the retry button
 * under a LinearLayout root once and keeps all three as fields, and getRoot hands back that same
 * root, kept here as emptyLayout.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import it.subito.transactions.impl.R;

/**
 * The stage message (layout stage_message) that the transactions lists include for their errors: its
 * root, the message and the retry button.
 */
public final class StageMessageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView textStageMessageTitle;

    @NonNull
    public final Button stageMessageButton;

    private StageMessageBinding(@NonNull LinearLayout emptyLayout, @NonNull TextView textStageMessageTitle,
            @NonNull Button stageMessageButton) {
        this.emptyLayout = emptyLayout;
        this.textStageMessageTitle = textStageMessageTitle;
        this.stageMessageButton = stageMessageButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return emptyLayout;
    }

    @NonNull
    public static StageMessageBinding bind(@NonNull View rootView) {
        // The view passed in must be the LinearLayout root itself, since it is cast directly. The
        // two children are then found under it by their ids through BindingViews.require.
        return new StageMessageBinding((LinearLayout) rootView,
                (TextView) BindingViews.require(rootView, R.id.textStageMessageTitle),
                (Button) BindingViews.require(rootView, R.id.stageMessageButton));
    }
}
