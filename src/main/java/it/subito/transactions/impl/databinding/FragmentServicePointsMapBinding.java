/*
 * Holds typed references to the views of an already inflated layout whose root is a FrameLayout:
 * three buttons, a search button, a message and a nested binding for one selected item. bind is
 * the only way to get an instance. It casts the root, resolves each child by id and passes them
 * all to the private constructor, so every public field is set once and never reassigned.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding3.ItemDetailsBinding;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.R;

/** View binding for fragment_service_points_map.xml: the map tab's buttons, message and selected point. */
public final class FragmentServicePointsMapBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, which the ViewBinding contract requires.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button searchInMapCta;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CactusTextView message;

    @NonNull
    public final ItemDetailsBinding selectedServicePoint;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    private FragmentServicePointsMapBinding(@NonNull FrameLayout rootView, @NonNull Button searchInMapCta,
            @NonNull LinearLayout contentLayout, @NonNull CactusTextView message, @NonNull ItemDetailsBinding selectedServicePoint,
            @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton) {
        this.rootView = rootView;
        this.searchInMapCta = searchInMapCta;
        this.contentLayout = contentLayout;
        this.message = message;
        this.selectedServicePoint = selectedServicePoint;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Java evaluates arguments left to right, so a root of the wrong type fails at the cast before
     * any lookup. After that, ids are resolved in the listed order. The view found under
     * selectedServicePoint is not stored itself; it is wrapped by ItemDetailsBinding.bind and kept
     * as a nested binding.
     */
    @NonNull
    public static FragmentServicePointsMapBinding bind(@NonNull View rootView) {
        return new FragmentServicePointsMapBinding((FrameLayout) rootView,
                (Button) BindingViews.require(rootView, R.id.searchInMapCta),
                (LinearLayout) BindingViews.require(rootView, R.id.contentLayout),
                (CactusTextView) BindingViews.require(rootView, R.id.message),
                ItemDetailsBinding.bind(BindingViews.require(rootView, R.id.selectedServicePoint)),
                (Button) BindingViews.require(rootView, R.id.firstButton),
                (Button) BindingViews.require(rootView, R.id.secondButton),
                (Button) BindingViews.require(rootView, R.id.thirdButton));
    }
}
