/*
 * Binds a ConstraintLayout-rooted screen holding a toolbar, tabs, a ViewPager2, a switch, a title,
 * a content frame and a nested header binding. bind looks each child up in a fixed order inside a
 * labeled block, and a shared id local records the current lookup. On the first null result, bind
 * throws a NullPointerException naming that resource. The header child is not stored as a view; it
 * is passed to LinearButtonBinding.bind and kept as that nested binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ui.binding3.LinearButtonBinding;
import it.subito.common.ui.widget.CactusTextView;

public final class TabbedPagerBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * A nested binding rather than a view, built in bind from the header child once that child has
     * been found.
     */
    @NonNull
    public final LinearButtonBinding headerBinding;

    @NonNull
    public final SwitchCompat summarySwitch;

    @NonNull
    public final CactusTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameter order differs from the field declaration order, with titleText coming before
     * summarySwitch. Every parameter has a distinct type, so passing arguments out of order fails
     * to compile, and the order of the field assignments does not matter.
     */
    private TabbedPagerBinding2(@NonNull ConstraintLayout rootLayout,
                                @NonNull CactusTextView titleText, @NonNull SwitchCompat summarySwitch,
                                @NonNull LinearButtonBinding headerBinding,
                                @NonNull FrameLayout contentFrame,
                                @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
                                @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.headerBinding = headerBinding;
        this.summarySwitch = summarySwitch;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TabbedPagerBinding2 bind(@NonNull View rootView) {
        int id;
        // The label has the same name as the first local. Java keeps labels and variables in
        // separate namespaces, so break settingsTitle exits the block and does not touch the
        // variable.
        settingsTitle:
        {
            id = 2131361891;
            CactusTextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingsTitle == null) {
                break settingsTitle;
            }

            id = 2131361892;
            SwitchCompat summarySwitch = ViewBindings.findChildViewById(rootView, id);
            if (summarySwitch == null) {
                break settingsTitle;
            }

            id = 2131362690;
            View preferencesHeader = ViewBindings.findChildViewById(rootView, id);
            if (preferencesHeader == null) {
                break settingsTitle;
            }
            // Runs only after the null check above, so LinearButtonBinding.bind never receives
            // null from here. Any exception it throws leaves this bind unchanged.
            LinearButtonBinding headerBinding = LinearButtonBinding.bind(preferencesHeader);

            id = 2131363112;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break settingsTitle;
            }

            id = 2131364323;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break settingsTitle;
            }

            id = 2131364536;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break settingsTitle;
            }

            id = 2131364687;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break settingsTitle;
            }

            // The root is cast last, so a non-ConstraintLayout root fails with ClassCastException
            // only after all children were found.
            return new TabbedPagerBinding2((ConstraintLayout) rootView, settingsTitle,
                    summarySwitch, headerBinding, contentFrame, tabLayout, toolbar, viewPager);
        }
        // id still holds the failed lookup's value. For example, a missing tab layout leaves the
        // tab layout's id there, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
