/*
 * Binds the reply screen's sent stage from a view found by ActivityAdReplyBinding.bind. It looks
 * up three children by id in a fixed order, throws on the first one missing, and casts each by its
 * position.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

/**
 * Views of the reply screen's sent stage (layout ad_reply_stage): the image, the title and the close button.
 */
public final class AdReplyStageBinding implements ViewBinding {

    /**
     * The stage layout's root is expected to be a LinearLayout; bind casts it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView stageMessageImage;

    @NonNull
    public final CactusTextView stageMessageTitle;

    @NonNull
    public final CactusButton dismissButton;

    /**
     * Kept private, so bind is the only way to build this binding.
     */
    private AdReplyStageBinding(@NonNull LinearLayout rootView, @NonNull ImageView stageMessageImage,
                                @NonNull CactusTextView stageMessageTitle, @NonNull CactusButton dismissButton) {
        this.rootView = rootView;
        this.stageMessageImage = stageMessageImage;
        this.stageMessageTitle = stageMessageTitle;
        this.dismissButton = dismissButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdReplyStageBinding bind(@NonNull View rootView) {
        // This order is what the casts in the last line assume: index 0 is the image, 1 the title,
        // 2 the dismiss button.
        int[] ids = {R.id.stageMessageImage, R.id.stageMessageTitle, R.id.dismissButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id and names it in full through getResourceName.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A view of another type under one of these ids throws ClassCastException here, after all
        // three have been found.
        return new AdReplyStageBinding((LinearLayout) rootView, (ImageView) views[0], (CactusTextView) views[1],
                (CactusButton) views[2]);
    }
}
