/*
 * Binds the bottom bar's views after inflating its layout straight into a parent the caller
 * supplies, so that parent serves as the root and the views are looked up among its children.
 * inflate must be the entry point: it inflates first and only then builds the binding. The
 * constructor fetches all seven views through required and fails fast with the resource name of
 * the first absent id. The fields are final and set once, so the binding reflects the parent's
 * children as they were at inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.main.impl.AnimatedCheckedTextView;

/**
 * Views of the bottom bar with the home button (layout bottom_bar_with_home_navigation, a merge into its parent):
 * the five tabs and the home and my-ads buttons.
 */
public final class BottomBarWithHomeNavigationBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final AnimatedCheckedTextView bottomBarHome;
    @NonNull
    public final AnimatedCheckedTextView bottomBarSecondTab;
    @NonNull
    public final AnimatedCheckedTextView bottomBarThirdTab;
    @NonNull
    public final AnimatedCheckedTextView bottomBarFourthTab;
    @NonNull
    public final AnimatedCheckedTextView bottomBarUserAds;
    @NonNull
    public final View homeButton;
    @NonNull
    public final View userAdsButton;

    /**
     * Lookups run in field order, so when several ids are absent the exception names the first
     * one, bottomBarHome before the others. Each cast throws ClassCastException if its id resolves
     * to a view of another type.
     */
    private BottomBarWithHomeNavigationBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.bottomBarHome = (AnimatedCheckedTextView) required(rootView, R.id.bottomBarHome);
        this.bottomBarSecondTab = (AnimatedCheckedTextView) required(rootView, R.id.bottomBarSecondTab);
        this.bottomBarThirdTab = (AnimatedCheckedTextView) required(rootView, R.id.bottomBarThirdTab);
        this.bottomBarFourthTab = (AnimatedCheckedTextView) required(rootView, R.id.bottomBarFourthTab);
        this.bottomBarUserAds = (AnimatedCheckedTextView) required(rootView, R.id.bottomBarUserAds);
        this.homeButton = required(rootView, R.id.homeButton);
        this.userAdsButton = required(rootView, R.id.userAdsButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the bar's views into parent, which becomes the binding's root. */
    @NonNull
    public static BottomBarWithHomeNavigationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This two-argument inflate attaches the layout's views to parent at once, which is why
        // the lookups afterwards search parent rather than a returned root.
        inflater.inflate(R.layout.bottom_bar_with_home_navigation, parent);
        return new BottomBarWithHomeNavigationBinding(parent);
    }

    /**
     * ViewBindings.findChildViewById searches root's children, and a null result becomes a
     * NullPointerException carrying the full resource name of id in the package:type/entry form.
     */
    private static View required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
