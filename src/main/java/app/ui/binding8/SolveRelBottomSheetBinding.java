/*
 * Binds an already inflated bottom sheet view by finding five required children under rootView in
 * a fixed order. It wraps the ones it keeps, using rootView cast to RelativeLayout as the root.
 * The checks are nested, so each lookup runs only after all earlier ones succeed, and any failure
 * falls through to a single exception.
 */
package app.ui.binding8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class SolveRelBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final CactusTextView title;

    private SolveRelBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeButton, @NonNull RecyclerView list, @NonNull View divider, @NonNull CactusTextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.list = list;
        this.divider = divider;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SolveRelBottomSheetBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so on the first null it names the view that was
        // missing.
        int id;
        id = R.id.close_button;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.emptyState;
            CactusTextView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState != null) {
                id = R.id.list;
                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    id = R.id.progress_bar;
                    View progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = R.id.title;
                        CactusTextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // emptyState is checked for presence but not stored in the binding.
                            // The cast of rootView to RelativeLayout throws ClassCastException if
                            // the root is another view type.
                            return new SolveRelBottomSheetBinding((RelativeLayout) rootView, closeButton, list, progressBar, title);
                        }
                    }
                }
            }
        }
        // Example: if close_button and emptyState are found but list is not, id holds R.id.list,
        // and getResourceName turns it into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
