/*
 * Inflates a card layout whose root is a ConstraintLayout without attaching it, and exposes the
 * carousel card child. inflate needs both a button and the card under the new view, but stores
 * only the card. The caller must add the root to a parent itself. getRoot and getRootLayout return
 * the same object, the second typed as ConstraintLayout.
 */
package app.ui.bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselAdCardSmallBaseView;

public final class PromoteCarouselCardBinding implements ViewBinding {

    @NonNull
    public final PromoteCarouselAdCardSmallBaseView carouselCard;

    @NonNull
    private final ConstraintLayout rootView;

    private PromoteCarouselCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PromoteCarouselAdCardSmallBaseView promoteCarouselAdCardSmallBaseView) {
        this.rootView = constraintLayout;
        this.carouselCard = promoteCarouselAdCardSmallBaseView;
    }

    @NonNull
    public static PromoteCarouselCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToRoot is false, so the parent, which may be null, only affects layout parameters,
        // and the returned view is the layout's own root.
        View view = layoutInflater.inflate(2131558842, viewGroup, false);
        int i10 = 2131361882;
        // The button is looked up only to confirm it exists; if it is missing, i10 still holds its
        // ID and the throw names it.
        if (((CactusButton) ViewBindings.findChildViewById(view, 2131361882)) != null) {
            i10 = 2131361902;
            PromoteCarouselAdCardSmallBaseView promoteCarouselAdCardSmallBaseView = (PromoteCarouselAdCardSmallBaseView) ViewBindings.findChildViewById(view, 2131361902);
            if (promoteCarouselAdCardSmallBaseView != null) {
                // The root is cast to ConstraintLayout here; a root of another type fails with
                // ClassCastException.
                return new PromoteCarouselCardBinding((ConstraintLayout) view, promoteCarouselAdCardSmallBaseView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
