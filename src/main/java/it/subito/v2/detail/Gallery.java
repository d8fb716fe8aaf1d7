/*
 * Shows an ad's images full screen in a swipeable pager, opened with a shared-element transition
 * from the detail screen and returning the page shown as an activity result. The enter transition
 * is postponed in onCreate and started from onPageReady once the adapter reports that the page the
 * detail screen was showing is ready. currentPosition follows page selection and is saved across
 * recreation together with detailPagerPosition. On back the two are compared to choose between a
 * shared-element exit and a plain finish.
 */
package it.subito.v2.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.h;
import com.viewpagerindicator.CirclePageIndicator;

import it.subito.R;
import it.subito.android.StatusBarUtils;
import it.subito.animation.PageTransformer;
import it.subito.networking.model.Ad;
import it.subito.networking.model.common.Image;
import it.subito.v2.common.BaseActivity;
import it.subito.v2.ui.ActivityHelper;
import it.subito.v2.ui.CategoryColors;
import it.subito.v2.ui.LayoutUtils;
import it.subito.widget.SafeViewPager;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class Gallery extends BaseActivity implements GalleryPagerAdapter.GalleryPageListener {

    private ViewPager pager;

    private Ad ad;

    /**
     * Both are -1 until onCreate reads a position; onSaveInstanceState writes nothing while
     * currentPosition is still -1.
     */
    private int initialPosition = -1;
    private int currentPosition = -1;

    /**
     * Pager position opened from the detail activity
     */
    private int detailPagerPosition;

    /**
     * Whether the postponed enter transition has already been started.
     */
    private boolean transitionStarted = false;

    /**
     * The caller receives the final page in onActivityResult for requestCode, under the
     * pager_position extra; views are the shared elements of the scene transition.
     */
    public static void start(Activity activity, Ad ad, int startPosition, int requestCode, Pair<View, String>... views) {
        Intent intent = new Intent(activity, Gallery.class);
        intent.putExtra("ad", Parcels.wrap(ad));
        intent.putExtra("pager_position", startPosition);

        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, views)
                .toBundle();
        ActivityCompat.startActivityForResult(activity, intent, requestCode, bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Postponed so the shared element does not animate before its page is ready; onPageReady
        // starts it.
        ActivityCompat.postponeEnterTransition(this);

        ActivityHelper.setupWindow(this);
        setContentView(R.layout.activity_gallery_new);

        // On recreation the saved page replaces the intent extra, while detailPagerPosition keeps
        // the page the detail screen showed, so back can still tell whether the page changed.
        if (savedInstanceState != null) {
            initialPosition = savedInstanceState.getInt("pager_position", 0);
            currentPosition = initialPosition;
            detailPagerPosition = savedInstanceState.getInt("detail_pager_position", 0);
        } else {
            initialPosition = getIntent().getIntExtra("pager_position", 0);
            currentPosition = initialPosition;
            detailPagerPosition = initialPosition;
        }

        Glide.a((Context) this).a(h.LOW);

        setupToolbar();

        // The ad must be unwrapped before setupPager, which reads its images and category.
        this.ad = Parcels.unwrap(getIntent().getParcelableExtra("ad"));

        adjustToolbarContainer();
        setupPager();
    }

    private void adjustToolbarContainer() {
        View container = findViewById(R.id.toolbar_container);

        int toolbarHeight = LayoutUtils.getToolbarHeight(this);
        // With a translucent status bar the container is made tall enough for both bars; for
        // example a toolbar of 56 and a status bar of 24 give 80.
        int totalHeight = StatusBarUtils.hasTranslucentStatusBar() ?
                toolbarHeight + LayoutUtils.getStatusBarHeight(this) : toolbarHeight;

        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = totalHeight;
        container.setLayoutParams(params);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ActivityHelper.setupToolbar(this, toolbar);

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_action_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (currentPosition > -1) {
            outState.putInt("pager_position", currentPosition);
            outState.putInt("detail_pager_position", detailPagerPosition);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The result carries the pager's current item, read directly instead of from
        // currentPosition.
        data.putExtra("pager_position", pager.getCurrentItem());
        setResult(RESULT_OK, data);
        if (detailPagerPosition != currentPosition) {
            // Page changed: plain finish without the shared element transition.
            finish();
        } else {
            // Same page as on entry, so the shared element transition can return to the detail
            // screen's view.
            supportFinishAfterTransition();
        }
    }

    private void setupPager() {
        // Each image maps to the uri of its BIG scale, or an empty string when that scale is
        // missing, keeping urls aligned with image indices.
        final String[] urls = new String[ad.getImages().size()];
        List<Image> imageList = ad.getImages();
        for (int i = 0, size = imageList.size(); i < size; i++) {
            Image.Scale scale = imageList.get(i).getScale(Image.ScaleType.BIG);
            String url = scale != null ? scale.getUri() : "";
            urls[i] = url;
        }

        pager = (SafeViewPager) findViewById(R.id.pager_gallery);

        int category = CategoryColors.getCategoryColor(pager.getContext(), ad.getCategory().getKey());
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(urls, category, this);
        adapter.setListener(this);
        pager.setAdapter(adapter);

        if (Build.VERSION.SDK_INT >= 17) {
            pager.setPageTransformer(true, new PageTransformer());
        }
        // Set before the page listener is added, so this first jump is not reported to
        // onPageSelected; currentPosition already equals it from onCreate.
        pager.setCurrentItem(initialPosition);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.circle_pager_indicator);
        indicator.setViewPager(pager);
    }

    @Override
    public void onPageReady(int position) {
        // Starts the postponed transition at most once, and only when the page the detail screen
        // was showing reports ready; ready events for other pages are ignored.
        if (!transitionStarted && position == detailPagerPosition) {
            ActivityCompat.startPostponedEnterTransition(this);
            transitionStarted = true;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.a(this).a();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.a(this).a(level);
    }
}
