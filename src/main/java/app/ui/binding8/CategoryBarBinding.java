/*
 * Inflates the category bar layout directly into a given CategoryBarView. It checks that the
 * content, delimiter and name children exist, then returns a binding that keeps only the root and
 * the content view. The id variable tracks the last id looked up, so a failed check can name it in
 * the exception.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.publishedadsbottomsheet.impl.CategoryBarView;

public final class CategoryBarBinding implements ViewBinding {
    @NonNull
    public final View content;
    @NonNull
    private final ViewGroup rootView;

    private CategoryBarBinding(@NonNull ViewGroup rootView, @NonNull View content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CategoryBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull CategoryBarView parent) {
        int id;
        // The two-argument inflate attaches the inflated views to parent. That is why the lookups
        // below search parent itself, and why parent becomes the binding root.
        inflater.inflate(R.layout.published_ads_bottom_sheet_category_bar, parent);
        id = R.id.content;
        View content = ViewBindings.findChildViewById(parent, id);
        if (content != null) {
            id = R.id.delimiter;
            ImageView delimiter = ViewBindings.findChildViewById(parent, id);
            if (delimiter != null) {
                id = R.id.name;
                CactusTextView name = ViewBindings.findChildViewById(parent, id);
                if (name != null) {
                    return new CategoryBarBinding((ViewGroup) parent, content);
                }
            }
        }
        // Reached when any lookup returns null, with id still holding that lookup's id. Because
        // the checks run in the order content, delimiter, name, the first missing view is the one
        // reported; a missing delimiter reports R.id.delimiter.
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }
}
