/*
 * Shows an ad's photos in a swipeable pager, using the ad model carried by the launching intent.
 * setupViews only inflates the layout; the rest happens in onPostCreateContent, which BaseActivity
 * runs through setupOnce and which reads any saved page, sets the title and price subtitle, and
 * builds the pager. A page-change listener tracks the current page so it can be saved and
 * restored. Without a saved page the pager opens on the ad's image index.
 */
package it.subito.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import it.subito.R;
import it.subito.a.PageTransformer;
import it.subito.adapters.GalleryAdapter;
import it.subito.models.Ad;
import it.subito.widget.SafeViewPager;

/**
 * Permette la visualizzazione della galleria fotografica
 *
 */
public class Gallery extends BaseActivity {

    private SafeViewPager pager;
    private Ad ad;
    /**
     * Page restored from saved state; -1 means none, and the ad's image index is used instead.
     */
    private int restoredPagerPosition = -1;
    /**
     * Last page selected or restored; -1 means nothing to save yet.
     */
    private int currentPage = -1;

    @Override
    protected void setupViews(final Bundle state) {
        inflateLayout(R.layout.activity_gallery);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // The position is saved only after the user changes page or a position is restored.
        // Otherwise a restore falls back to the ad's image index.
        if (currentPage > -1) {
            outState.putInt("pager_position", currentPage);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPostCreateContent(final Bundle state) {
        // Calls super first so the bubble fragment gets attached.
        super.onPostCreateContent(state);
        // Recupero stato
        if (state != null) {
            if (state.containsKey("pager_position")) {
                restoredPagerPosition = state.getInt("pager_position");
                currentPage = restoredPagerPosition;
            }
        }

        // The launching intent must carry an ad, since its fields are read immediately below.
        ad = getModelFromIntent();

        setTitle(ad.getTitle());

        // The price subtitle is shown only when the ad has a non-empty price.
        if (!TextUtils.isEmpty(ad.getPrice())) {
            setSubtitle(ad.getPriceLabel() + " " + getString(R.string.euro_symbol, ad.getPrice()));
        }
        setupPager();
    }

    private void setupPager() {
        final String[] images = ad.getImages();
        // Without images the pager is never set up, so no page changes are tracked.
        if (images != null) {
            pager = (SafeViewPager) findViewById(R.id.pager_gallery);
            final GalleryAdapter adapter = new GalleryAdapter(images, getLayoutInflater());
            pager.setAdapter(adapter);
            // The page transformer is applied only on API 17 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                pager.setPageTransformer(true, new PageTransformer());
            }

            // A restored position takes precedence over the ad's starting image.
            if (restoredPagerPosition > -1) {
                pager.setCurrentItem(restoredPagerPosition);
            } else {
                pager.setCurrentItem(ad.getImageIndex());
            }

            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(final int page) {
                    currentPage = page;
                }

                @Override
                public void onPageScrolled(final int page, final float param, final int param2) {
                }

                @Override
                public void onPageScrollStateChanged(final int param) {
                }
            });
        }
    }

}
