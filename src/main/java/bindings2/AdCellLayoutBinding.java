/*
 * Inflates a fixed layout and keeps typed references to its LinearLayout root and three required
 * child views. inflate looks up the info, small card and seller views by resource id, in that
 * order. Each lookup runs only if the previous one succeeded. The first view not found stops the
 * chain and raises NullPointerException naming that view's resource entry. getRoot and
 * getRootLayout return the same object.
 */
package bindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.AdCellSellerView;
import it.subito.ad.ui.baseview.small.MainAdCardSmallBaseView;
import it.subito.ad.ui.info.AdCellInfoView;

public final class AdCellLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AdCellInfoView infoView;

    @NonNull
    public final MainAdCardSmallBaseView smallCardView;

    @NonNull
    public final AdCellSellerView sellerView;

    private AdCellLayoutBinding(
            @NonNull LinearLayout rootLayout, @NonNull AdCellInfoView infoView,
            @NonNull MainAdCardSmallBaseView smallCardView, @NonNull AdCellSellerView sellerView) {
        this.rootLayout = rootLayout;
        this.infoView = infoView;
        this.smallCardView = smallCardView;
        this.sellerView = sellerView;
    }

    @NonNull
    public static AdCellLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // With attachToRoot false, the parent only supplies layout params, so the caller must
        // still add the returned root to a parent itself.
        View view = inflater.inflate(2131558830, root, false);

        // id is reassigned before each lookup, so the exception below names the view that was
        // actually missing.
        int id = 2131361900;
        AdCellInfoView infoView = ViewBindings.findChildViewById(view, 2131361900);
        if (infoView != null) {
            id = 2131361902;
            MainAdCardSmallBaseView smallCardView = ViewBindings.findChildViewById(view, 2131361902);
            if (smallCardView != null) {
                id = 2131361915;
                AdCellSellerView sellerView = ViewBindings.findChildViewById(view, 2131361915);
                if (sellerView != null) {
                    // The layout's root is cast to LinearLayout; a root of any other type throws
                    // ClassCastException here.
                    return new AdCellLayoutBinding((LinearLayout) view, infoView, smallCardView, sellerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
