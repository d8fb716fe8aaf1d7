/*
 * Screen that shows a summary of an ad and hosts PromoteFragment, which reports purchase steps
 * back through onPurchaseSteps. The ad arrives as a Parceler-wrapped extra built by createIntent,
 * which start also uses. On first creation the fragment is added at once, or after the enter
 * transition ends when that transition has named targets. The first purchase step is opened in
 * WebActivity. Its result, or missing step data, leads to finishWithResult, which opens the
 * thank-you page with a success or failure result, records analytics and closes this screen.
 */
package it.subito.v2.promote;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import it.subito.R;
import it.subito.activities.ThankYouPageActivity;
import it.subito.activities.WebActivity;
import it.subito.android.ActivityNavigator;
import it.subito.android.StatusBarUtils;
import it.subito.android.WebConfig;
import it.subito.models.ThankYouPageParams;
import it.subito.models.WebFragmentParams;
import it.subito.networking.model.account.UserAd;
import it.subito.networking.model.buy.Purchase;
import it.subito.networking.model.buy.PurchaseStep;
import it.subito.networking.model.buy.PurchaseSteps;
import it.subito.v2.common.BaseActivity;
import it.subito.v2.detail.viewmodel.AdViewModel;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.utils.ImageUtils;
import it.subito.widget.EllipsizeTextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

public class PromoteActivity extends BaseActivity implements PromoteFragment.PurchaseListener {

    /**
     * Read from the "ad" extra in onCreate. It is used both for the summary views and for the
     * fragment.
     */
    private UserAd userAd;

    /**
     * Start the activity using Scene Transition.
     *
     * @param activity The origin activity.
     * @param userAd The ad entity.
     * @param pairs An optional list of elements to be used for transition.
     */
    public static void start(final Activity activity,
                             final UserAd userAd,
                             final Pair<View, String>... pairs) {

        final Intent intent = createIntent(activity, userAd);
        // The given view-name pairs become the shared elements of the scene transition.
        final ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs);
        ActivityCompat.startActivity(activity, intent, transitionOptions.toBundle());
    }

    public static Intent createIntent(final Activity activity,
                                      final UserAd userAd) {

        final Intent intent = new Intent(activity, PromoteActivity.class);
        // Parceler wrapping lets a UserAd travel as a Parcelable, and onCreate unwraps it under
        // the same key.
        intent.putExtra("ad", Parcels.wrap(userAd));

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.merge_activity_promote_content);

        final Intent intent = getIntent();
        userAd = (UserAd)Parcels.unwrap(intent.getParcelableExtra("ad"));

        // The summary views are bound on every creation, recreation included, before deciding
        // whether to add the fragment.
        bindAdViews();
        setTitle(R.string.ad_insert_promote_title);

        // This runs only on first creation. After recreation the fragment manager brings back the
        // fragment it already holds, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // When the enter transition targets named views, the form waits for the animation to
            // finish. On older versions, or without targets, it appears at once.
            if (StatusBarUtils.isLollipopOrLater() && hasTransitionTargets()) {
                showFormAfterTransition();
            } else {
                showPromoteFragment();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean hasTransitionTargets() {
        Transition transition = getWindow().getEnterTransition();
        final List<String> targetNames = transition.getTargetNames();
        // A null or empty list of target names counts as having no transition.
        return targetNames != null && !targetNames.isEmpty();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showFormAfterTransition() {
        getWindow().getEnterTransition().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(final Transition transition) {
                // Nothing to do.
            }

            @Override
            public void onTransitionEnd(final Transition transition) {
                // The listener removes itself first, so the fragment is not added again if the
                // transition runs another time.
                transition.removeListener(this);
                showPromoteFragment();
            }

            @Override
            public void onTransitionCancel(final Transition transition) {
                // Nothing to do.
            }

            @Override
            public void onTransitionPause(final Transition transition) {
                // Nothing to do.
            }

            @Override
            public void onTransitionResume(final Transition transition) {
                // Nothing to do.
            }
        });
    }

    private void showPromoteFragment() {
        PromoteFragment fragment = PromoteFragment.newInstance(userAd);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_talvitec, fragment)
                .commit();
    }

    private void bindAdViews() {
        final ImageView imageView = (ImageView) findViewById(R.id.ad_image);
        final TextView subjectTextView = (TextView) findViewById(R.id.text_listing_subject);
        final EllipsizeTextView infoTextView = (EllipsizeTextView) findViewById(R.id.text_info);
        final TextView priceTextView = (TextView) findViewById(R.id.text_price);

        AdViewModel viewModel = new AdViewModel(this, userAd);

        ImageUtils.loadImage(imageView, viewModel.getImageUrl(), viewModel.getPlaceholderImage());
        subjectTextView.setText(viewModel.getSubject());

        final String category = viewModel.getCategory();
        final String date = viewModel.getDate();
        // The city goes into the separate trailing text given to setEllipsizedText, apart from the
        // category and date text.
        final String location = getString(R.string.ad_text_city_template, viewModel.getCity());
        final String info = getString(R.string.ad_text_info_template_no_gallery, category, date);
        EllipsizeTextView.setEllipsizedText(infoTextView, info, location);

        // When the ad has no price, the price view is hidden entirely rather than left blank.
        if (viewModel.hasPrice()) {
            priceTextView.setVisibility(View.VISIBLE);
            priceTextView.setText(viewModel.getPrice());
        } else {
            priceTextView.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onPurchaseSteps(@NotNull Purchase purchase, @NotNull PurchaseSteps steps) {
        // Only the first step is used, so the list must hold at least one step.
        PurchaseStep step = steps.getSteps().get(0);
        String url = step.getUrl();
        String acceptPattern = step.getAcceptPattern();

        // Both the URL and the accept pattern are needed to open the payment page. If either is
        // missing, the flow ends straight away as a failure.
        if (url != null && acceptPattern != null) {
            WebFragmentParams webFragmentParams = new WebFragmentParams();
            webFragmentParams.setUrlPattern("^http[s]*://[a-zA-Z0-9\\.\\-]*(market|stage|qa|preview)\\.example(:[0-9]{0,5})?(/.*)?$");
            webFragmentParams.setConfig(WebConfig.create());
            webFragmentParams.setShowIcon(true);
            webFragmentParams.setIcon(R.drawable.ic_lock);
            webFragmentParams.setAcceptPattern(buildAcceptPattern(acceptPattern));
            webFragmentParams.setUri(Uri.parse(url));
            // A mobile payment method sets the mobile flag and the mobile title. Any other method
            // gets the web payment title.
            if (purchase.getPaymentMethod().isMobilePay()) {
                webFragmentParams.setMobilePayment(true);
                webFragmentParams.setTitle(getString(R.string.title_activity_mobile_payment));
            } else {
                webFragmentParams.setTitle(getString(R.string.title_activity_web_payment));
            }

            // Request code 1 is the code that onActivityResult checks for.
            ActivityNavigator.startForResult(this, WebActivity.class, webFragmentParams, 1);
        }
        else
            finishWithResult(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 ends this screen. Any result other than RESULT_OK, cancel included,
        // counts as a failure.
        if (requestCode == 1) {
            // check web fragment result and exit with relative status
            if (resultCode == Activity.RESULT_OK) {
                // success
                finishWithResult(true);
            } else {
                // error
                finishWithResult(false);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the thank-you page with action 3, and with result 2 on success or 3 on failure, and
     * records the matching analytics event. It then finishes, so this screen does not stay behind
     * the thank-you page.
     */
    private void finishWithResult(boolean success) {
        final ThankYouPageParams params = new ThankYouPageParams();
        params.setAction(3);
        if (success) {
            params.setResult(2);
            Analytics.trackPromotePurchaseSuccess();
        } else {
            params.setResult(3);
            Analytics.trackPromotePurchaseFailure();
        }
        ActivityNavigator.start(this, ThankYouPageActivity.class, params);
        finish();
    }

    private String buildAcceptPattern(String pattern) {
        // Wraps the step pattern so it can match anywhere in the text, so "done" becomes
        // ".*done.*". The pattern is inserted as it is, so its characters keep their
        // regular-expression meaning.
        return String.format(".*%s.*", pattern);
    }
}
