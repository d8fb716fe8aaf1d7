/*
 * Holds the views of the vertical bottom sheet's content and is built only through inflate, which
 * inflates the layout, attaches it to the given container and then looks up the text and the two
 * buttons by ID. The private constructor just stores what inflate found, so every instance has all
 * four views non-null. Callers read the public fields to fill and place the views, and getRoot
 * returns the inflated layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.common.ui.widget.CactusSpanTextView;
import it.subito.common.ui.widget.CactusButton;

/**
 * Views of the vertical bottom sheet's content (layout vertical_cactus_bottom_sheet): the text and
 * the two buttons that VerticalCactusBottomSheet fills and places.
 */
public final class VerticalCactusBottomSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CactusSpanTextView content;

    @NonNull
    public final CactusButton positiveButton;

    @NonNull
    public final CactusButton negativeButton;

    private VerticalCactusBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull CactusSpanTextView content,
                                             @NonNull CactusButton positiveButton,
                                             @NonNull CactusButton negativeButton) {
        this.rootView = rootView;
        this.content = content;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the content and adds it to the sheet's container.
     */
    @NonNull
    public static VerticalCactusBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed so the layout's root parameters are resolved against it, but with
        // attachToRoot false; the next line adds the root itself, so the container always gains
        // the content.
        View root = inflater.inflate(R.layout.vertical_cactus_bottom_sheet, parent, false);
        parent.addView(root);
        CactusSpanTextView content = ViewBindings.findChildViewById(root, R.id.vertical_bottom_sheet_content);
        CactusButton positiveButton = ViewBindings.findChildViewById(root, R.id.vertical_bottom_sheet_positive_button);
        CactusButton negativeButton = ViewBindings.findChildViewById(root, R.id.vertical_bottom_sheet_negative_button);
        // Any one missing ID fails the whole binding, and the message does not say which view was
        // absent.
        if (content == null || positiveButton == null || negativeButton == null) {
            throw new NullPointerException("Missing required view in vertical_cactus_bottom_sheet");
        }
        // The cast requires the layout's root element to be a ConstraintLayout; another root type
        // throws ClassCastException here.
        return new VerticalCactusBottomSheetBinding((ConstraintLayout) root, content, positiveButton, negativeButton);
    }
}
