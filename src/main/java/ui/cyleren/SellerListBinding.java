/*
 * Binds an already inflated seller list view: bind checks required children in a fixed order,
 * wraps the nested content view in its own ScrollContentBinding and returns a holder exposing the
 * group, the list and that nested binding. Any missing child makes bind fail with a
 * NullPointerException naming it.
 */
package ui.cyleren;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

import ui.binding3.ScrollContentBinding;

public final class SellerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ScrollContentBinding content;

    private SellerListBinding(@NonNull ConstraintLayout rootView, @NonNull Group group, @NonNull RecyclerView list, @NonNull ScrollContentBinding content) {
        this.rootView = rootView;
        this.group = group;
        this.list = list;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            // image, subtitle and title are only checked for presence; the holder does not keep
            // them, yet their absence still fails the bind.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.subtitle;
            CactusTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            CactusTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // content is bound through ScrollContentBinding.bind, and this holder is built only
            // after that succeeds; any exception from it propagates out of this bind.
            ScrollContentBinding binding_content = ScrollContentBinding.bind(content);

            return new SellerListBinding((ConstraintLayout) rootView, group, list, binding_content);
        }
        // id still holds the failed lookup, so getResourceName turns it into a readable name in
        // the usual package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
