/*
 * Gives typed access to an inflated layout rooted in a LinearLayout: a toolbar, a text field, a
 * tab strip, a retry button and a ViewPager2. bind casts the root and resolves the five children
 * by id for the private constructor. The instance only holds references and has no state of its
 * own.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.R;

/** View binding for fragment_service_points_selection.xml: the searched place, the map and list tabs. */
public final class FragmentServicePointsSelectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the AndroidX appcompat Toolbar, so the cast in bind succeeds only if the layout
     * declares that class or a subclass of it, not the platform android.widget.Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CactusTextView searchField;

    @NonNull
    public final TabLayout servicePointsTabs;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final ViewPager2 servicePointsPager;

    private FragmentServicePointsSelectionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull CactusTextView searchField, @NonNull TabLayout servicePointsTabs, @NonNull Button retryButton,
            @NonNull ViewPager2 servicePointsPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchField = searchField;
        this.servicePointsTabs = servicePointsTabs;
        this.retryButton = retryButton;
        this.servicePointsPager = servicePointsPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must itself be a LinearLayout or the cast throws ClassCastException. Children are
     * then resolved through BindingViews.require in argument order, from toolbar to
     * servicePointsPager, and each result is cast to its field type.
     */
    @NonNull
    public static FragmentServicePointsSelectionBinding bind(@NonNull View rootView) {
        return new FragmentServicePointsSelectionBinding((LinearLayout) rootView,
                (Toolbar) BindingViews.require(rootView, R.id.toolbar),
                (CactusTextView) BindingViews.require(rootView, R.id.searchField),
                (TabLayout) BindingViews.require(rootView, R.id.servicePointsTabs),
                (Button) BindingViews.require(rootView, R.id.retryButton),
                (ViewPager2) BindingViews.require(rootView, R.id.servicePointsPager));
    }
}
