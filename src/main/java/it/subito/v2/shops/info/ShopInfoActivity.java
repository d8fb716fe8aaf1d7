/*
 * Detail screen for one shop, read from the launch intent through ShopExtras. Every visibility and
 * text comes from a ShopPresenter built on that shop. After the static views are bound, company
 * referent rows are inserted under the about section and seven opening-hours rows under the
 * opening-hours title. A map fragment, a horizontal photo gallery, a website link and a toolbar
 * are also set up. Tapping a photo opens a full-screen gallery with request code 0. When that
 * gallery returns, the strip scrolls to the position it reports.
 */
package it.subito.v2.shops.info;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import it.subito.R;
import it.subito.mellatec.api.GalleryNavigator;
import it.subito.common.ui.BaseActivity;
import it.subito.common.ui.DensityUtils;
import it.subito.common.ui.category.CategoryIconResolver;
import it.subito.common.ui.widget.TextViewStyles;
import it.subito.intent.api.ExternalIntents;
import it.subito.networking.model.shops.CompanyReferent;
import it.subito.networking.model.shops.Shop;
import it.subito.v2.common.MapFragment;
import it.subito.v2.images.CircleImageTarget;
import it.subito.v2.shops.ShopExtras;
import it.subito.v2.shops.presenter.ShopPresenter;
import it.subito.v2.shops.presenter.ShopReferentPresenter;
import it.subito.widget.ExpandableTextView;

public class ShopInfoActivity extends BaseActivity implements ShopGalleryAdapter.ImageClickListener {


    private RecyclerView galleryView;
    private TextView websiteLabel;
    private TextView websiteView;
    private TextView aboutView;
    private TextView addressView;
    private TextView addressLabel;
    private ViewGroup mapContainer;
    private TextView openingHoursView;
    private Shop shop;
    private Toolbar toolbar;

    private ExpandableTextView descriptionView;
    private ViewGroup contentView;

    private ShopPresenter presenter;

    /**
     * Filled by AndroidInjection at the start of onCreate and used only when a gallery image is
     * tapped.
     */
    @Inject GalleryNavigator galleryNavigator;

    public static void start(Activity activity, Shop shop) {
        Intent intent = new Intent(activity, ShopInfoActivity.class);
        ShopExtras.putShop(intent, shop);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected navigator is set before the rest of
        // the setup.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);

        descriptionView = (ExpandableTextView) findViewById(R.id.description);
        galleryView = (RecyclerView) findViewById(R.id.gallery);
        websiteLabel = (TextView) findViewById(R.id.website_label);
        websiteView = (TextView) findViewById(R.id.website);
        aboutView = (TextView) findViewById(R.id.about);
        addressLabel = (TextView) findViewById(R.id.address_label);
        addressView = (TextView) findViewById(R.id.address);
        mapContainer = (ViewGroup) findViewById(R.id.map_container);
        openingHoursView = (TextView) findViewById(R.id.opening_hours);
        toolbar =  (Toolbar) findViewById(it.subito.adv.di.R.id.toolbar);
        contentView = (ViewGroup) findViewById(R.id.content);

        shop = ShopExtras.getShop(getIntent());

        // The presenter is the single source for what this screen shows, so it must exist before
        // any of the setup calls below.
        presenter = new ShopPresenter(this, shop);

        bindViews();
        setupGallery();
        setWebsiteClickListener();
        addCompanyReferents();
        // The saved state is passed through because the map is added only on the first creation.
        addMapFragment(savedInstanceState);
        addOpeningHours();
        setupToolbar();
    }

    private void bindViews() {
        descriptionView.setVisibility(presenter.getDescriptionVisibility());
        descriptionView.setExpandableText(presenter.getDescription());
        galleryView.setVisibility(presenter.getGalleryVisibility());
        websiteLabel.setVisibility(presenter.getWebsiteVisibility());
        websiteView.setVisibility(presenter.getWebsiteVisibility());
        websiteView.setText(presenter.getWebsite());
        aboutView.setVisibility(presenter.getAboutVisibility());
        addressLabel.setVisibility(presenter.getAddressVisibility());
        addressView.setVisibility(presenter.getAddressVisibility());
        addressView.setText(presenter.getAddress());
        mapContainer.setVisibility(presenter.getMapVisibility());
        openingHoursView.setVisibility(presenter.getOpeningHoursVisibility());
    }

    private void addOpeningHours() {
        if (presenter.hasOpeningHours()) {
            // Rows start just after the title, so if the title sits at index 5 the seven rows take
            // indexes 6 to 12.
            int openingHoursViewIndex = contentView.indexOfChild(openingHoursView) + 1;

            // One row per day of the week, right below the opening hours title
            for (int day = 0; day < 7; day++) {
                View row = createOpeningHoursRow(day);
                // Adding the day offset to the index keeps the rows in day order 0 to 6 directly
                // under the title.
                contentView.addView(row, openingHoursViewIndex + day);
            }
        }
    }

    private View createOpeningHoursRow(int day) {
        View row = getLayoutInflater().inflate(R.layout.item_day_opening_hours, contentView, false);

        TextView dayOfWeek = (TextView) row.findViewById(R.id.day_of_week);
        TextView openingHours = (TextView) row.findViewById(R.id.opening_hours);

        dayOfWeek.setText(presenter.getDayOfWeek(day));
        openingHours.setText(presenter.getOpeningHours(day));

        // The row for today is both activated and highlighted, so the day and its hours stand out
        // from the other six.
        if (presenter.isCurrentDay(day)) {
            dayOfWeek.setActivated(true);
            openingHours.setActivated(true);

            TextViewStyles.highlight(dayOfWeek);
            TextViewStyles.highlight(openingHours);
        }

        return row;
    }

    private void addMapFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would place a second map in the container. A map is also added only when the
        // presenter reports maps available and the shop has coordinates.
        if (savedInstanceState == null && presenter.isMapAvailable() && presenter.hasCoordinates()) {
            MapFragment map = new MapFragment.Builder()
                    .setPosition(presenter.getPosition())
                    .setZoom(presenter.getZoom().floatValue())
                    .setPin(true)
                    .setCircle(false)
                    .build();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.map_container, map)
                    .commit();
        }
    }

    private void addCompanyReferents() {
        // Insertion starts right after the about view and moves down one place per referent, so
        // the referents keep the presenter's order: with about at index 3 they land at 4, 5, 6.
        int referentPosition = contentView.indexOfChild(aboutView) + 1;
        // Only the first inserted referent gets the larger top padding.
        boolean first = true;

        if (presenter.hasCompanyReferents()) {
            for (CompanyReferent referent : presenter.getCompanyReferents()) {
                View view = createReferentView(referent, first);
                contentView.addView(view, referentPosition);
                referentPosition++;
                first = false;
            }
        }
    }

    private View createReferentView(CompanyReferent referent, boolean first) {
        View view = getLayoutInflater().inflate(R.layout.item_company_referent, contentView, false);

        TextView name = (TextView) view.findViewById(R.id.name);
        TextView jobtitle = (TextView) view.findViewById(R.id.jobtitle);
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);

        ShopReferentPresenter referentPresenter = new ShopReferentPresenter(referent);

        name.setText(referent.getName());

        // Without a job title the view is set to GONE, so it takes no space in the row.
        if (referentPresenter.hasJobTitle()) {
            jobtitle.setText(referent.getJobTitle());
            jobtitle.setVisibility(View.VISIBLE);
        } else {
            jobtitle.setVisibility(View.GONE);
        }

        Resources res = getResources();

        int paddingTop;

        // The two dimensions give the first referent a different gap below the about text than the
        // gap between referents.
        if (first) {
            paddingTop = res.getDimensionPixelSize(R.dimen.shop_company_referent_margin_top_first_item);
        } else {
            paddingTop = res.getDimensionPixelSize(R.dimen.shop_company_referent_margin_top);
        }

        // Only the top padding is replaced; the layout's left, right and bottom padding are kept.
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());

        // The pixel size is read once, passed as an int to the Glide request and as a float to the
        // circle target.
        float avatarSize = res.getDimensionPixelSize(R.dimen.shop_company_referent_avatar);

        // The avatar URL from the referent presenter is loaded and handed to a CircleImageTarget
        // built with the avatar view, the avatar size, the isola colour and a width of 1 dp
        // converted to pixels.
        Glide.a(this)
                .c()
                .a(referentPresenter.getAvatarUrl())
                .a(new com.bumptech.glide.d.h()
                        .a(R.drawable.shop_referent_avatar_placeholder)
                        .c(R.drawable.shop_referent_avatar_placeholder)
                        .b((int) avatarSize, (int) avatarSize)
                        .g())
                .a(new CircleImageTarget.Builder()
                        .imageView(avatar)
                        .size(avatarSize)
                        .borderColor(ContextCompat.getColor(getApplicationContext(), R.color.isola))
                        .borderWidth(DensityUtils.dpToPx(getApplicationContext(), 1.0F))
                        .build());

        return view;
    }

    private void setWebsiteClickListener() {
        websiteView.setOnClickListener(v -> openWebsite(v));
    }

    private void openWebsite(View v) {
        // The URL is taken from the text shown on screen, which bindViews set from the presenter.
        String url = websiteView.getText().toString();
        // The lowercase copy is used only for the scheme check, so the URL keeps its original
        // case.
        String lowerUrl = url.toLowerCase();

        // Fall back to http when the website has no scheme
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme());
        ExternalIntents.start(this, viewIntent);
    }

    private void setupGallery() {
        galleryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The spacing between photos comes from the shop_gallery_spacing dimension.
        galleryView.addItemDecoration(new GallerySpacingDecoration(getResources().getDimensionPixelSize(R.dimen.shop_gallery_spacing)));

        ShopGalleryAdapter adapter = new ShopGalleryAdapter(this);
        // This is the same list that onImageClick sends to the full-screen gallery, so adapter
        // positions match that gallery's positions.
        adapter.setImages(presenter.getImages());
        galleryView.setAdapter(adapter);
    }

    @Override
    public void onImageClick(int position) {
        // Request code 0 must match the check in onActivityResult. The tapped position is sent
        // with the full image list, and the launch uses a scene transition animation.
        ActivityCompat.startActivityForResult(this,
                galleryNavigator.createIntent(this, presenter.getImages(), position, null, CategoryIconResolver.INSTANCE.getDefaultIcon()),
                0,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Keep the gallery in sync with the image last shown in the full screen gallery
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The position is read from the "arg.gallery.position" extra and falls back to 0 when
            // the extra is absent.
            int startingPosition = data.getIntExtra("arg.gallery.position", 0);

            // Scrolling brings the photo last shown full screen into view in the strip.
            galleryView.scrollToPosition(startingPosition);
        }
    }
}
