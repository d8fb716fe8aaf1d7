/*
 * Forwards each ViewPager page selection, as the new index, to the gallery activity's presenter.
 */
package it.subito.mellatec.impl.fullscreen;

import androidx.viewpager.widget.ViewPager;

public final class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {

    final FullscreenGalleryActivity activity;

    PageSelectedListener(FullscreenGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int currentItem) {
        this.activity.presenter.onPageChanged(currentItem);
    }

}
