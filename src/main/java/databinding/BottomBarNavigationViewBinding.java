/*
 * Binds the main screen's bottom bar, whose layout merges its tabs and indicators into an existing
 * parent. inflate adds the views to parent and the constructor then finds each one through
 * required, which throws on the first id missing.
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
 * Views of the main screen's bottom bar (layout bottom_bar_navigation_view, a merge into its parent):
 * the five tabs and the two badge indicators.
 */
public final class BottomBarNavigationViewBinding implements ViewBinding {
    /**
     * The root is the caller's parent, because a merge layout has no root view of its own.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final AnimatedCheckedTextView bottomBarHome;
    @NonNull
    public final AnimatedCheckedTextView bottomBarSecondTab;
    @NonNull
    public final AnimatedCheckedTextView bottomBarFirstTab;
    @NonNull
    public final AnimatedCheckedTextView bottomBarFourthTab;
    @NonNull
    public final AnimatedCheckedTextView bottomBarUserAds;
    @NonNull
    public final View firstIndicator;
    @NonNull
    public final View secondIndicator;

    /**
     * The lookups run in field order and stop at the first missing id; the five tabs are cast to
     * AnimatedCheckedTextView, while the indicators stay plain Views.
     */
    private BottomBarNavigationViewBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.bottomBarHome = (AnimatedCheckedTextView) required(rootView, R.id.bottomBarHome);
        this.bottomBarSecondTab = (AnimatedCheckedTextView) required(rootView, R.id.bottomBarSecondTab);
        this.bottomBarFirstTab = (AnimatedCheckedTextView) required(rootView, R.id.bottomBarFirstTab);
        this.bottomBarFourthTab = (AnimatedCheckedTextView) required(rootView, R.id.bottomBarFourthTab);
        this.bottomBarUserAds = (AnimatedCheckedTextView) required(rootView, R.id.bottomBarUserAds);
        this.firstIndicator = required(rootView, R.id.firstIndicator);
        this.secondIndicator = required(rootView, R.id.secondIndicator);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the bar's views into parent, which becomes the binding's root. */
    @NonNull
    public static BottomBarNavigationViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout needs a parent to inflate into, so the views are attached to parent here
        // before the constructor looks them up.
        inflater.inflate(R.layout.bottom_bar_navigation_view, parent);
        return new BottomBarNavigationViewBinding(parent);
    }

    /**
     * Searches the root's descendants and throws NullPointerException naming the full resource
     * name of the missing id.
     */
    private static View required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
