/*
 * Inflates the ad_cell_seller layout into an AdCellSellerView and keeps typed references to its
 * contact button, name text and professional-type badge. The static inflate method attaches the
 * layout, looks up the three IDs in order and throws on the first one that is missing, so a
 * constructed binding always holds all three views.
 */
package ad.cell.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.AdCellSellerView;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.vertical.api.view.widget.VerticalCactusButton;
import it.subito.vertical.api.view.widget.VerticalCactusTextView;

public final class AdCellSellerBinding implements ViewBinding {
    /**
     * The parent itself, since the layout's views are added into it; getRoot returns it.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final VerticalCactusButton adCellSellerContactImageButton;

    @NonNull
    public final VerticalCactusTextView adCellSellerNameTextView;

    @NonNull
    public final CactusBadgeTextView adCellSellerProTypeBadgeTextView;

    private AdCellSellerBinding(@NonNull ViewGroup rootView,
            @NonNull VerticalCactusButton adCellSellerContactImageButton,
            @NonNull VerticalCactusTextView adCellSellerNameTextView,
            @NonNull CactusBadgeTextView adCellSellerProTypeBadgeTextView) {
        this.rootView = rootView;
        this.adCellSellerContactImageButton = adCellSellerContactImageButton;
        this.adCellSellerNameTextView = adCellSellerNameTextView;
        this.adCellSellerProTypeBadgeTextView = adCellSellerProTypeBadgeTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdCellSellerBinding inflate(@NonNull LayoutInflater inflater, @NonNull AdCellSellerView parent) {
        // Attaches the layout to parent so the lookups below find its views there.
        inflater.inflate(R.layout.ad_cell_seller, parent);
        int id;
        // A null lookup breaks out of this block, which skips the return and leaves id set to the
        // missing ID for the throw below.
        missingId: {
            // The contact button field is read from ID sellerButton and the name field from ID
            // sellerText.
            id = R.id.sellerButton;
            VerticalCactusButton adCellSellerContactImageButton = ViewBindings.findChildViewById(parent, id);
            if (adCellSellerContactImageButton == null) {
                break missingId;
            }

            id = R.id.sellerText;
            VerticalCactusTextView adCellSellerNameTextView = ViewBindings.findChildViewById(parent, id);
            if (adCellSellerNameTextView == null) {
                break missingId;
            }

            // The adCellSellerProTypeBadgeTextView field comes from the view with ID sellerBadge.
            id = R.id.sellerBadge;
            CactusBadgeTextView adCellSellerProTypeBadgeTextView = ViewBindings.findChildViewById(parent, id);
            if (adCellSellerProTypeBadgeTextView == null) {
                break missingId;
            }

            return new AdCellSellerBinding(parent, adCellSellerContactImageButton, adCellSellerNameTextView,
                    adCellSellerProTypeBadgeTextView);
        }
        // Only reached by a break; the resource name identifies the missing view in the message.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
