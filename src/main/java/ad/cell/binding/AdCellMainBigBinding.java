/*
 * Inflates the ad_cell_main_big layout directly into an AdCellMainBigView and keeps typed
 * references to its badge, favorite button, title, photo count, description, ribbon, price and
 * status views. The static inflate method is the only way to get an instance: it attaches the
 * layout to the parent, looks up each required ID in a fixed order and hands the found views to
 * the private constructor. If any required view is absent, inflate throws instead of returning a
 * partly filled binding, and the parent itself is what getRoot returns.
 */
package ad.cell.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.baseview.AdCellMainBigView;
import it.subito.ad.ui.photo.PhotoCountImageView;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusEllipsizeTextView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.favorites.ui.VerticalFavoriteImageButton;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView;
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView;

public final class AdCellMainBigBinding implements ViewBinding {
    /**
     * Holds the parent given to inflate, not a separately inflated view, because the layout's
     * children are added straight into that parent.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final CactusBadgeTextView badgeText;

    @NonNull
    public final VerticalFavoriteImageButton favoriteButton;

    @NonNull
    public final VerticalCactusBadgeTextView sideBadge;

    @NonNull
    public final CactusEllipsizeTextView titleText;

    @NonNull
    public final PhotoCountImageView photoCount;

    @NonNull
    public final CactusTextView descriptionText;

    @NonNull
    public final VerticalCactusRibbonTextView ribbon;

    @NonNull
    public final VerticalCactusBadgeIcon badgeIcon;

    @NonNull
    public final CactusTextView priceText;

    @NonNull
    public final VerticalCactusBadgeTextView statusBadge;

    /**
     * Private, so a binding can only come from inflate after every lookup has returned a view;
     * inflate passes the arguments by position, so their order must match this parameter list.
     */
    private AdCellMainBigBinding(@NonNull ViewGroup rootView, @NonNull CactusBadgeTextView badgeText,
            @NonNull VerticalFavoriteImageButton favoriteButton, @NonNull VerticalCactusBadgeTextView sideBadge,
            @NonNull CactusEllipsizeTextView titleText, @NonNull PhotoCountImageView photoCount,
            @NonNull CactusTextView descriptionText, @NonNull VerticalCactusRibbonTextView ribbon,
            @NonNull VerticalCactusBadgeIcon badgeIcon, @NonNull CactusTextView priceText,
            @NonNull VerticalCactusBadgeTextView statusBadge) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.favoriteButton = favoriteButton;
        this.sideBadge = sideBadge;
        this.titleText = titleText;
        this.photoCount = photoCount;
        this.descriptionText = descriptionText;
        this.ribbon = ribbon;
        this.badgeIcon = badgeIcon;
        this.priceText = priceText;
        this.statusBadge = statusBadge;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdCellMainBigBinding inflate(@NonNull LayoutInflater inflater, @NonNull AdCellMainBigView parent) {
        // The two-argument inflate attaches the new views to parent, so the lookups below search
        // parent's children; inflating again into the same parent adds another copy of them.
        inflater.inflate(R.layout.ad_cell_main_big, parent);
        int id;
        // Any failed lookup breaks out of this labeled block and skips the return, so control
        // reaches the throw with id still set to the ID that failed. Lookups run top to bottom, so
        // the first absent view is the one reported: if badgeText and favoriteButton are found but
        // sideBadge is not, id equals R.id.sideBadge when the block exits.
        missingId: {
            id = R.id.badgeText;
            CactusBadgeTextView badgeText = ViewBindings.findChildViewById(parent, id);
            if (badgeText == null) {
                break missingId;
            }

            id = R.id.favoriteButton;
            VerticalFavoriteImageButton favoriteButton = ViewBindings.findChildViewById(parent, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.sideBadge;
            VerticalCactusBadgeTextView sideBadge = ViewBindings.findChildViewById(parent, id);
            if (sideBadge == null) {
                break missingId;
            }

            id = R.id.titleText;
            CactusEllipsizeTextView titleText = ViewBindings.findChildViewById(parent, id);
            if (titleText == null) {
                break missingId;
            }

            // The Flow helper is not kept as a field, but this check still makes it required:
            // without it inflate throws.
            id = R.id.firstRow;
            Flow firstRow = ViewBindings.findChildViewById(parent, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.photoCount;
            PhotoCountImageView photoCount = ViewBindings.findChildViewById(parent, id);
            if (photoCount == null) {
                break missingId;
            }

            id = R.id.secondRow;
            Flow secondRow = ViewBindings.findChildViewById(parent, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            CactusTextView descriptionText = ViewBindings.findChildViewById(parent, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.ribbon;
            VerticalCactusRibbonTextView ribbon = ViewBindings.findChildViewById(parent, id);
            if (ribbon == null) {
                break missingId;
            }

            id = R.id.badgeIcon;
            VerticalCactusBadgeIcon badgeIcon = ViewBindings.findChildViewById(parent, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.priceText;
            CactusTextView priceText = ViewBindings.findChildViewById(parent, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.statusBadge;
            VerticalCactusBadgeTextView statusBadge = ViewBindings.findChildViewById(parent, id);
            if (statusBadge == null) {
                break missingId;
            }

            // The barrier is also checked for presence without being stored.
            id = R.id.thirdRowBarrier;
            Barrier thirdRowBarrier = ViewBindings.findChildViewById(parent, id);
            if (thirdRowBarrier == null) {
                break missingId;
            }

            return new AdCellMainBigBinding(parent, badgeText, favoriteButton, sideBadge, titleText, photoCount,
                    descriptionText, ribbon, badgeIcon, priceText, statusBadge);
        }
        // Reached only through a break; the resource name makes the message name the missing view
        // instead of showing a bare number.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
