/*
 * Shows the details of one ad, passed in through the launching intent, as an image pager, feature
 * rows, an optional map, contact actions, a favorite toggle and an ad banner. onCreate unwraps the
 * ad and builds the screen in a fixed order: toolbar, header height, pager, content, scroll
 * listener, banner and NFC. The lifecycle methods then forward resume, pause, low-memory and
 * destroy to the map and banner views that were created. A shared-element enter transition
 * postponed in onCreate is started from onFirstImageShown. Favorite status is kept in
 * favoriteState, refreshed from the repository on every resume and rendered by the options menu.
 */
package it.subito.v2.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.SharedActionProviderMemoryLeakHack;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.h;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.melnykov.fab.FloatingActionButton;


import it.subito.R;
import it.subito.Subito;
import it.subito.android.StatusBarUtils;
import it.subito.android.ViewUtils;
import it.subito.databinding.AdDetailBinding;
import it.subito.databinding.AdFeatureBinding;
import it.subito.databinding.AdvertiserNameBinding;
import it.subito.confs.ErrorReporter;
import it.subito.networking.model.Ad;
import it.subito.networking.model.Advertiser;
import it.subito.networking.model.Geo;
import it.subito.networking.model.account.UserAd;
import it.subito.networking.model.common.DataValue;
import it.subito.networking.model.common.Feature;
import it.subito.networking.model.common.Image;
import it.subito.networking.model.listing.ListingAd;
import it.subito.networking.utils.NetworkUtils;
import it.subito.v2.adv.AdBannerConfig;
import it.subito.v2.common.BaseActivity;
import it.subito.v2.detail.viewmodel.AdViewModel;
import it.subito.v2.favorites.ads.model.FavoritesAdsRepository;
import it.subito.v2.promote.PromoteActivity;
import it.subito.v2.reply.ZalroRenDialog;
import it.subito.v2.services.CategoryService;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.ui.ActivityHelper;
import it.subito.v2.ui.LayoutUtils;
import it.subito.v2.ui.ScrollChangeListener;
import it.subito.v2.utils.MapUtils;
import it.subito.v2.utils.StringUtils;
import it.subito.widget.SafeViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

/**
 * Implements AdImagesListener so the gallery adapter can report, through onFirstImageShown, when a
 * page's image has appeared.
 */
public class AdDetailActivity extends BaseActivity
        implements AdImagesAdapter.AdImagesListener {

    /**
     * Generated binding for R.layout.activity_detail, set in onCreate; every view lookup in this
     * class goes through it, so nothing may touch it before setContentView runs.
     */
    private AdDetailBinding binding;

    /**
     * Starts as NOT_FAVORITE and is only changed by the repository callbacks in
     * refreshFavoriteState and toggleFavorite.
     */
    private enum FavoriteState {
        FAVORITE,
        NOT_FAVORITE
    }

    /**
     * Unwrapped from the "ad" extra in onCreate; nearly every method reads it without a null
     * check, so it must be set before the setup calls run.
     */
    private Ad ad;
    /**
     * Kept so onDestroy can pass it to SharedActionProviderMemoryLeakHack.
     */
    private ShareActionProvider shareActionProvider;
    /**
     * The single listener installed on the scroll view; it forwards events to every listener added
     * to it, here the fading toolbar and the fab visibility listener.
     */
    private ScrollChangeListener scrollListener;

    /**
     * Stays null unless setupMap succeeds; every lifecycle method checks it before forwarding.
     */
    private MapView mapView;
    /**
     * Set by WeakMapReadyCallback once the map is ready, and cleared in onDestroy.
     */
    private GoogleMap googleMap;
    /**
     * Created only by loadAdBanner, which runs only when the macro category id is non-empty.
     */
    private PublisherAdView adView;
    /**
     * Snapshot that replaces the live map once tiles have loaded; recycled in onDestroy.
     */
    private Bitmap mapSnapshot;
    /**
     * Created in code rather than inflated; its current page is saved under "pager_position" and
     * restored after recreation or a gallery result.
     */
    private SafeViewPager imagesPager;
    private FavoriteState favoriteState = FavoriteState.NOT_FAVORITE;

    // flag to set to true when the postponed enter transition has been started
    private boolean enterTransitionStarted;

    CategoryService adService;

    /**
     * Never assigned in this class; refreshFavoriteState in onResume and the menu toggle assume it
     * is non-null by then.
     */
    FavoritesAdsRepository favoritesRepository;
    /**
     * Read from the "hide_advertiser_info" extra before setupContent. When true, only the
     * advertiser name is shown, and a separate analytics event is tracked.
     */
    private boolean hideAdvertiserInfo;

    /**
     * Same as the three-argument overload with hideAdvertiserInfo false.
     */
    @NonNull
    public static Intent createIntent(Context context, Ad ad) {
       return createIntent(context, ad, false);
    }

    /**
     * The ad is wrapped with Parceler under "ad", and onCreate reads it back with Parcels.unwrap
     * under the same key.
     */
    public static Intent createIntent(Context context, Ad ad, boolean hideAdvertiserInfo) {
        Intent intent = new Intent(context, AdDetailActivity.class);
        intent.putExtra("ad", Parcels.wrap(ad));
        intent.putExtra("hide_advertiser_info", hideAdvertiserInfo);
        return intent;
    }

    /**
     * Starts the activity with no shared elements, so it always takes the plain startActivity
     * path.
     */
    public static void start(Activity caller, Ad ad) {
        start(caller, ad, new Pair[0]);
    }

    /**
     * A null caller is ignored. Without shared elements, or when scene transitions are disabled,
     * the activity starts plainly; otherwise the given views animate into the new screen.
     */
    public static void start(Activity caller, Ad ad, Pair<View, String>... sharedElements) {
        if (caller == null) return;

        Intent intent = createIntent(caller, ad);

        if (sharedElements.length <= 0 || StatusBarUtils.isSceneTransitionDisabled()) {
            caller.startActivity(intent);
        } else {
            ActivityOptionsCompat activityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(caller, sharedElements);
            ActivityCompat.startActivity(caller, intent, activityOptions.toBundle());
        }
    }

    /**
     * The order of steps matters: the binding must exist before the header and toolbar setup, the
     * pager must exist before the fading toolbar and setupContent, and the adapter must be set
     * before the saved page position is restored.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the same condition onFirstImageShown checks, so a postponed transition is always
        // the one that gets started later.
        if (StatusBarUtils.isTranslucent() && hasEnterTransition()) {
            // The enter transition is started once the first image is shown
            ActivityCompat.postponeEnterTransition(this);
        }

        // Inject dependencies
        Subito subito = Subito.get(this);
        subito.getComponent().inject(this);

        // The landscape boolean resource chooses between the plain title and the fading toolbar,
        // and whether the window is set up.
        boolean landscape = getResources().getBoolean(R.bool.landscape);

        if (!landscape) {
            ActivityHelper.setupWindow(this);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);

        // Retrieve the ad
        ad = (Ad) Parcels.unwrap(getIntent().getParcelableExtra("ad"));

        preloadImages();

        setupToolbar();

        setupHeaderHeight();

        scrollListener = new ScrollChangeListener();

        // Setup view pager
        imagesPager = new SafeViewPager(getApplicationContext());
        imagesPager.setId(R.id.ad_images_pager);
        // Index 0 places the pager before any children the container already has.
        binding.imagesContainer.addView(imagesPager, 0); // Add pager as first child

        if (landscape) {
            // Show no fading toolbar on landscape
            setTitle(ad.getSubject());
        } else {
            // In portrait the toolbar fades with the pager's scroll position; its scroll listener
            // joins the shared scrollListener.
            FadingToolbarHelper fadingToolbarHelper =
                    new FadingToolbarHelper.Builder(this)
                            .setContentView(imagesPager)
                            .setToolbar(binding.toolbar)
                            .setTitle(ad.getSubject())
                            .build();
            scrollListener.addListener(fadingToolbarHelper.createScrollListener());

            ActivityHelper.setupToolbar(this, binding.toolbar);
        }

        // Must be read before setupContent, which picks the advertiser block from it.
        hideAdvertiserInfo = getIntent().getBooleanExtra("hide_advertiser_info", false);

        // Also sets the gallery adapter, which the pager position restore below depends on.
        setupContent(savedInstanceState);

        binding.scrollView.setOnScrollChangeListener(scrollListener);

        // Analytics
        // Avoid tracking when the view is restored
        if (savedInstanceState == null) {
            if (hideAdvertiserInfo) {
                Analytics.trackAdViewWithoutAdvertiser(ad);
            } else {
                Analytics.trackAdView(ad);
            }
        } else {
            // Only on recreation: restores the page saved by onSaveInstanceState, defaulting to
            // the first page.
            imagesPager.setCurrentItem(savedInstanceState.getInt("pager_position", 0));
        }

        String macroCategoryId = ad.getCategory().getMacroCategoryId();
        // TextUtils.isEmpty is true for both null and "", so no banner is requested in either
        // case.
        if (!TextUtils.isEmpty(macroCategoryId)) {
            loadAdBanner(macroCategoryId);
        }

        // Runs last, after the ad is known, because the pushed record uses the ad's mobile URL.
        setupNfc();

        Glide.a((Context) this).a(h.LOW);
    }

    /**
     * Pre-loads the big images of the ad in the cache to improve the user experience on the gallery
     */
    private void preloadImages() {
        // Don't pre-load images when data should be saved
        if (NetworkUtils.shouldSaveData(this)) return;

        if (ad == null) return;

        List<Image> images = ad.getImages();
        // Only images that have a BIG scale are fetched; this warms Glide's cache without
        // displaying anything, so the gallery can show them sooner.
        for (Image image : images) {
            Image.Scale scale = image.getScale(Image.ScaleType.BIG);
            if (scale != null) {
                final String uri = scale.getUri();
                Glide.a(this).a(uri).a(true).a(DiskCacheStrategy.RESULT).k();
            }
        }
    }

    /**
     * Binds the view model, then adds in turn the feature rows, the map, the advertiser block, the
     * contact listeners and the fab behavior, and finally the gallery.
     */
    private void setupContent(@Nullable Bundle savedInstanceState) {
        AdViewModel viewModel = new AdViewModel(this, ad);
        binding.setViewModel(viewModel);

        addFeatures();

        // The map is built only when the view model reports one and Play services returns SUCCESS;
        // otherwise mapView stays null.
        if (viewModel.hasMap() && isPlayServicesAvailable()) {
            setupMap(savedInstanceState);
        }

        // Only listing ads carry an advertiser, so other ad types get no advertiser block at all.
        if (ad instanceof ListingAd) {
            ListingAd listingAd = (ListingAd) ad;

            // The full advertiser view goes in the pro feature container, which is made visible
            // only here.
            if (!hideAdvertiserInfo) {
                AdFeatureView adFeatureView = AdFeatureView.create(this, listingAd);
                adFeatureView.setTargetActivity(this);
                binding.proFeatureContainer.addView(adFeatureView, 0); // Add it as first child
                binding.proFeatureContainer.setVisibility(View.VISIBLE);
            } else {
                // Only inflate the name of the listing advertiser, no other information
                AdvertiserNameBinding advertiserNameBinding =
                        DataBindingUtil.inflate(getLayoutInflater(), R.layout.advertiser_name,
                                binding.detailsContainer, false);
                advertiserNameBinding.setName(listingAd.getAdvertiser().getName());
                binding.detailsContainer.addView(advertiserNameBinding.getRoot(), 0); // Add name as first child
            }
        }

        setupCallContact();
        setupSmsContact();
        setupReplyContact();

        // With contacts, the fab scrolls to the details; without them it opens the promote screen
        // instead.
        if (viewModel.hasContacts()) {
            setupFabScroll();
        } else {
            setupPromoteButton();
        }

        setupGallery();

        Glide.a(this).a(R.drawable.logo_big).a().a(binding.logo);
        ViewUtils.setup(binding.logo);
    }

    /**
     * Any result other than SUCCESS, such as missing, outdated or disabled services, counts as
     * unavailable.
     */
    private boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * The adapter reports back through this activity's onFirstImageShown. The click handler is
     * installed only when the ad has images, and it hands the current page and two shared
     * elements, the image and the page indicator, to Gallery.
     */
    private void setupGallery() {
        AdImagesAdapter adapter = new AdImagesAdapter(this, ad);
        adapter.setAdImagesListener(this);
        imagesPager.setAdapter(adapter);
        binding.pagerIndicator.setViewPager(imagesPager);

        if (ad.hasImages()) {
            adapter.setOnImageClickListener(new AdImagesAdapter.AdImageClickListener() {
                @Override
                public void onImageClicked(View sharedImage) {
                    // Create list of shared elements
                    Pair<View, String> itemPair =
                            new Pair<>(sharedImage, ViewCompat.getTransitionName(sharedImage));
                    Pair<View, String> paginatorPair = new Pair<View, String>(binding.pagerIndicator,
                            ViewCompat.getTransitionName(binding.pagerIndicator));
                    // Start Gallery
                    Gallery.start(
                            AdDetailActivity.this,
                            ad,
                            imagesPager.getCurrentItem(),
                            0,
                            itemPair,
                            paginatorPair
                    );
                }
            });
        }
    }

    /**
     * The mobile URL is pushed as a single URI record while this activity is in front. Devices
     * below ICE_CREAM_SANDWICH, or without an NFC adapter, skip this.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setupNfc() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Nothing to do
            return;
        }

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            // NFC not supported
            return;
        }

        // Send command to open the ad with this Url
        NdefRecord ndefUrl = NdefRecord.createUri(ad.getUrls().getMobile());
        nfcAdapter.setNdefPushMessage(new NdefMessage(new NdefRecord[]{ndefUrl}), this);
    }

    /**
     * The map view writes its own state into the same bundle, which setupMap passes back to
     * mapView.onCreate. The page index is read back in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        outState.putInt("pager_position", imagesPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    /**
     * True only when the window's enter transition exists and names at least one target; a null or
     * empty target list gives false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean hasEnterTransition() {
        boolean hasTransition = false;

        Transition transition = getWindow().getEnterTransition();
        if (transition != null) {
            List<String> targetNames = transition.getTargetNames();
            hasTransition = targetNames != null && targetNames.size() > 0;
        }

        return hasTransition;
    }

    /**
     * Updates the header height.
     *
     * When the status bar is translucent, the header height also includes the status bar
     * height, so the toolbar fits correctly below the bar.
     */
    private void setupHeaderHeight() {
        // For example, with a 168 px toolbar and a 72 px translucent status bar the header becomes
        // 240 px; with an opaque bar it stays 168 px.
        final View headerView = binding.header;
        final int toolbarHeight = LayoutUtils.getToolbarHeight(this);

        // The header height is the toolbar height, plus the status bar height
        // when the status bar is translucent
        final int headerHeight = StatusBarUtils.isTranslucent()
                ? LayoutUtils.getStatusBarHeight(this) + toolbarHeight
                : toolbarHeight;

        // Set the header height to the contentView
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = headerHeight;
        headerView.setLayoutParams(params);
    }

    /**
     * The shared text is the subject, a space and the web URL. The favorite icon is drawn from
     * favoriteState, so the supportInvalidateOptionsMenu call in refreshFavoriteState re-runs this
     * with the new state.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_ad_detail, menu);

        // Make the Share menu item a ShareActionProvider
        final Intent sendIntent = ShareCompat.IntentBuilder.from(this)
                .setSubject(getString(R.string.share_text))
                .setText(ad.getSubject() + " " + ad.getUrls().getWeb())
                .setType("text/plain")
                .getIntent();
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(
                menu.findItem(R.id.action_share));
        shareActionProvider.setShareIntent(sendIntent);

        final MenuItem favoritesItem = menu.findItem(R.id.action_star);
        switch (favoriteState) {
            case FAVORITE:
                setFavoriteIcon(favoritesItem);
                break;
            case NOT_FAVORITE:
                setUnfavoriteIcon(favoritesItem);
                break;
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the star item is handled here; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return (item.getItemId() == R.id.action_star) ? toggleFavorite(item) :
                super.onOptionsItemSelected(item);
    }

    /**
     * Toggles the favorite to/from {@link FavoritesAdsRepository}.
     *
     * @param favoriteMenu The menu item that represents favorites.
     * @return Always true.
     */
    private boolean toggleFavorite(final MenuItem favoriteMenu) {
        if (favoriteState == FavoriteState.FAVORITE) {
            favoritesRepository.remove(ad)
                    .b(Schedulers.c())
                    .a(AndroidSchedulers.mainThread())
                    .a(bindToLifecycle())
                    .a(
                            new rx.functions.Action1<Boolean>() {
                                @Override
                                public void call(Boolean removed) {
                                    favoriteState = FavoriteState.NOT_FAVORITE;
                                    setUnfavoriteIcon(favoriteMenu);

                                    Snackbar.make(binding.coordinator, R.string.favorite_ad_delete_confirm,
                                            Snackbar.LENGTH_SHORT).show();

                                    Analytics.trackFavoriteRemoved(ad);    /* Analytics */
                                }
                            },
                            new rx.functions.Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    timber.log.Timber.d(throwable);
                                }
                            });
        } else if (favoriteState == FavoriteState.NOT_FAVORITE) {
            favoritesRepository.add(ad)
                    .b(Schedulers.c())
                    .a(AndroidSchedulers.mainThread())
                    .a(bindToLifecycle())
                    .a(
                            new rx.functions.Action1<Boolean>() {
                                @Override
                                public void call(Boolean added) {
                                    favoriteState = FavoriteState.FAVORITE;
                                    setFavoriteIcon(favoriteMenu);

                                    Snackbar.make(binding.coordinator, R.string.favorite_ad_save_confirm,
                                            Snackbar.LENGTH_SHORT).show();

                                    Analytics.trackFavoriteAdded(ad);    /* Analytics */
                                }
                            },
                            new rx.functions.Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    timber.log.Timber.d(throwable);
                                }
                            });
        }

        return true;
    }

    /**
     * Both icon setters also re-enable the item before changing its icon.
     */
    private void setUnfavoriteIcon(final MenuItem favoriteMenu) {
        favoriteMenu.setEnabled(true);
        favoriteMenu.setIcon(R.drawable.ic_action_favorite_unchecked);
    }

    private void setFavoriteIcon(final MenuItem favoriteMenu) {
        favoriteMenu.setEnabled(true);
        favoriteMenu.setIcon(R.drawable.ic_action_favorite_checked);
    }

    /**
     * Runs on every resume, so a favorite changed on another screen shows up here. On success it
     * stores the answer and invalidates the menu; on error it logs and reports, keeping the
     * previous state.
     */
    private void refreshFavoriteState() {
        favoritesRepository.isFavorite(ad)
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .a(
                        new rx.functions.Action1<Boolean>() {
                            @Override
                            public void call(Boolean favorite) {
                                if (favorite) {
                                    favoriteState = FavoriteState.FAVORITE;
                                } else {
                                    favoriteState = FavoriteState.NOT_FAVORITE;
                                }
                                supportInvalidateOptionsMenu();
                            }
                        },
                        new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                timber.log.Timber.d(throwable);
                                ErrorReporter.getInstance().report(throwable);
                            }
                        });
    }

    /**
     * Only the first page's image starts the transition, and only under the same condition that
     * postponed it in onCreate; the flag stops later calls from starting it again.
     */
    @Override
    public void onFirstImageShown(int position) {
        if (StatusBarUtils.isTranslucent() && hasEnterTransition() && !enterTransitionStarted) {
            if (position == 0) {
                ActivityCompat.startPostponedEnterTransition(this);
                enterTransitionStarted = true;
            }
        }
    }

    /**
     * Used when the ad has no contacts. A click does nothing unless the ad is a UserAd; otherwise
     * PromoteActivity opens with a scale-up animation from the fab's own bounds (0, 0, width,
     * height).
     */
    private void setupPromoteButton() {
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(ad instanceof UserAd)) return;

                UserAd userAd = (UserAd) ad;
                // Launch promote activity
                Intent launch = PromoteActivity.createIntent(AdDetailActivity.this, userAd);
                // Add transition animation
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                ActivityCompat.startActivity(AdDetailActivity.this, launch, options.toBundle());
            }
        });
    }


    /**
     * Division binds first, so only the top is halved. For example, top 400, bottom 1000 and
     * height 600 give detailsY 1000 + 200 = 1200 and a scroll target of 1200 - 600 = 600.
     */
    private void setupFabScroll() {
        final FloatingActionButton fab = binding.fab;
        final LinearLayout detailsContainer = binding.detailsContainer;
        final NestedScrollView scrollView = binding.scrollView;

        // Scroll on fab clicked
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int detailsY = detailsContainer.getBottom() + detailsContainer.getTop() / 2;
                int scrollTo = detailsY - detailsContainer.getHeight();
                scrollView.smoothScrollTo(0, scrollTo);
            }
        });

        // One Rect is reused for every scroll event. getHitRect fills it and getLocalVisibleRect
        // overwrites it.
        final Rect scrollBounds = new Rect();
        // Show or hide fab base on details container position
        scrollListener.addListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                scrollView.getHitRect(scrollBounds);
                // getLocalVisibleRect is true while any part of the details container is visible:
                // then b() is called on the fab, otherwise a().
                if (detailsContainer.getLocalVisibleRect(scrollBounds)) {
                    fab.b();
                } else {
                    fab.a();
                }
            }
        });
    }

    /**
     * Any exception while building the map is reported and leaves mapView null, so the lifecycle
     * forwarding skips it. The saved bundle restores the map view's state written by
     * onSaveInstanceState.
     */
    private void setupMap(@Nullable Bundle savedInstanceState) {
        try {
            // Map initialization
            Context applicationContext = getApplicationContext();
            // When the application context has no resources, the activity itself is used to
            // initialize and host the map.
            if (applicationContext.getResources() == null) {
                // Fall back to the activity when the application context has no resources
                applicationContext = this;
            }
            MapsInitializer.initialize(applicationContext);
            GoogleMapOptions mapOptions = new GoogleMapOptions()
                    .zOrderOnTop(true)
                    .mapToolbarEnabled(true);

            mapView = new MapView(applicationContext, mapOptions);
            mapView.onCreate(savedInstanceState);
            mapView.setId(R.id.map_view);

            binding.mapContainer.addView(mapView);

            // The callback holds the activity weakly, so a map that becomes ready after the
            // activity is gone is ignored.
            mapView.getMapAsync(new WeakMapReadyCallback(this, ad));
        } catch (Exception e) {
            // The map could not be created
            mapView = null;
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * Features for which StringUtils.matches with "/price" is true are skipped. A pack labels each
     * value with its own label; otherwise every value reuses the feature label, so a non-pack
     * "Color" feature with two values gives two rows, both labelled "Color".
     */
    private void addFeatures() {
        for (Feature feature : ad.getFeatures()) {
            final boolean isPack = feature.isPack();
            if (!StringUtils.matches(feature.getUri(), "/price")) {
                List<DataValue> values = feature.getValues();
                for (DataValue dataValue : values) {
                    addFeatureRow(isPack ? dataValue.getLabel() : feature.getLabel(),
                            dataValue.getValue());
                }
            }
        }

        // Inject VAT for companies
        if (ad instanceof ListingAd && "26".equals(ad.getCategory().getKey())) {
            Advertiser advertiser = ((ListingAd) ad).getAdvertiser();
            if (advertiser.isCompany() && advertiser.getVat() != null) {
                addFeatureRow(getString(R.string.ad_detail_vat), advertiser.getVat());
            }
        }
    }

    /**
     * Inflating with attachToRoot true appends each row to the features container, so rows appear
     * in call order.
     */
    private void addFeatureRow(String label, String value) {
        AdFeatureBinding featureBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_ad_feature,
                        binding.featuresContainer, true);
        featureBinding.setLabel(label);
        featureBinding.setValue(value);
    }

    /**
     * Back navigation uses finishAfterTransition so any shared elements can animate back to the
     * caller.
     */
    private void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.finishAfterTransition(AdDetailActivity.this);
            }
        });
    }

    /**
     * Static and given the activity explicitly so the map snapshot's click handler can call it.
     * When MapUtils.openMap returns false, a "map unavailable" message is shown instead.
     */
    private static void openMap(Geo.Map geoMap, AdDetailActivity context) {
        if (!MapUtils.openMap(context,
                geoMap.getLatitude(),
                geoMap.getLongitude(),
                geoMap.getZoom())) {
            MapUtils.showMapUnavailable(context);
        }
    }

    /**
     * Revealing the value does nothing. The fab opens ZalroRenDialog only for a ListingAd, and any
     * other ad type just logs a warning.
     */
    private void setupReplyContact() {
        binding.replyContact.setListener(new ContactView.ContactListener() {
            @Override
            public void onValueRevealed(ContactView contactView, String value) {
                // Do nothing
            }

            @Override
            public void onFabClicked(ContactView contactView, String value) {
                if (ad instanceof ListingAd) {
                    Analytics.trackReply(ad);    /* Analytics */
                    ZalroRenDialog.newInstance((ListingAd) ad)
                            .show(getSupportFragmentManager(), "dialog");
                } else {
                    timber.log.Timber.w("Attempting to show the zalroren dialog without a ListingAd");
                }
            }
        });
    }

    /**
     * Builds an SMS to the revealed number, with a body formatted from the advertiser name and ad
     * subject. It is sent only for a ListingAd, and started only if some activity can handle it;
     * otherwise nothing happens.
     */
    private void setupSmsContact() {
        binding.smsContact.setListener(new ContactView.ContactListener() {
            @Override
            public void onValueRevealed(ContactView contactView, String value) {
                // Do nothing
            }

            @Override
            public void onFabClicked(ContactView contactView, String value) {
                if (ad instanceof ListingAd) {
                    Analytics.trackSms(ad); // analytics
                    String name = ((ListingAd) ad).getAdvertiser().getName();
                    Uri uri = Uri.parse("smsto:" + value);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", getString(R.string.sms_body, name, ad.getSubject()));
                    if (isIntentResolvable(AdDetailActivity.this, intent)) {
                        startActivity(intent);
                    }
                } else {
                    timber.log.Timber.w("Attempting to show the zalroren dialog without a ListingAd");
                }
            }
        });
    }

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY, which limits matches to
     * activities that accept the default category that startActivity uses.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .size() > 0;
    }

    /**
     * Unlike SMS and reply, calling has no ListingAd check. It tracks the call, then passes the
     * revealed number to MapUtils.dial.
     */
    private void setupCallContact() {
        binding.callContact.setListener(new ContactView.ContactListener() {
            @Override
            public void onValueRevealed(ContactView contactView, String value) {
                // Do nothing
            }

            @Override
            public void onFabClicked(ContactView contactView, String value) {
                Analytics.trackCall(ad);    /* Analytics */
                MapUtils.dial(AdDetailActivity.this, value);
            }
        });
    }

    /**
     * Both forwarded views may be null. The favorite state is refreshed on each resume, not just
     * once at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        if (adView != null) {
            adView.resume();
        }
        refreshFavoriteState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * The map is torn down first: location off, with a SecurityException ignored, then the
     * overlays cleared, the snapshot recycled unless already recycled, and the view destroyed.
     * Then the root's children are removed, and the banner's listener is detached before the
     * banner is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (shareActionProvider != null) {
            SharedActionProviderMemoryLeakHack.fixSilently(this, shareActionProvider);
        }

        if (mapView != null) {
            if (googleMap != null) {
                try {
                    googleMap.setMyLocationEnabled(false);
                } catch (SecurityException e) {
                    // Ignored, the location is not needed
                }
                googleMap.clear();
            }

            if (mapSnapshot != null && !mapSnapshot.isRecycled()) {
                mapSnapshot.recycle();
            }

            mapView.onDestroy();
            mapView = null;
        }

        ((ViewGroup) binding.getRoot()).removeAllViews();

        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            binding.adBannerContainer.removeAllViews();
        }
    }

    /**
     * Only the map view receives the low-memory signal; the banner does not.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * The request is built from the macro category, the ad and the logged-in user. The view uses
     * the application context and a fixed 320 by 50 size. If loadAd throws, the banner is hidden,
     * but adView stays set, so the lifecycle methods still pause, resume and destroy it.
     */
    private void loadAdBanner(String macrocategory) {
        AdBannerConfig config = new AdBannerConfig(macrocategory, ad);

        PublisherAdRequest.Builder adRequestBuilder =
                config.createRequestBuilder(this, getLoginController().getUser());
        final PublisherAdRequest adRequest = adRequestBuilder.build();

        // Creating the AdView
        adView = new PublisherAdView(getApplicationContext());
        adView.setAdSizes(new AdSize(320, 50));
        adView.setId(R.id.adview_banner);
        adView.setAdUnitId(config.getAdUnitId(this));
        // Adding the AdView to a container
        binding.adBannerContainer.addView(adView);

        try {
            // Loading the PublisherAdRequest
            adView.loadAd(adRequest);
            // The listener is attached after loadAd; a failure reported through it hides the
            // banner.
            adView.setAdListener(new WeakActivityAdListener(this));
        } catch (Exception e) {
            timber.log.Timber.d(e);
            hideAdView();
        }
    }

    /**
     * Hides the banner without removing it; onDestroy still destroys it and empties the container.
     */
    private void hideAdView() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Only request code 0 with RESULT_OK and non-null data is handled. The pager jumps to the
     * returned "pager_position" with smoothScroll false, defaulting to page 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("pager_position", 0);

            imagesPager.setCurrentItem(position, false);
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity is reached only
     * through the weak reference, while the ad is held strongly.
     */
    private static class WeakMapReadyCallback implements OnMapReadyCallback {

        private Ad ad;
        private WeakReference<AdDetailActivity> activityRef;

        private WeakMapReadyCallback(AdDetailActivity activity, Ad ad) {
            this.activityRef = new WeakReference<>(activity);
            this.ad = ad;
        }

        @Override
        public void onMapReady(final GoogleMap googleMap) {
            final AdDetailActivity activity = activityRef.get();

            if (activity == null) {
                // If the activity has been already destroyed, the map is ready, but it's
                // too late.
                return;
            }

            // Stored so onDestroy can turn off location and clear the map.
            activity.googleMap = googleMap;

            // With all gestures off, the map serves as a fixed preview of the ad's location.
            googleMap.getUiSettings().setAllGesturesEnabled(false);

            final Geo.Map geoMap = ad.getGeo().getMap();

            // Latitude, longitude and zoom arrive as strings and are parsed here.
            double lat = Double.parseDouble(geoMap.getLatitude());
            double lng = Double.parseDouble(geoMap.getLongitude());
            float zoom = Float.parseFloat(geoMap.getZoom());

            LatLng geoCenter = new LatLng(lat, lng);

            // Converts 1 dp to pixels, for example 3 px at a display density of 3.
            final float strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1,
                    activity.getResources().getDisplayMetrics()
            );
            final int strokeColor = ContextCompat.getColor(activity, R.color.map_circle_stroke);
            final int fillColor = ContextCompat.getColor(activity, R.color.map_circle_shade);

            // Draws a shaded circle with a 100 m radius, in the map API's meters, around the ad's
            // location.
            googleMap.addCircle(new CircleOptions()
                    .center(geoCenter)
                    .radius(100)
                    .fillColor(fillColor)
                    .strokeColor(strokeColor)
                    .strokeWidth(strokeWidth));

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(geoCenter, zoom));

            // Once tiles have loaded, the live map is replaced by a bitmap snapshot. The container
            // is emptied even when the bitmap is null, so that case leaves no map at all and only
            // logs to Crashlytics.
            activity.googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    activity.googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                        @Override
                        public void onSnapshotReady(@Nullable Bitmap bitmap) {
                            FrameLayout container = activity.binding.mapContainer;
                            container.removeAllViews();

                            if (bitmap == null) {
                                Crashlytics.log("[AdDetailActivity Map] onSnapshotReady fails," +
                                        " it returns a null bitmap");
                                return;
                            }

                            // Kept so onDestroy can recycle it.
                            activity.mapSnapshot = bitmap;

                            ImageView me = new ImageView(activity);
                            me.setId(R.id.map_snapshot);
                            me.setLayoutParams(
                                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.MATCH_PARENT));
                            me.setImageBitmap(bitmap);

                            // Tapping the snapshot opens the location in an external map through
                            // openMap.
                            me.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openMap(geoMap, activity);
                                }

                            });
                            container.addView(me);
                        }
                    });
                }
            });
        }
    }

    /**
     * Static with a weak reference, so the ad view does not keep a destroyed activity alive. The
     * only override is load failure, which hides the banner if the activity still exists.
     */
    private static class WeakActivityAdListener extends AdListener {

        private WeakReference<AdDetailActivity> activityRef;

        public WeakActivityAdListener(AdDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);

            AdDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideAdView();
            }
        }
    }
}
