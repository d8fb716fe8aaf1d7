/*
 * Lets the user pick a location, either from a region and city list or through a town search
 * screen, and hands it back to the caller as search params in the result intent. The view animator
 * shows the region list at index 1 once regions load, and the error view at index 2. The error
 * view's retry button goes back to index 0 and reloads. A city pick builds a Geo from region and
 * city, while a town search result is passed on unchanged as this activity's own result.
 */
package it.subito.v2.params;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import it.subito.R;
import it.subito.networking.model.Geo;
import it.subito.networking.model.geo.City;
import it.subito.networking.model.geo.Region;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.v2.common.BaseActivity;
import it.subito.v2.params.location.RegionsRecyclerView;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.ui.widget.SubitoViewAnimator;
import it.subito.v2.utils.SearchParamsUtils;

import org.jetbrains.annotations.Nullable;

/**
 * Activity to choose region and city.
 * <p/>
 * Launches the towns autocomplete activity on search town card click.
 */
public class LocationsActivity extends BaseActivity {

    private RegionsRecyclerView regionsPicker;
    private SubitoViewAnimator animator;
    private View noResultsView;
    /**
     * Identifies the town search result in onActivityResult.
     */
    private static final int REQUEST_CODE_AUTOCOMPLETE = 345;

    private SearchRequestParams searchParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        animator = (SubitoViewAnimator) findViewById(R.id.location_animator);
        regionsPicker = (RegionsRecyclerView) findViewById(R.id.location_picker);

        final CardView searchTownCar = (CardView) findViewById(R.id.search_town_card);

        // Opens the town search screen with the current params.
        searchTownCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackTownSearchClick(LocationsActivity.this.searchParams);

                Intent intent = new Intent(LocationsActivity.this, TownsAutocompleteActivity.class);

                SearchParamsUtils.writeToIntent(intent, LocationsActivity.this.searchParams);

                // The animation starts at offset 0,0 of the clicked card and uses its full width
                // and height, so the new screen grows out of the card.
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat
                        .makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());

                ActivityCompat.startActivityForResult(LocationsActivity.this, intent,
                        REQUEST_CODE_AUTOCOMPLETE, activityOptions.toBundle());
            }
        });

        // This is assigned after the click listener is registered, but the listener reads the
        // field only when clicked, and by then it is set.
        this.searchParams = SearchParamsUtils.fromIntent(getIntent());

        regionsPicker.setActionListener(new RegionsRecyclerView.RegionListener() {
            @Override
            public void onRegionsLoaded() {
                // Index 1 of the animator holds the loaded region list.
                animator.setDisplayedChild(1);
            }

            @Override
            public void onError(Throwable error) {
                showErrorState();
            }

            @Override
            public void onCitySelected(@Nullable Region region, City city) {
                // Region may be null, in which case originalRegion is also null rather than read
                // from it.
                Geo geo = new Geo.Builder()
                        .region(region)
                        .originalRegion(region != null? region.getOriginalRegion() : null)
                        .city(city)
                        .build();

                // Only the geo changes; every other param from the caller is kept.
                searchParams = LocationsActivity.this.searchParams.newBuilder().geo(geo).build();

                setResult(Activity.RESULT_OK, SearchParamsUtils.writeToIntent(new Intent(), searchParams));
                finish();
            }
        });

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled town search leaves this screen open, so the user can still pick from the
        // list.
        if(resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_AUTOCOMPLETE:
                // The town screen's result intent becomes this activity's result unchanged, so its
                // extras reach the caller exactly as the town screen wrote them.
                if(data != null) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showErrorState() {
        // The stub is inflated and configured only on the first error. Later errors reuse the same
        // view and only switch the animator to it.
        if (noResultsView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.no_results_container);
            noResultsView = stub.inflate();
            noResultsView.setVisibility(View.VISIBLE);

            final TextView textView = (TextView) noResultsView.findViewById(R.id.text_stage_message_title);
            final Button button = (Button) noResultsView.findViewById(R.id.stage_message_button);

            View subtitleText = noResultsView
                    .findViewById(R.id.text_stage_message_subtitle);
            // The subtitle is hidden, leaving just the title with the error illustration and the
            // retry button.
            subtitleText.setVisibility(View.GONE);

            button.setText(R.string.retry);

            textView.setText(R.string.ops);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.illustration_error, 0, 0);

            button.setVisibility(View.VISIBLE);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry moves the animator back to index 0 before reloading. If loading fails
                    // again, showErrorState runs again but skips inflation.
                    animator.setDisplayedChild(0);
                    regionsPicker.loadRegions();
                }
            });
        }
        // Index 2 of the animator is the error view.
        animator.setDisplayedChild(2);
    }
}
