/*
 * Binds the my-transactions list layout, whose LinearLayout root holds a toolbar, an
 * active-transactions label and switch, a tab row, a ViewPager2, a progress bar and an empty-state
 * block. bind resolves each child through BindingViews.require and casts it to the field's type.
 * It wraps the empty-state view in its own StageMessageBinding. There is no inflate here, so the
 * layout must be inflated elsewhere before bind is called.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import it.subito.transactions.impl.R;

/** View binding for fragment_manage_my_transactions_list.xml: the buyer / seller tabs of my transactions. */
public final class FragmentManageMyTransactionsListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView activeTransactionsLabel;

    @NonNull
    public final SwitchCompat activeTransactionsSwitch;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewpager;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final StageMessageBinding emptyContent;

    /**
     * Private and check-free: instances come only from bind, which passes the views in field
     * order.
     */
    private FragmentManageMyTransactionsListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView activeTransactionsLabel, @NonNull SwitchCompat activeTransactionsSwitch,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager, @NonNull ProgressBar loadingProgressBar,
            @NonNull StageMessageBinding emptyContent) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.activeTransactionsLabel = activeTransactionsLabel;
        this.activeTransactionsSwitch = activeTransactionsSwitch;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
        this.loadingProgressBar = loadingProgressBar;
        this.emptyContent = emptyContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManageMyTransactionsListBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so the root cast runs first and a root that is
        // not a LinearLayout fails before any lookup. The children then resolve in the listed
        // order. Each explicit cast throws ClassCastException when the view under that id is of
        // another class.
        return new FragmentManageMyTransactionsListBinding((LinearLayout) rootView,
                (Toolbar) BindingViews.require(rootView, R.id.toolbar),
                (TextView) BindingViews.require(rootView, R.id.activeTransactionsLabel),
                (SwitchCompat) BindingViews.require(rootView, R.id.activeTransactionsSwitch),
                (TabLayout) BindingViews.require(rootView, R.id.tabLayout),
                (ViewPager2) BindingViews.require(rootView, R.id.viewpager),
                (ProgressBar) BindingViews.require(rootView, R.id.loadingProgressBar),
                StageMessageBinding.bind(BindingViews.require(rootView, R.id.emptyContent)));
    }
}
