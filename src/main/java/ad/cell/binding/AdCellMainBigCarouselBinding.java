/*
 * Inflates the ad_cell_main_big_carousel layout into an AdCellMainBigCarouselView and exposes
 * typed references to its badges, favorite button, text rows, photo carousel with its label and
 * page indicator, and onboarding animation, text and view. The static inflate method attaches the
 * layout to the parent, then looks up every required ID in a fixed order and passes the views by
 * position to the private constructor. Several public fields carry names that differ from the
 * layout IDs they are read from. A missing required view makes inflate throw, so an instance only
 * exists when every field holds a view.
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

public final class AdCellMainBigCarouselBinding implements ViewBinding {
    /**
     * The parent passed to inflate; the layout is added into it, so it is also the root that
     * getRoot returns.
     */
    @NonNull
    private final ViewGroup rootView;

    /**
     * Field names do not follow the layout IDs; the mapping is by constructor position. For
     * example, adAvailabilityBadge comes from badgeText, adCellLocationDateTextView from
     * titleText, adCellPriceTextView from descriptionText and adCellTitleTextView from priceText.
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
    public final RoundedLabelView adCellPhotoCarouselLabel;

    @NonNull
    public final VerticalPhotoCarouselView adCellPhotoCarouselView;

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
     * The onboarding fields come from the views with IDs animationView, footerText and separator;
     * onboardingView is typed as a plain View, so any view class under the separator ID passes the
     * lookup.
     */
    @NonNull
    public final LottieAnimationView onboardingAnimationView;

    @NonNull
    public final CactusTextView onboardingTextView;

    @NonNull
    public final View onboardingView;

    @NonNull
    public final PageIndicatorView photoIndicator;

    /**
     * Private, so only inflate builds a binding after all lookups succeed. Many parameters share a
     * type, such as the two CactusTextView pairs, so swapping two of them in the call would still
     * compile while binding the wrong views.
     */
    private AdCellMainBigCarouselBinding(@NonNull ViewGroup rootView, @NonNull CactusBadgeTextView adAvailabilityBadge,
            @NonNull VerticalFavoriteImageButton adCellFavoriteImageButton,
            @NonNull VerticalCactusBadgeTextView adCellGalleryBadgeTextView, @NonNull CactusEllipsizeTextView adCellLocationDateTextView,
            @NonNull RoundedLabelView adCellPhotoCarouselLabel, @NonNull VerticalPhotoCarouselView adCellPhotoCarouselView,
            @NonNull CactusTextView adCellPriceTextView, @NonNull VerticalCactusRibbonTextView adCellPromoRibbonTextView,
            @NonNull VerticalCactusBadgeIcon adCellShipmentAvailabilityBadge, @NonNull CactusTextView adCellTitleTextView,
            @NonNull VerticalCactusBadgeTextView adCellUrgentBadgeTextView, @NonNull LottieAnimationView onboardingAnimationView,
            @NonNull CactusTextView onboardingTextView, @NonNull View onboardingView,
            @NonNull PageIndicatorView photoIndicator) {
        this.rootView = rootView;
        this.adAvailabilityBadge = adAvailabilityBadge;
        this.adCellFavoriteImageButton = adCellFavoriteImageButton;
        this.adCellGalleryBadgeTextView = adCellGalleryBadgeTextView;
        this.adCellLocationDateTextView = adCellLocationDateTextView;
        this.adCellPhotoCarouselLabel = adCellPhotoCarouselLabel;
        this.adCellPhotoCarouselView = adCellPhotoCarouselView;
        this.adCellPriceTextView = adCellPriceTextView;
        this.adCellPromoRibbonTextView = adCellPromoRibbonTextView;
        this.adCellShipmentAvailabilityBadge = adCellShipmentAvailabilityBadge;
        this.adCellTitleTextView = adCellTitleTextView;
        this.adCellUrgentBadgeTextView = adCellUrgentBadgeTextView;
        this.onboardingAnimationView = onboardingAnimationView;
        this.onboardingTextView = onboardingTextView;
        this.onboardingView = onboardingView;
        this.photoIndicator = photoIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdCellMainBigCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull AdCellMainBigCarouselView parent) {
        // Attaches the layout's views to parent, which makes them findable under it below; a
        // second call on the same parent adds a second set.
        inflater.inflate(R.layout.ad_cell_main_big_carousel, parent);
        int id;
        // Each failed lookup breaks out of this labeled block, so the return is skipped and id
        // still names the view that was not found. Checks run in the written order: if everything
        // up to photoCarousel is found but secondRow is missing, the error reports secondRow even
        // if later views are missing too.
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

            // Not stored in the binding, yet still required: inflate throws if this Flow is
            // absent.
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

            // Also checked only for presence and not kept.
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

            // Arguments follow the lookup order with the Flow and Barrier helpers left out, which
            // matches the constructor's parameter order.
            return new AdCellMainBigCarouselBinding(parent, badgeText, favoriteButton, sideBadge, titleText,
                    labelView, photoCarousel, descriptionText, ribbon, badgeIcon, priceText, statusBadge,
                    animationView, footerText, separator, pageIndicator);
        }
        // Only reached through a break; the resource name turns the numeric ID into a readable
        // name for the message.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
