/*
 * Fills typed fields with the six required child views of the reply_pro_number layout. Callers use
 * an inflate overload or pass an existing root to bind. Every path ends in bind, which looks up
 * each id in a fixed order, stops at the first view it cannot find, and passes the found views to
 * the private constructor.
 */
package adreplybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

/**
 * Views of the pro seller's number screen (layout reply_pro_number): the border, the share switch, the number
 * field, the loader and the confirm button.
 */
public final class ReplyProNumberBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View topBorder;

    @NonNull
    public final SwitchCompat topSwitch;

    @NonNull
    public final CactusFieldLayout phoneFieldContainer;

    @NonNull
    public final CactusTextField cactusFieldLayoutInput;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final CactusButton confirmButton;

    /**
     * The views array is positional: index 0 is topBorder and index 5 is confirmButton, in the
     * same order as the ids in bind. If either order changes without the other, a cast fails or a
     * field holds the wrong view.
     */
    private ReplyProNumberBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.topBorder = views[0];
        this.topSwitch = (SwitchCompat) views[1];
        this.phoneFieldContainer = (CactusFieldLayout) views[2];
        this.cactusFieldLayoutInput = (CactusTextField) views[3];
        this.loader = (ProgressBar) views[4];
        this.confirmButton = (CactusButton) views[5];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplyProNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplyProNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The layout is always inflated unattached, so bind receives the layout's own root, and
        // attaching is done by hand after that. When attachToParent is true, parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.reply_pro_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplyProNumberBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.topBorder, R.id.topSwitch, R.id.phoneFieldContainer, R.id.cactusFieldLayoutInput, R.id.loader,
            R.id.confirmButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message names only the first missing id, for example the resource name of
                // R.id.loader when that view is absent; the ids after it are never checked.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The cast assumes the root is a LinearLayout; any other root view throws
        // ClassCastException here.
        return new ReplyProNumberBinding((LinearLayout) rootView, views);
    }
}
