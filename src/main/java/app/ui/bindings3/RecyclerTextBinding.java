/*
 * Inflates a layout into a caller-supplied ConstraintLayout and keeps typed references to a
 * RecyclerView and a text view found inside it. The binding's root is that supplied layout, so
 * getRoot returns the caller's container rather than any inflated view. If a child is missing,
 * inflate throws a NullPointerException naming the first missing ID, with the list checked before
 * the text.
 */
package app.ui.bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class RecyclerTextBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final CactusTextView textView;

    private RecyclerTextBinding(@NonNull ViewGroup viewGroup, @NonNull RecyclerView recyclerView, @NonNull CactusTextView cactusTextView) {
        this.rootView = viewGroup;
        this.recyclerView = recyclerView;
        this.textView = cactusTextView;
    }

    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ConstraintLayout constraintLayout) {
        // The two-argument form attaches to constraintLayout, so the new children join the
        // caller's container and are looked up there.
        layoutInflater.inflate(2131558571, constraintLayout);
        // i10 starts at the list's ID and moves to the text view's ID only after the list is
        // found, so the message names whichever is missing first.
        int i10 = 2131362669;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(constraintLayout, 2131362669);
        if (recyclerView != null) {
            i10 = 2131364492;
            CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(constraintLayout, 2131364492);
            if (cactusTextView != null) {
                return new RecyclerTextBinding(constraintLayout, recyclerView, cactusTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(constraintLayout.getResources().getResourceName(i10)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
