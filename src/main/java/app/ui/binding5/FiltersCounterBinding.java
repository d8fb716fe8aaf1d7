/*
 * View binding for a layout inflated straight into a FiltersCounter, which then serves as the
 * binding's root. inflate looks up three required children and stores two of them, failing with an
 * exception that names the first one it cannot find.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.selvora.impl.FiltersCounter;

public final class FiltersCounterBinding implements ViewBinding {

    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView counterText;

    private FiltersCounterBinding(
            @NonNull ViewGroup viewGroup, @NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = viewGroup;
        this.frame = frameLayout;
        this.counterText = textView;
    }

    @NonNull
    public static FiltersCounterBinding inflate(
            @NonNull LayoutInflater layoutInflater, @NonNull FiltersCounter filtersCounter) {
        // The two-argument inflate attaches the layout's views to filtersCounter, which is why the
        // lookups below search its children.
        layoutInflater.inflate(R.layout.filters_counter, filtersCounter);
        // i holds the ID currently being looked up, so the exception below names the first missing
        // view; for example, if frame is found but counter_text is not, the message names
        // counter_text.
        int i = R.id.frame;
        FrameLayout frameLayout = ViewBindings.findChildViewById(filtersCounter, R.id.frame);
        if (frameLayout != null) {
            i = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(filtersCounter, R.id.counter_text);
            if (counterText != null) {
                i = R.id.remove_button;
                CactusTextView removeButton = ViewBindings.findChildViewById(filtersCounter, R.id.remove_button);
                // remove_button must be present for binding to succeed, yet it is only checked and
                // never kept in a field.
                if (removeButton != null) {
                    return new FiltersCounterBinding(filtersCounter, frameLayout, counterText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(filtersCounter.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
