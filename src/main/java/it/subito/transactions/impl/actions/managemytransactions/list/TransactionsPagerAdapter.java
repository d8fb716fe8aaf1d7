/*
 * Supplies the two pages of the transactions pager. Each page is a new role slide fragment whose
 * arguments carry its role and the current state of the active-only switch.
 */
package it.subito.transactions.impl.actions.managemytransactions.list;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.Pair;

public final class TransactionsPagerAdapter extends FragmentStateAdapter {
    final ManageMyTransactionsListFragment fragment;

    TransactionsPagerAdapter(ManageMyTransactionsListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        ManageMyTransactionsRoleSlideFragment.Companion companion = ManageMyTransactionsRoleSlideFragment.Companion;
        // Position 0 is the buyer tab. Any other position is the seller tab; since getItemCount is
        // 2, that is position 1.
        boolean isBuyerTab = true;
        if (position != 0) {
            isBuyerTab = false;
        }
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("KEY_IS_BUYER_TAB", Boolean.valueOf(isBuyerTab));
        // The switch is read when the page is created, so an existing page keeps the value that
        // was stored in its arguments.
        pairArr[1] = new Pair("KEY_SHOW_ONLY_ACTIVE", Boolean.valueOf(this.fragment.getBinding().activeTransactionsSwitch.isChecked()));
        // The companion is only touched here; the fragment is built directly and its arguments are
        // set afterwards.
        companion.getClass();
        ManageMyTransactionsRoleSlideFragment manageMyTransactionsRoleSlideFragment = new ManageMyTransactionsRoleSlideFragment();
        manageMyTransactionsRoleSlideFragment.setArguments(BundleKt.bundleOf(pairArr));
        return manageMyTransactionsRoleSlideFragment;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
