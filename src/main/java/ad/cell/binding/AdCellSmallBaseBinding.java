/*
 * Inflates the ad_cell_small_base layout into an AdCardSmallBaseView and keeps typed references to
 * its badges, favorite button, text views, photo count, ribbon and shipment badge. The static
 * inflate method attaches the layout to the parent, looks up each required ID in a fixed order and
 * passes the found views to the private constructor. Several fields are read from layout IDs with
 * different names, so the lookup code is where the field-to-ID mapping is defined. A missing
 * required view makes inflate throw before any binding exists, so every field of an instance holds
 * a view.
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

import it.subito.ad.ui.baseview.small.AdCardSmallBaseView;
import it.subito.ad.ui.photo.PhotoCountImageView;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusEllipsizeTextView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.favorites.ui.VerticalFavoriteImageButton;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView;
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView;

public final class AdCellSmallBaseBinding implements ViewBinding {
    /**
     * The parent passed to inflate; the layout's children are added to it, so getRoot returns this
     * same view.
     */
    @NonNull
    private final ViewGroup rootView;

    /**
     * Each field is set once, from the view inflate found under a layout ID that often has a
     * different name; the local variable in each lookup shows which field that view becomes.
     */
    @NonNull
    public final CactusBadgeTextView adAvailabilityBadge;

    @NonNull
    public final VerticalFavoriteImageButton adCellFavoriteImageButton;

    @NonNull
    public final VerticalCactusBadgeTextView adCellGalleryBadgeTextView;

    @NonNull
    public final CactusEllipsizeTextView adCellLocationDateTextView;

    @NonNull
    public final PhotoCountImageView adCellPhotoCountImageView;

    @NonNull
    public final CactusTextView adCellPriceTextView;

    @NonNull
    public final VerticalCactusRibbonTextView adCellPromoRibbonTextView;

    @NonNull
    public final VerticalCactusBadgeIcon adCellShipmentAvailabilityBadge;

    @NonNull
    public final CactusTextView adCellTitleTextView;

    @NonNull
    public final VerticalCactusBadgeTextView adCellUrgentBadgeTextView;

    /**
     * Private, so only inflate creates a binding, after all lookups succeed; several arguments
     * share a type, so their order must match the call in inflate.
     */
    private AdCellSmallBaseBinding(@NonNull ViewGroup rootView, @NonNull CactusBadgeTextView adAvailabilityBadge,
            @NonNull VerticalFavoriteImageButton adCellFavoriteImageButton,
            @NonNull VerticalCactusBadgeTextView adCellGalleryBadgeTextView,
            @NonNull CactusEllipsizeTextView adCellLocationDateTextView,
            @NonNull PhotoCountImageView adCellPhotoCountImageView, @NonNull CactusTextView adCellPriceTextView,
            @NonNull VerticalCactusRibbonTextView adCellPromoRibbonTextView,
            @NonNull VerticalCactusBadgeIcon adCellShipmentAvailabilityBadge,
            @NonNull CactusTextView adCellTitleTextView,
            @NonNull VerticalCactusBadgeTextView adCellUrgentBadgeTextView) {
        this.rootView = rootView;
        this.adAvailabilityBadge = adAvailabilityBadge;
        this.adCellFavoriteImageButton = adCellFavoriteImageButton;
        this.adCellGalleryBadgeTextView = adCellGalleryBadgeTextView;
        this.adCellLocationDateTextView = adCellLocationDateTextView;
        this.adCellPhotoCountImageView = adCellPhotoCountImageView;
        this.adCellPriceTextView = adCellPriceTextView;
        this.adCellPromoRibbonTextView = adCellPromoRibbonTextView;
        this.adCellShipmentAvailabilityBadge = adCellShipmentAvailabilityBadge;
        this.adCellTitleTextView = adCellTitleTextView;
        this.adCellUrgentBadgeTextView = adCellUrgentBadgeTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdCellSmallBaseBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull AdCardSmallBaseView parent) {
        // Attaches the layout to parent, so the views are searched for under parent; a second call
        // would add another copy of them.
        inflater.inflate(R.layout.ad_cell_small_base, parent);
        int id;
        // Each lookup that returns null breaks out of this labeled block, skipping the return so
        // the throw below runs with id still set to the failing ID. Because the checks run in
        // order, if badgeText through titleText are found but firstRow is missing, the error names
        // firstRow.
        missingId: {
            id = R.id.badgeText;
            CactusBadgeTextView adAvailabilityBadge = ViewBindings.findChildViewById(parent, id);
            if (adAvailabilityBadge == null) {
                break missingId;
            }

            id = R.id.favoriteButton;
            VerticalFavoriteImageButton adCellFavoriteImageButton = ViewBindings.findChildViewById(parent, id);
            if (adCellFavoriteImageButton == null) {
                break missingId;
            }

            id = R.id.sideBadge;
            VerticalCactusBadgeTextView adCellGalleryBadgeTextView = ViewBindings.findChildViewById(parent, id);
            if (adCellGalleryBadgeTextView == null) {
                break missingId;
            }

            // The view with ID titleText is held as adCellLocationDateTextView.
            id = R.id.titleText;
            CactusEllipsizeTextView adCellLocationDateTextView = ViewBindings.findChildViewById(parent, id);
            if (adCellLocationDateTextView == null) {
                break missingId;
            }

            // Not stored as a field, but required: inflate throws if this Flow is absent.
            id = R.id.firstRow;
            Flow firstRow = ViewBindings.findChildViewById(parent, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.photoCount;
            PhotoCountImageView adCellPhotoCountImageView = ViewBindings.findChildViewById(parent, id);
            if (adCellPhotoCountImageView == null) {
                break missingId;
            }

            id = R.id.secondRow;
            Flow secondRow = ViewBindings.findChildViewById(parent, id);
            if (secondRow == null) {
                break missingId;
            }

            // The view with ID descriptionText is held as adCellPriceTextView.
            id = R.id.descriptionText;
            CactusTextView adCellPriceTextView = ViewBindings.findChildViewById(parent, id);
            if (adCellPriceTextView == null) {
                break missingId;
            }

            id = R.id.ribbon;
            VerticalCactusRibbonTextView adCellPromoRibbonTextView = ViewBindings.findChildViewById(parent, id);
            if (adCellPromoRibbonTextView == null) {
                break missingId;
            }

            id = R.id.badgeIcon;
            VerticalCactusBadgeIcon adCellShipmentAvailabilityBadge = ViewBindings.findChildViewById(parent, id);
            if (adCellShipmentAvailabilityBadge == null) {
                break missingId;
            }

            // The view with ID priceText is held as adCellTitleTextView.
            id = R.id.priceText;
            CactusTextView adCellTitleTextView = ViewBindings.findChildViewById(parent, id);
            if (adCellTitleTextView == null) {
                break missingId;
            }

            id = R.id.statusBadge;
            VerticalCactusBadgeTextView adCellUrgentBadgeTextView = ViewBindings.findChildViewById(parent, id);
            if (adCellUrgentBadgeTextView == null) {
                break missingId;
            }

            // Checked only for presence and not kept in the binding.
            id = R.id.thirdRowBarrier;
            Barrier thirdRowBarrier = ViewBindings.findChildViewById(parent, id);
            if (thirdRowBarrier == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, with the two Flow helpers and
            // the barrier left out.
            return new AdCellSmallBaseBinding(parent, adAvailabilityBadge, adCellFavoriteImageButton,
                    adCellGalleryBadgeTextView, adCellLocationDateTextView, adCellPhotoCountImageView,
                    adCellPriceTextView, adCellPromoRibbonTextView, adCellShipmentAvailabilityBadge,
                    adCellTitleTextView, adCellUrgentBadgeTextView);
        }
        // Turns the numeric ID into a "package:type/entry" name, such as one ending in
        // "id/adCellPhotoCountImageView", for the message.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
