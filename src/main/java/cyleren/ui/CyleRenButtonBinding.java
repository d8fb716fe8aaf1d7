package cyleren.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.fenlato.ui.CyleRenButton;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

/**
 * Binds a layout that is inflated directly into a CyleRenButton, so that button is the
 * root.
 */
public final class CyleRenButtonBinding implements ViewBinding {

    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final VerticalCactusButton button;

    @NonNull
    public final ProgressBar loadingProgressBar;

    private CyleRenButtonBinding(@NonNull ViewGroup viewGroup, @NonNull VerticalCactusButton button, @NonNull ProgressBar bar) {
        this.rootView = viewGroup;
        this.button = button;
        this.loadingProgressBar = bar;
    }

    @NonNull
    public static CyleRenButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull CyleRenButton button) {
        // Attaches the layout's children to the button itself, so no separate root view is
        // created.
        inflater.inflate(R.layout.favorite_seller_button, button);
        // Both child views are required. Whichever is missing first raises NullPointerException
        // naming its resource id, and button is checked before loading_progress_bar.
        VerticalCactusButton sellerButton = (VerticalCactusButton) ViewBindings.findChildViewById(button, R.id.button);
        if (sellerButton != null) {
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(button, R.id.loading_progress_bar);
            if (progressBar != null) {
                return new CyleRenButtonBinding(button, sellerButton, progressBar);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(button.getResources().getResourceName(R.id.loading_progress_bar)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(button.getResources().getResourceName(R.id.button)));
    }

    /**
     * Returns the CyleRenButton passed to inflate.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
