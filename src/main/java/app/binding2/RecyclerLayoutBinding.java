/*
 * Binds an already inflated view by finding a required title TextView and a RecyclerView under it.
 * It wraps them with the root in a typed holder and throws when either child is missing.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleView;

    private RecyclerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.listView = listView;
    }

    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        // id is reused and holds whichever lookup ran last. So the single throw below names the
        // title view when that is missing, or the list view when the title was found but the list
        // was not.
        int id = R.id.title_view;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                // Reached only when both children exist, and the root must be a ConstraintLayout
                // or the cast throws ClassCastException.
                return new RecyclerLayoutBinding((ConstraintLayout) rootView, titleView, listView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
