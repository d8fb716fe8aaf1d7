package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ComposeBinding composeContent;

    private ListBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView, @NonNull ComposeBinding composeContent) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.composeContent = composeContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves the id of the missing view in id.
        int id;
        missingId: {
            // Children are checked in order; the first missing one stops the bind and its id is
            // reported.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131362766);
            if (recyclerView == null) {
                id = 2131362766;
                break missingId;
            }

            View composeContent = ViewBindings.findChildViewById(rootView, 2131363038);
            if (composeContent == null) {
                id = 2131363038;
                break missingId;
            }

            // ComposeBinding.bind casts this child, so it has to be a ComposeView or binding fails
            // with ClassCastException.
            ComposeBinding composeBinding = ComposeBinding.bind(composeContent);
            // The root is cast only after all children are found, so a missing child is reported
            // before a wrong root type.
            return new ListBinding((ConstraintLayout) rootView, recyclerView, composeBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
