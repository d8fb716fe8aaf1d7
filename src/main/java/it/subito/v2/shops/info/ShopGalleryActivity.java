/*
 * Full-screen gallery of a shop's images, opened through start with a list of image strings and a
 * starting index passed as intent extras. onCreate reads the extras and lets a saved position take
 * precedence. It then builds the toolbar, sizes its container and wires the pager to its circle
 * indicator. The pager listener keeps currentPosition in step with the visible page, so that page
 * is saved and restored after recreation.
 */
package it.subito.v2.shops.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;

import it.subito.R;
import it.subito.android.StatusBarUtils;
import it.subito.animation.PageTransformer;
import it.subito.v2.detail.GalleryPagerAdapter;
import it.subito.v2.ui.ActivityHelper;
import it.subito.v2.ui.LayoutUtils;

import java.util.List;

public class ShopGalleryActivity extends AppCompatActivity {

    private String[] gallery;
    private ViewPager pager;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_new);
        ActivityHelper.init(this);

        Intent intent = getIntent();
        gallery = intent.getStringArrayExtra("gallery");
        currentPosition = intent.getIntExtra("position", 0);

        // After recreation the saved page wins over the index from the launching intent.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("position", 0);
        }

        setupToolbar();
        adjustToolbarHeight();
        setupPager();
    }

    private void setupPager() {
        pager = (ViewPager) findViewById(R.id.pager_gallery);
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(gallery, 0, this);
        pager.setAdapter(adapter);

        // The custom page transformer is only installed on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            pager.setPageTransformer(true, new PageTransformer());
        }

        // Tracking the selected page is what lets onSaveInstanceState store the page the user
        // actually reached.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.circle_pager_indicator);
        indicator.setViewPager(pager);
        // Jumping to the start page last means the adapter and indicator are already attached when
        // the position is applied.
        pager.setCurrentItem(currentPosition);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ActivityHelper.initToolbar(this, toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void adjustToolbarHeight() {
        View toolbarContainer = findViewById(R.id.toolbar_container);

        int toolbarHeight = LayoutUtils.getToolbarHeight(this);

        // add the status bar height when needed
        if (StatusBarUtils.hasTranslucentStatusBar()) {
            // With a translucent status bar the container is made taller by the status bar height,
            // so a 56px toolbar plus a 24px status bar gives 80px.
            toolbarHeight += LayoutUtils.getStatusBarHeight(this);
        }

        ViewGroup.LayoutParams lp = toolbarContainer.getLayoutParams();
        lp.height = toolbarHeight;
        toolbarContainer.setLayoutParams(lp);
    }

    public static void start(Activity from, List<String> gallery, int startPosition) {
        Intent intent = new Intent(from, ShopGalleryActivity.class);
        // The list is copied into a String array because onCreate reads it back with
        // getStringArrayExtra.
        intent.putExtra("gallery", gallery.toArray(new String[gallery.size()]));
        intent.putExtra("position", startPosition);
        from.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", currentPosition);
        super.onSaveInstanceState(outState);
    }
}
