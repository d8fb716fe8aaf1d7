/*
 * Hosts a WebFragment in a layout with a progress bar that callers toggle through showProgress and
 * hideProgress. On first creation, the WebFragmentParams from the intent set the title and icon
 * and create the fragment under the tag "webcontainer". After recreation, the fragment restored by
 * the FragmentManager is found again by that tag. Back first gives the fragment a chance to handle
 * it, while Up just finishes.
 */
package it.subito.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.MenuItem;

import it.subito.R;
import it.subito.fragments.WebFragment;
import it.subito.models.WebFragmentParams;

public class WebActivity extends BaseActivity {

    private ContentLoadingProgressBar progressBar;

    private WebFragment webFragment;


    /**
     * The isShown check skips redundant show calls on the progress bar.
     */
    public void showProgress() {
        if (!progressBar.isShown()) {
            progressBar.show();
        }
    }

    public void hideProgress() {
        progressBar.hide();
    }

    @Override
    public void onBackPressed() {
        // The default Back behaviour runs only when no fragment exists or handleBack returns
        // false.
        if (webFragment == null || !webFragment.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setupLayout();

        // Params are read only on a fresh start; on recreation the title and icon are not set
        // here.
        if (savedInstanceState == null) {
            WebFragmentParams params = (WebFragmentParams) getModelFromIntent();
            String title = params.getActivityTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }

            int iconRes = params.getActivityIcon();
            // Only positive resource ids are applied; 0 or less leaves the action bar icon
            // unchanged.
            if (iconRes > 0) {
                getSupportActionBar().setIcon(iconRes);
            }

            // Without a page URI the activity ends with error code 3 and no fragment is added.
            if (params.getPageUri() == null) {
                finishWithError(3);
                finish();

            } else {
                webFragment = WebFragment.create(WebFragment.class, params);

                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.web_container, webFragment, "webcontainer");
                transaction.commit();
            }
        } else {
            webFragment = (WebFragment) getSupportFragmentManager().findFragmentByTag("webcontainer");
        }
    }

    protected void setupLayout() {
        inflateLayout(R.layout.activity_web_payment);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (ContentLoadingProgressBar) findViewById(R.id.web_container_progress_bar);

        setTitle(getTitle());
        setSubtitle(null);
    }
}
