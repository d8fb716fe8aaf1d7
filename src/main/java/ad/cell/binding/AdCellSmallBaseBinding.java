package ad.cell.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.baseview.small.AdCardSmallBaseView;
import it.subito.ad.ui.photo.PhotoCountImageView;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusEllipsizeTextView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.favorites.ui.VerticalFavoriteImageButton;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView;
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView;

/**
 * Typed handles to the children of an AdCardSmallBaseView after inflate. Fields are non-null
 * because the constructor is reached only when all lookups succeed.
 */
public final class AdCellSmallBaseBinding implements ViewBinding {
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

    private AdCellSmallBaseBinding(@NonNull ViewGroup rootView, @NonNull CactusBadgeTextView badgeText,
            @NonNull VerticalFavoriteImageButton favoriteButton, @NonNull VerticalCactusBadgeTextView sideBadge,
            @NonNull CactusEllipsizeTextView titleText, @NonNull PhotoCountImageView photoCount,
            @NonNull CactusTextView descriptionText, @NonNull VerticalCactusRibbonTextView ribbon,
            @NonNull VerticalCactusBadgeIcon badgeIcon, @NonNull CactusTextView priceText,
            @NonNull VerticalCactusBadgeTextView statusBadge) {
        // The root is the caller's parent view. This binding neither creates it nor detaches it.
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

    /**
     * Inflates the small cell layout into parent and binds each required child by ID. It throws on
     * the first absent one.
     */
    @NonNull
    public static AdCellSmallBaseBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull AdCardSmallBaseView parent) {
        // Passing parent as root attaches the inflated views to it. That makes parent the lookup
        // scope and the value of getRoot.
        inflater.inflate(R.layout.ad_cell_small_base, parent);
        // Holds the ID being looked up, so a break leaves it pointing at the missing view.
        int id;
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

            // firstRow, secondRow and thirdRowBarrier are required by these checks but not exposed
            // as fields.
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

            id = R.id.thirdRowBarrier;
            Barrier thirdRowBarrier = ViewBindings.findChildViewById(parent, id);
            if (thirdRowBarrier == null) {
                break missingId;
            }

            return new AdCellSmallBaseBinding(parent, badgeText, favoriteButton, sideBadge, titleText, photoCount,
                    descriptionText, ribbon, badgeIcon, priceText, statusBadge);
        }
        // Turns the numeric ID into a "package:type/entry" name, such as one ending in
        // "id/photoCount", for the message.
        String missingId = parent.getResources().getResourceName(id);
        // Earlier lookups are discarded, but the views inflated into parent remain attached.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
