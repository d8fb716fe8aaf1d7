/*
 * Binds an already inflated view, rooted at a ConstraintLayout, to its seven required children: an
 * image, a title, a header, a list, a search field, a text view not kept as a field, and a footer.
 * bind checks them in a fixed nested order, stops at the first one missing and throws an exception
 * naming it; only when all seven are found does it build the binding. It does not inflate, so
 * inflation and attaching the view stay with the caller.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ListScreenBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View headerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText searchField;

    @NonNull
    public final View footerView;

    @NonNull
    public final CactusTextView titleView;

    /**
     * Private; bind is the only way in, and it passes views it has already null-checked.
     */
    private ListScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull CactusTextView titleView, @NonNull View headerView, @NonNull RecyclerView recyclerView, @NonNull AppCompatEditText searchField, @NonNull View footerView) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.searchField = searchField;
        this.footerView = footerView;
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View view) {
        // id always holds the ID of the child being sought; for example, if the header is missing,
        // id already holds the header's ID when the nested checks fall through to the throw.
        int id = 2131362075;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362075);
        if (imageView != null) {
            id = 2131362077;
            CactusTextView titleText = (CactusTextView) ViewBindings.findChildViewById(view, 2131362077);
            if (titleText != null) {
                id = 2131362081;
                // Kept as a plain View, so any view type at this ID passes the check.
                View header = ViewBindings.findChildViewById(view, 2131362081);
                if (header != null) {
                    id = 2131362082;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362082);
                    if (recyclerView != null) {
                        id = 2131362083;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362083);
                        if (appCompatEditText != null) {
                            id = 2131362084;
                            // Required in the layout, though not kept as a field.
                            if ((CactusTextView) ViewBindings.findChildViewById(view, 2131362084) != null) {
                                id = 2131362085;
                                View footer = ViewBindings.findChildViewById(view, 2131362085);
                                if (footer != null) {
                                    return new ListScreenBinding((ConstraintLayout) view, imageView, titleText, header, recyclerView, appCompatEditText, footer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here with a NullPointerException carrying the resource name of
        // the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
