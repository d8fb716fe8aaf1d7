/*
 * Inflates the pick-a-buyer layout detached and binds its FrameLayout root with the close button.
 * inflate throws if the button is not among the root's children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/**
 * Views of the pick-a-buyer dialog (layout pick_a_buyer_dialog): the close button over the container that
 * PickABuyerDialogFragmentImpl fills with the trust SDK's buyer list.
 */
public final class PickABuyerDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView closeButton;

    private PickABuyerDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickABuyerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent may be null and the caller adds the root itself.
        View root = inflater.inflate(R.layout.pick_a_buyer_dialog, parent, false);
        ImageView closeButton = ViewBindings.findChildViewById(root, R.id.closeButton);
        if (closeButton == null) {
            // The message names the layout rather than the id, so building it reads no Resources.
            throw new NullPointerException("Missing required view in pick_a_buyer_dialog");
        }
        // The root cast throws ClassCastException if the layout's top element is not a
        // FrameLayout.
        return new PickABuyerDialogBinding((FrameLayout) root, closeButton);
    }
}
