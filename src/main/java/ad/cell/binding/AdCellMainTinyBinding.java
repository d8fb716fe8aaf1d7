/*
 * Inflates the ad_cell_main_tiny layout into an AdCellMainTinyView and keeps typed references to
 * its top badge, title, photo count, description, ribbon, badge icon and price views. The static
 * inflate method attaches the layout to the parent, checks each required ID in turn and only then
 * calls the private constructor, so an instance never holds a null view. If a lookup fails,
 * inflate throws with the name of the first missing ID.
 */
package ad.cell.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.baseview.AdCellMainTinyView;
import it.subito.ad.ui.photo.PhotoCountImageView;
import it.subito.common.ui.widget.CactusEllipsizeTextView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView;
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView;

public final class AdCellMainTinyBinding implements ViewBinding {
    /**
     * The parent given to inflate, which receives the layout's children and is returned by
     * getRoot.
     */
    @NonNull
    private final ViewGroup rootView;

    /**
     * Read from the view whose layout ID is sideBadge, not one named topBadge.
     */
    @NonNull
    public final VerticalCactusBadgeTextView topBadge;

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

    /**
     * Private, so a binding can only come from inflate once every required view has been found.
     */
    private AdCellMainTinyBinding(@NonNull ViewGroup rootView, @NonNull VerticalCactusBadgeTextView topBadge,
            @NonNull CactusEllipsizeTextView titleText, @NonNull PhotoCountImageView photoCount,
            @NonNull CactusTextView descriptionText, @NonNull VerticalCactusRibbonTextView ribbon,
            @NonNull VerticalCactusBadgeIcon badgeIcon, @NonNull CactusTextView priceText,
            @NonNull VerticalCactusBadgeTextView statusBadge) {
        this.rootView = rootView;
        this.topBadge = topBadge;
        this.titleText = titleText;
        this.photoCount = photoCount;
        this.descriptionText = descriptionText;
        this.ribbon = ribbon;
        this.badgeIcon = badgeIcon;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdCellMainTinyBinding inflate(@NonNull LayoutInflater inflater, @NonNull AdCellMainTinyView parent) {
        // The two-argument inflate adds the layout's views to parent, so the lookups below can
        // find them there.
        inflater.inflate(R.layout.ad_cell_main_tiny, parent);
        int id;
        // A null lookup breaks out of this block, skipping the return; id then holds the ID that
        // failed and the throw below reports it. The order of checks decides which missing view is
        // named when several are absent.
        missingId: {
            id = R.id.sideBadge;
            VerticalCactusBadgeTextView topBadge = ViewBindings.findChildViewById(parent, id);
            if (topBadge == null) {
                break missingId;
            }

            id = R.id.titleText;
            CactusEllipsizeTextView titleText = ViewBindings.findChildViewById(parent, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.photoCount;
            PhotoCountImageView photoCount = ViewBindings.findChildViewById(parent, id);
            if (photoCount == null) {
                break missingId;
            }

            // The Flow helper is not kept, but its absence still makes inflate throw.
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

            return new AdCellMainTinyBinding(parent, topBadge, titleText, photoCount, descriptionText, ribbon,
                    badgeIcon, priceText, statusBadge);
        }
        // Reached only through a break; the resource name makes the error show which view was
        // missing rather than a raw number.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
