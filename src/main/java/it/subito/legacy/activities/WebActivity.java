/*
 * Hosts a LegacyWebFragment that shows the page described by a LegacyWebPageModel, and offers
 * public showProgress and hideProgress calls for a content loading progress bar. On first creation
 * it applies the model's title and icon and adds the fragment under the tag webcontainer. After a
 * restore it only looks the fragment up again by that tag. Back presses reach the fragment first,
 * and the up button finishes the activity.
 */
package it.subito.legacy.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentTransaction;

import it.subito.legacy.R;
import it.subito.legacy.fragments.LegacyWebFragment;
import it.subito.legacy.models.LegacyWebPageModel;

public class WebActivity extends BaseActivity {
    /**
     * Assigned in setupLayout, so showProgress and hideProgress work only after setupContent has
     * run.
     */
    private ContentLoadingProgressBar progressBar;
    private LegacyWebFragment webFragment;

    public void showProgress() {
        // isShown is checked first, so the bar is never shown twice in a row. hide always runs, so
        // it also cancels a show still waiting for its delay.
        if (!progressBar.isShown()) {
            progressBar.show();
        }
    }

    public void hideProgress() {
        progressBar.hide();
    }

    @Override
    public void onBackPressed() {
        // The activity handles back itself only when there is no fragment or the fragment returns
        // false.
        if (webFragment == null || !webFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        setupLayout();

        // After a restore, no title or icon is applied; the fragment manager restores the fragment.
        if (savedInstanceState != null) {
            // il fragment viene ripristinato dal fragmentmanager
            webFragment = (LegacyWebFragment) getSupportFragmentManager().findFragmentByTag("webcontainer");
            return;
        }

        LegacyWebPageModel pageModel = (LegacyWebPageModel) getModel();

        String title = pageModel.getTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        int icon = pageModel.getIcon();
        // Zero or a negative value means no icon, and the action bar icon is left unchanged.
        if (icon > 0) {
            getSupportActionBar().setIcon(icon);
        }

        if (pageModel.getUrl() == null) {
            // With no URL there is nothing to load, so the error is shown and the activity closes
            // before any fragment is created.
            showError(3);
            finish();
            return;
        }

        webFragment = LegacyWebFragment.newInstance(LegacyWebFragment.class, pageModel);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // This tag has to match the one used in the restore lookup, or a restored activity would
        // lose its fragment reference.
        ft.replace(R.id.web_container, webFragment, "webcontainer");
        ft.commit();
    }

    protected void setupLayout() {
        setContentLayout(R.layout.activity_web_payment);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (ContentLoadingProgressBar) findViewById(R.id.web_container_progress_bar);

        setTitle(getTitle());
        setSubtitle(null);
    }

}
