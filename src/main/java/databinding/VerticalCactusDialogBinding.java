/*
 * Holds the dialog's six views and is built only through inflate, which inflates the layout with
 * no parent and then finds each view under the new root. The private constructor stores those
 * references, so a returned binding always has all of them. The caller gets the detached root from
 * getRoot and attaches it itself, then works on the public fields: the close icon, the title, the
 * content, and the two buttons inside their container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusSpanTextView;
import it.subito.common.ui.widget.CactusTextView;

/**
 * Views of the vertical dialog (layout vertical_cactus_dialog): the close icon, title, content and the two
 * buttons in their container, which VerticalCactusDialogFragment fills and stacks.
 */
public final class VerticalCactusDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final CactusTextView titleTextView;

    @NonNull
    public final CactusSpanTextView contentTextView;

    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final CactusButton positiveButton;

    @NonNull
    public final CactusButton negativeButton;

    private VerticalCactusDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
                                        @NonNull CactusTextView titleTextView,
                                        @NonNull CactusSpanTextView contentTextView,
                                        @NonNull LinearLayout buttonsContainer,
                                        @NonNull CactusButton positiveButton,
                                        @NonNull CactusButton negativeButton) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.titleTextView = titleTextView;
        this.contentTextView = contentTextView;
        this.buttonsContainer = buttonsContainer;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerticalCactusDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached to anything, and its own layout parameters
        // are not resolved against a container; whoever shows the dialog must add getRoot().
        View root = inflater.inflate(R.layout.vertical_cactus_dialog, null, false);
        ImageView closeIcon = ViewBindings.findChildViewById(root, R.id.closeIcon);
        CactusTextView titleTextView = ViewBindings.findChildViewById(root, R.id.titleTextView);
        CactusSpanTextView contentTextView = ViewBindings.findChildViewById(root, R.id.contentTextView);
        LinearLayout buttonsContainer = ViewBindings.findChildViewById(root, R.id.buttonsContainer);
        CactusButton positiveButton = ViewBindings.findChildViewById(root, R.id.positiveButton);
        CactusButton negativeButton = ViewBindings.findChildViewById(root, R.id.negativeButton);
        // All six lookups run before this check, so a missing view is reported only here, with one
        // message that does not name the absent ID.
        if (closeIcon == null || titleTextView == null || contentTextView == null || buttonsContainer == null
                || positiveButton == null || negativeButton == null) {
            throw new NullPointerException("Missing required view in vertical_cactus_dialog");
        }
        // The root is cast to LinearLayout, so the layout's top element must be one; the container
        // and buttons are passed as found, not re-parented.
        return new VerticalCactusDialogBinding((LinearLayout) root, closeIcon, titleTextView, contentTextView,
                buttonsContainer, positiveButton, negativeButton);
    }
}
