/*
 * Binds an inflated fragment_user_saved root to its tab row and view pager, the two views the
 * saved sections screen wires together. bind looks the views up in order, tab row first, and
 * builds the binding only when both are found. Otherwise it throws, naming the id whose lookup
 * failed. getRoot returns the root, cast to LinearLayout.
 */
package it.subito.saved.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import it.subito.R;

/** Binding of fragment_user_saved: the sections' tab row over their pager. */
public final class FragmentUserSavedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    private FragmentUserSavedBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserSavedBinding bind(@NonNull View root) {
        // id holds the most recent id looked up, so the exception below names the view that was
        // not found.
        int id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
        if (tabLayout != null) {
            // Reached only once tab_layout was found. Example: a layout with tab_layout but no
            // view_pager leaves id at R.id.view_pager, and the message ends with that resource's
            // name.
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(root, id);
            if (viewPager != null) {
                return new FragmentUserSavedBinding((LinearLayout) root, tabLayout, viewPager);
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message; if
        // tab_layout is not found, the lookups stop there.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
