/*
 * View binding for a list screen whose root is a ConstraintLayout holding a button, frame, list,
 * toolbar, title and an included info group. bind looks up the six children in a fixed order and
 * then binds the info view through InfoGroupBinding. It throws NullPointerException naming the
 * first child that is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final CactusButton button;
    /**
     * Nested binding for the included info view, created in bind.
     */
    @NonNull
    public final InfoGroupBinding info;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CactusTextView title;

    private ListScreenBinding(@NonNull ConstraintLayout root, @NonNull CactusButton button,
                              @NonNull FrameLayout frame, @NonNull RecyclerView list, @NonNull Toolbar toolbar, @NonNull CactusTextView title, @NonNull InfoGroupBinding info) {
        this.root = root;
        this.button = button;
        this.frame = frame;
        this.list = list;
        this.toolbar = toolbar;
        this.title = title;
        this.info = info;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the message reports the first missing view; with button
        // and frame present but list absent, it names list.
        int id = R.id.button;
        CactusButton button = (CactusButton) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame != null) {
                id = R.id.list;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = R.id.title;
                        CactusTextView title = (CactusTextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.info;
                            // The info child is fetched as a plain View because
                            // InfoGroupBinding.bind does its own cast and checks.
                            View info = ViewBindings.findChildViewById(rootView, id);
                            if (info != null) {
                                // This can throw its own NullPointerException naming a missing
                                // child of the info group, which bypasses the message below.
                                InfoGroupBinding infoBinding = InfoGroupBinding.bind(info);
                                // The root is cast only after every lookup succeeds, so a root
                                // that is not a ConstraintLayout fails here with
                                // ClassCastException.
                                return new ListScreenBinding((ConstraintLayout) rootView, button, frame,
                                        list, toolbar, title, infoBinding);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
