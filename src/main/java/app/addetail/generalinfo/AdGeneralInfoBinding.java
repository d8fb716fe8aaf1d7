/*
 * Binds the child views of the ad general-info widget to typed fields. The static inflate method
 * inflates a layout resource straight into the given AdGeneralInfoViewImpl. It then looks up
 * eleven required children by ID in a fixed order. It either returns a binding that keeps ten of
 * them or throws an exception naming the first one it could not find. The binding's root is that
 * same widget, so the children belong to the widget and not to a separate container.
 */
package app.addetail.generalinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewImpl;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.favorites.ui.FavoritesCountView;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView;

public final class AdGeneralInfoBinding implements ViewBinding {

    /**
     * Set from the widget passed to inflate; it is a ViewGroup because the layout was inflated
     * into it.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final CactusBadgeTextView badgeView;

    @NonNull
    public final CactusTextView detailsView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final FavoritesCountView favoritesCountView;

    @NonNull
    public final CactusTextView footerView;

    @NonNull
    public final CactusTextView locationView;

    @NonNull
    public final CactusTextView priceView;

    @NonNull
    public final CactusTextView subtitleView;

    @NonNull
    public final CactusTextView titleView;

    @NonNull
    public final VerticalCactusBadgeTextView verticalBadgeView;

    /**
     * The parameter order differs from the field declaration order, and six parameters share the
     * same text view type. A swapped argument in inflate would still compile and bind the wrong
     * view, so keep that call in the same order as this list.
     */
    private AdGeneralInfoBinding(
            @NonNull ViewGroup rootView,
            @NonNull CactusBadgeTextView badgeView,
            @NonNull CactusTextView titleView,
            @NonNull FavoritesCountView favoritesCountView,
            @NonNull CactusTextView subtitleView,
            @NonNull CactusTextView detailsView,
            @NonNull CactusTextView locationView,
            @NonNull CactusTextView priceView,
            @NonNull VerticalCactusBadgeTextView verticalBadgeView,
            @NonNull View dividerView,
            @NonNull CactusTextView footerView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.favoritesCountView = favoritesCountView;
        this.subtitleView = subtitleView;
        this.detailsView = detailsView;
        this.locationView = locationView;
        this.priceView = priceView;
        this.verticalBadgeView = verticalBadgeView;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }

    /**
     * Returns the widget that was passed to inflate, not a view created by inflation.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdGeneralInfoBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @NonNull AdGeneralInfoViewImpl view) {
        // The two-argument inflate with a non-null parent attaches the inflated views directly to
        // view, so every lookup below searches the widget's own children.
        layoutInflater.inflate(2131558803, view);
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // lookup's ID for the error at the end. It starts at the first ID for the same reason.
        int id = R.id.badge_view;
        CactusBadgeTextView badgeView = ViewBindings.findChildViewById(view, R.id.badge_view);
        // Each nested check guards one lookup in order, and the first null skips every later
        // lookup and falls through to the throw. For example, if badge_view is found but
        // title_view is not, id ends as R.id.title_view.
        if (badgeView != null) {
            id = R.id.title_view;
            CactusTextView titleView = ViewBindings.findChildViewById(view, R.id.title_view);
            if (titleView != null) {
                id = R.id.favorites_count;
                FavoritesCountView favoritesCountView =
                        ViewBindings.findChildViewById(view, R.id.favorites_count);
                if (favoritesCountView != null) {
                    id = R.id.subtitle_view;
                    CactusTextView subtitleView =
                            ViewBindings.findChildViewById(view, R.id.subtitle_view);
                    if (subtitleView != null) {
                        id = R.id.details_view;
                        CactusTextView detailsView =
                                ViewBindings.findChildViewById(view, R.id.details_view);
                        if (detailsView != null) {
                            id = R.id.location_view;
                            CactusTextView locationView =
                                    ViewBindings.findChildViewById(view, R.id.location_view);
                            if (locationView != null) {
                                // the flow helper must be present but is not kept in the binding
                                id = R.id.location_view_flow;
                                Flow locationViewFlow =
                                        ViewBindings.findChildViewById(view, R.id.location_view_flow);
                                if (locationViewFlow != null) {
                                    id = R.id.price_view;
                                    CactusTextView priceView =
                                            ViewBindings.findChildViewById(view, R.id.price_view);
                                    if (priceView != null) {
                                        id = R.id.vertical_badge_view;
                                        VerticalCactusBadgeTextView verticalBadgeView =
                                                ViewBindings.findChildViewById(view, R.id.vertical_badge_view);
                                        if (verticalBadgeView != null) {
                                            id = R.id.info_view_divider;
                                            View dividerView =
                                                    ViewBindings.findChildViewById(view, R.id.info_view_divider);
                                            if (dividerView != null) {
                                                id = R.id.footer_view;
                                                CactusTextView footerView =
                                                        ViewBindings.findChildViewById(view, R.id.footer_view);
                                                if (footerView != null) {
                                                    // Reached only when all eleven lookups succeeded,
                                                    // including the flow helper that is not passed on.
                                                    return new AdGeneralInfoBinding(view, badgeView, titleView,
                                                            favoritesCountView, subtitleView, detailsView,
                                                            locationView, priceView, verticalBadgeView,
                                                            dividerView, footerView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix plus the full resource name of id, so a missing title
        // view is reported by the name of R.id.title_view.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }
}
