package it.subito.transactions.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/** The lookup the transactions lists' bindings share: a view by its id, which the layout must hold. */
public final class BindingViews {

    private BindingViews() {
    }

    @NonNull
    public static View require(@NonNull View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
