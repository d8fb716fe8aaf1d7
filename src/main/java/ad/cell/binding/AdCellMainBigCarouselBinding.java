package ad.cell.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import it.subito.ad.ui.baseview.AdCellMainBigCarouselView;
import it.subito.ad.ui.photo.carousel.VerticalPhotoCarouselView;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusEllipsizeTextView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.PageIndicatorView;
import it.subito.common.ui.widget.RoundedLabelView;
import it.subito.favorites.ui.VerticalFavoriteImageButton;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView;
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView;

/**
 * Typed handles to the children of an AdCellMainBigCarouselView once its layout has been inflated
 * into it. Instances come only from inflate, which builds one only after every lookup succeeded,
 * so no field is ever null.
 */
public final class AdCellMainBigCarouselBinding implements ViewBinding {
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
    public final RoundedLabelView labelView;

    @NonNull
    public final VerticalPhotoCarouselView photoCarousel;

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

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final CactusTextView footerText;

    @NonNull
    public final View separator;

    @NonNull
    public final PageIndicatorView pageIndicator;

    private AdCellMainBigCarouselBinding(@NonNull ViewGroup rootView, @NonNull CactusBadgeTextView badgeText,
            @NonNull VerticalFavoriteImageButton favoriteButton,
            @NonNull VerticalCactusBadgeTextView sideBadge, @NonNull CactusEllipsizeTextView titleText,
            @NonNull RoundedLabelView labelView, @NonNull VerticalPhotoCarouselView photoCarousel,
            @NonNull CactusTextView descriptionText, @NonNull VerticalCactusRibbonTextView ribbon,
            @NonNull VerticalCactusBadgeIcon badgeIcon, @NonNull CactusTextView priceText,
            @NonNull VerticalCactusBadgeTextView statusBadge, @NonNull LottieAnimationView animationView,
            @NonNull CactusTextView footerText, @NonNull View separator,
            @NonNull PageIndicatorView pageIndicator) {
        // The root is the parent passed to inflate, not a view made here, and getRoot returns that
        // same parent.
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.favoriteButton = favoriteButton;
        this.sideBadge = sideBadge;
        this.titleText = titleText;
        this.labelView = labelView;
        this.photoCarousel = photoCarousel;
        this.descriptionText = descriptionText;
        this.ribbon = ribbon;
        this.badgeIcon = badgeIcon;
        this.priceText = priceText;
        this.statusBadge = statusBadge;
        this.animationView = animationView;
        this.footerText = footerText;
        this.separator = separator;
        this.pageIndicator = pageIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates the carousel cell layout into parent and binds its children. It throws if any
     * required ID is absent, and there is no partial result.
     */
    @NonNull
    public static AdCellMainBigCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull AdCellMainBigCarouselView parent) {
        // With a non-null root and no attach flag, the inflater adds the layout's views as
        // children of parent. So parent is both the search scope and the root. A second call on
        // the same parent adds a second set of children.
        inflater.inflate(R.layout.ad_cell_main_big_carousel, parent);
        // id always holds the ID of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Lookups run in this fixed order and stop at the first missing view. Only that one is
        // reported even when several are absent.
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

            // firstRow, secondRow and thirdRowBarrier must exist but are not kept. Dropping one
            // from the layout still makes inflate throw.
            id = R.id.firstRow;
            Flow firstRow = ViewBindings.findChildViewById(parent, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.labelView;
            RoundedLabelView labelView = ViewBindings.findChildViewById(parent, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.photoCarousel;
            VerticalPhotoCarouselView photoCarousel = ViewBindings.findChildViewById(parent, id);
            if (photoCarousel == null) {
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

            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(parent, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.footerText;
            CactusTextView footerText = ViewBindings.findChildViewById(parent, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(parent, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.pageIndicator;
            PageIndicatorView pageIndicator = ViewBindings.findChildViewById(parent, id);
            if (pageIndicator == null) {
                break missingId;
            }

            return new AdCellMainBigCarouselBinding(parent, badgeText, favoriteButton, sideBadge, titleText,
                    labelView, photoCarousel, descriptionText, ribbon, badgeIcon, priceText, statusBadge,
                    animationView, footerText, separator, pageIndicator);
        }
        // getResourceName gives a "package:type/entry" string such as one ending in
        // "id/pageIndicator", so the message names the view rather than a raw number.
        String missingId = parent.getResources().getResourceName(id);
        // When this is thrown, the inflated children are already attached to parent and stay
        // there.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
