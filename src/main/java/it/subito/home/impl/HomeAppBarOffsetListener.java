/*
 * Forwards each AppBarLayout offset change to the static HomeFragmentImpl.onOffsetChanged, passing
 * along the fragment given at construction.
 */
package it.subito.home.impl;

import com.google.android.material.appbar.AppBarLayout;

public final class HomeAppBarOffsetListener implements AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {

    public final HomeFragmentImpl fragment;

    public HomeAppBarOffsetListener(HomeFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The target is static, so the stored fragment must be passed explicitly as its first
        // argument.
        HomeFragmentImpl.onOffsetChanged(fragment, appBarLayout, offset);
    }
}
