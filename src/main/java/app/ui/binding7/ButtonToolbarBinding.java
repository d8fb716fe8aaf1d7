/*
 * View binding for a layout rooted in a LinearLayout. inflate builds the layout with no parent,
 * looks up six required children in a fixed order and throws as soon as one is missing. Only the
 * button and the toolbar are kept as fields; the image view, the two text views and the
 * notification view are checked for presence but not stored. getRoot and getRootView return the
 * same LinearLayout.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ButtonToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public final CactusButton button;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from inflate, after every required child has been found.
     */
    private ButtonToolbarBinding(@NonNull LinearLayout linearLayout, @NonNull CactusButton cactusButton, @NonNull Toolbar toolbar) {
        this.rootView = linearLayout;
        this.button = cactusButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ButtonToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // missingId always holds the id about to be looked up, so a failed lookup leaves the id of
        // the view that was not found.
        int missingId = 2131362423;
        // Inflated with a null root and attachToRoot false, so the caller must add the root to a
        // hierarchy and no parent layout params are applied.
        View inflate = layoutInflater.inflate(2131558459, null, false);
        CactusButton cactusButton = (CactusButton) ViewBindings.findChildViewById(inflate, 2131362423);

        if (cactusButton != null) {
            missingId = 2131363694;

            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131363694);
            if (imageView != null) {
                missingId = 2131363698;

                CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(inflate, 2131363698);
                if (cactusTextView != null) {
                    missingId = 2131363699;

                    CactusNotificationView cactusNotificationView = (CactusNotificationView) ViewBindings.findChildViewById(inflate, 2131363699);
                    if (cactusNotificationView != null) {
                        missingId = 2131364496;

                        CactusTextView cactusTextView2 = (CactusTextView) ViewBindings.findChildViewById(inflate, 2131364496);
                        if (cactusTextView2 != null) {
                            missingId = 2131364536;

                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131364536);
                            if (toolbar != null) {

                                // The root is cast to LinearLayout only after all six lookups
                                // succeed; a different root type throws ClassCastException here.
                                return new ButtonToolbarBinding((LinearLayout) inflate, cactusButton, toolbar);
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null; getResourceName turns the pending missingId into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
