/*
 * Inflates a layout into a SellerWidgetViewImpl and binds four children: a button, an icon, and
 * title and subtitle text views. inflate attaches the layout to the widget and looks up each child
 * by ID in a fixed order. It builds the binding only when all four are present; otherwise it
 * throws a NullPointerException naming the first missing resource. The widget itself is the root
 * that getRoot returns.
 */
package app.ui.bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.home.impl.widgets.seller.SellerWidgetViewImpl;

public final class SellerWidgetBinding implements ViewBinding {

    @NonNull
    public final CactusButton button;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final CactusTextView subtitleView;

    @NonNull
    public final CactusTextView titleView;

    /**
     * The first text view argument is stored as titleView and the second as subtitleView, matching
     * the order in which inflate passes them.
     */
    private SellerWidgetBinding(@NonNull ViewGroup viewGroup, @NonNull CactusButton cactusButton, @NonNull AppCompatImageView appCompatImageView, @NonNull CactusTextView cactusTextView, @NonNull CactusTextView cactusTextView2) {
        this.rootView = viewGroup;
        this.button = cactusButton;
        this.iconView = appCompatImageView;
        this.titleView = cactusTextView;
        this.subtitleView = cactusTextView2;
    }

    @NonNull
    public static SellerWidgetBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull SellerWidgetViewImpl sellerWidgetViewImpl) {
        layoutInflater.inflate(2131559131, sellerWidgetViewImpl);
        // i10 follows the lookup order of button, icon, title, subtitle, so a failure at any step
        // reports that step's ID.
        int i10 = 2131361941;
        CactusButton cactusButton = (CactusButton) ViewBindings.findChildViewById(sellerWidgetViewImpl, 2131361941);
        if (cactusButton != null) {
            i10 = 2131362926;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(sellerWidgetViewImpl, 2131362926);
            if (appCompatImageView != null) {
                i10 = 2131364292;
                CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(sellerWidgetViewImpl, 2131364292);
                if (cactusTextView != null) {
                    i10 = 2131364496;
                    CactusTextView cactusTextView2 = (CactusTextView) ViewBindings.findChildViewById(sellerWidgetViewImpl, 2131364496);
                    if (cactusTextView2 != null) {
                        // All lookups succeeded; the widget is passed as root, so the binding
                        // never owns a separate container.
                        return new SellerWidgetBinding(sellerWidgetViewImpl, cactusButton, appCompatImageView, cactusTextView, cactusTextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(sellerWidgetViewImpl.getResources().getResourceName(i10)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
