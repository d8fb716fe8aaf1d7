/*
 * Runs a multi-step ad insertion and editing wizard. Five loads run as a chain, each bumping a
 * counter: login, user profile, the ad being edited, server init and the step flow. When all five
 * are done, a pager of step fragments is built. Field edits are stored per step in stepValues. A
 * category change first passes a threshold check. Edits then go to dependent fields locally or to
 * the server for an updated flow. Next saves and validates the step and runs a server verify
 * request (optionally after phone verification). On the last step a create request leads to web
 * payment or a thank-you page.
 */
package it.subito.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import app.logging.core.Logger;

import com.squareup.otto.Subscribe;

import it.subito.R;
import it.subito.adapters.StepPagerAdapter;
import it.subito.android.ActivityNavigator;
import it.subito.android.EventTracker;
import it.subito.android.InputTypes;
import it.subito.android.PriceFormatter;
import it.subito.android.ShareEventFactory;
import it.subito.android.SparseBooleanArray;
import it.subito.callbacks.SolraNorCallback;
import it.subito.confs.AppConfig;
import it.subito.confs.CategoryRepository;
import it.subito.confs.ErrorReporter;
import it.subito.database.LocationDatabase;
import it.subito.events.SolraNorEvent;
import it.subito.events.Message;
import it.subito.fragments.BubbleFragment;
import it.subito.fragments.solranor.StepFragment;
import it.subito.fragments.solranor.ThresholdDialogFragment;
import it.subito.fragments.dialog.PhoneVerifyDialogFragment;
import it.subito.models.Category;
import it.subito.models.LoadedAd;
import it.subito.models.NullResponse;
import it.subito.models.ThankYouPageParams;
import it.subito.models.WebFragmentParams;
import it.subito.models.solranor.SolraNorFlow;
import it.subito.models.solranor.SolraNorInitResponse;
import it.subito.models.solranor.SolraNorTalviTecNg;
import it.subito.models.solranor.SolraNorResponse;
import it.subito.models.solranor.SolraNorState;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.Step;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;
import it.subito.networking.ResultCallback;
import it.subito.networking.ResultError;
import it.subito.networking.model.account.UserProfile;
import it.subito.networking.model.threshold.ThresholdStatus;
import it.subito.networking.utils.ClientIdProvider;
import it.subito.requests.solranor.SolraNorClearRequest;
import it.subito.requests.solranor.SolraNorCreateRequest;
import it.subito.requests.solranor.SolraNorFlowRequest;
import it.subito.requests.solranor.SolraNorInitRequest;
import it.subito.requests.solranor.SolraNorRequest;
import it.subito.requests.solranor.SolraNorVerifyRequest;
import it.subito.requests.ads.LoadAdRequest;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.utils.LeaksUtils;
import it.subito.v2.utils.PermissionHelper;
import it.subito.v2.utils.PermissionHelperImpl;
import it.subito.widget.StopViewPager;
import it.subito.widget.solranor.StepperIndicator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ArrayUtils;
import org.parceler.Parcels;

import reactive.SubscriptionHandle;
import reactive.android.schedulers.MainThreadSchedulers;
import reactive.functions.ValueAction;
import reactive.schedulers.WorkerSchedulers;

/**
 * Class implementing the ad insertion flow
 */
public class SolraNorNg extends TalviTecProviderActivity implements
        ViewPager.OnPageChangeListener,
        StepFragment.OnStepFieldChangeListener, ThresholdDialogFragment.ThresholdListener,
        PhoneVerifyDialogFragment.VerifiedListener {

    /**
     * Request code for the verify dialog
     */
    private static final int PERMISSIONS_REQUEST_PHONE_VERIFY_RECEIVE_SMS = 111;

    /**
     * Intent parameter name for the ad which id should be edited
     */
    private static final String PARAMETER_ID = "id";

    /**
     * Intent extra marking an intent whose shared image was already handled
     */
    private static final String PARAMETER_EXTERNAL_IMAGE = "external_image";

    /**
     * Error code used when the user cancels the login
     */
    private static final int ERROR_CANCEL = 0;
    /**
     * Number of resources to load; the pager is created as soon as
     * this number of load actions is completed
     */
    private static final int EXPECTED_LOADS = 5;

    /**
     * Request codes passed to startForResult. Only REQUEST_WEB_PAYMENT is acted on in
     * handleThankYouResult and handleThankYouOk, so coming back from the thank-you page itself
     * triggers nothing here.
     */
    private static final int REQUEST_WEB_PAYMENT = 2;
    private static final int REQUEST_THANK_YOU_PAGE = 3;

    /**
     * Payment outcome codes handed to showThankYou. It forwards them to the thank-you page and
     * maps each one to a SHARE_THANK_YOU format. Any other value falls back to the no-paid-options
     * format.
     */
    private static final int NO_PAYMENT_OPTIONS = 1;
    private static final int PAYMENT_OPTIONS_OK = 2;
    private static final int PAYMENT_OPTIONS_KO = 3;

    /**
     * Insert type sent to the thank-you page, chosen by whether an ad was loaded for editing.
     */
    private static final int AD_INSERT_NEW = 1;
    private static final int AD_INSERT_UPDATE = 2;

    /**
     * Event name formats handed to ShareEventFactory; the %s placeholder is left for that factory
     * to fill.
     */
    private static final String SHARE_THANK_YOU_NO_PO = "%s::no_paid_options";
    private static final String SHARE_THANK_YOU_OK_PO = "%s::paid_options_ok";
    private static final String SHARE_THANK_YOU_KO_PO = "%s::paid_options_ko";

    /**
     * Urls the payment page is allowed to load
     */
    private static final String WEBCODE_ALLOWED_DOMAINS =
            "^http[s]*://[a-zA-Z0-9\\.\\-]*(market|staging|preview|testing)\\.example(:[0-9]{0,5})?(/.*)?$";

    /**
     * Field qs keys looked up in step values, in the loaded ad and in the flow. KEY_CATEGORY is
     * the only key whose changes go through the threshold check.
     */
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_TOWN = "town";
    private static final String KEY_REGION = "region";
    private static final String KEY_CITY = "city";
    private static final String KEY_TYPE = "type";
    private static final String KEY_COMPANY_AD = "company_ad";

    /**
     * Fragment tags. The create and verify dialogs share PROGRESS_DIALOG_TAG, so
     * dismissProgressDialog and updateProgressMessage reach whichever of them is showing.
     */
    private static final String PHONE_VERIFY_TAG = "phone_verification_fragment";
    private static final String THRESHOLD_TAG = "threshold_dialog";
    private static final String PROGRESS_DIALOG_TAG = "progress_dialog";

    /**
     * Bundle keys for state kept outside SolraNorState; KEY_VALUES_KEYS and KEY_VALUES_VALUES hold
     * parallel arrays.
     */
    private static final String KEY_USER_PROFILE = "user_profile";
    private static final String KEY_VALUES_KEYS = "value_keys";
    private static final String KEY_VALUES_VALUES = "value_values";
    private static final String KEY_VALUES_STEP_CHANGED = "value_step_changed";
    /**
     * The KEY_UPDATE pair stores a field update still waiting for its server answer at save time.
     * After recreation, setupPagerIfReady resubmits it once the pager is rebuilt.
     */
    private static final String KEY_UPDATE_QS = "update_qs";
    private static final String KEY_UPDATE_VALUES = "update_values";

    /**
     * The pager we are currently using
     */
    private StopViewPager pager;
    /**
     * ID of the ad currently being edited by the user; 0 if the user is creating a new one
     */
    private int adId;
    /**
     * Flow of steps we will be showing to the user, i.e. the solraNor state
     */
    private SolraNorFlow solraNorFlow;
    /**
     * Information about the ad the user is editing (if any)
     */
    private LoadedAd loadedAd;
    /**
     * Object holding information about the paid options a user can select to improve its ad
     */
    private SolraNorTalviTecNg talviTec;

    /**
     * Created in onCreate and used by checkPhoneVerification and hasSmsPermission for the
     * RECEIVE_SMS permission.
     */
    private PermissionHelper permissions;
    /**
     * Number of load actions completed so far
     */
    private int loadCount;
    /**
     * Adapter for the ad insert pager
     */
    private StepPagerAdapter pagerAdapter;
    /**
     * Index of the step currently being displayed
     */
    private int currentStep;
    /**
     * One instance of StepFieldValue for each step visited
     */
    private final SparseArrayCompat<StepFieldValue> stepValues = new SparseArrayCompat<>();
    /**
     * Single merged instance of the insert values
     */
    private StepFieldValue mergedValue = new StepFieldValue();
    /**
     * Object holding information about the user account performing the ad insertion request
     */
    private UserProfile userProfile;
    /**
     * The button to go to the next step or send data
     */
    private Button nextButton;
    /**
     * The button to go to the previous step
     */
    private Button prevButton;
    /**
     * Whether the activity is already initialized or not
     */
    private boolean initialized;
    /**
     * Whether the user is logged in or not
     */
    private boolean logged;
    /**
     * URI of an image shared from an external application
     */
    private Uri externalImageUri;
    /**
     * Whether the paid options request is in progress or not
     */
    private boolean requestInProgress;
    /**
     * The last request we did to the server (if any)
     */
    private SolraNorRequest<?> pendingRequest;
    /**
     * Subscription of the pending threshold check
     */
    private SubscriptionHandle subscription;
    /**
     * Qs of the field whose update is pending
     */
    private String pendingUpdateField;
    /**
     * Pending update value
     */
    private StepFieldValue pendingUpdateValue;

    /**
     * Keep the actionMode around until it's closed
     */
    private ActionMode actionMode;
    /**
     * The dialog for phone verification (if any)
     */
    private PhoneVerifyDialogFragment phoneVerifyFragment;

    private HashSet<String> visitedFields;
    /**
     * Whether the given step was changed since the last time the user visited it
     */
    private SparseBooleanArray stepChanged = new SparseBooleanArray();

    /**
     * The permission helper is created before initialize can start any flow that checks SMS
     * permission.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = new PermissionHelperImpl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeaksUtils.releaseLeaks();
    }

    /**
     * Utility method to create the intent to start this activity
     *
     * @param context Context to use to create the intent
     * @return The newly created intent
     */
    public static Intent createIntent(Context context, int id) {
        // initialize reads this extra. A value above 0 switches the wizard into edit mode and sets
        // the edit title; 0 starts a new ad.
        Intent intent = new Intent(context, SolraNorNg.class);
        intent.putExtra(PARAMETER_ID, id);
        return intent;
    }

    /**
     * Utility method to create the intent to start this activity
     *
     * @param context Context to use to create the intent
     * @param adId    Id of the ad to edit
     * @return The newly created intent
     */
    public static Intent createIntent(Context context, String adId) {
        // Integer.parseInt throws NumberFormatException for a non-numeric id such as "12a"; "123"
        // gives the same intent as createIntent(context, 123).
        return createIntent(context, Integer.parseInt(adId));
    }

    /**
     * Wraps the superclass paid-options submission. It clears any previous talviTec so
     * hasTalviTecSelected cannot see stale options. It sets requestInProgress so the Send button
     * stays disabled until one of the callbacks clears it. The loading view is swapped only on the
     * last step. On other steps the request runs quietly, and onPageSelected shows loading if the
     * user reaches the last step while it is still running.
     */
    @Override
    public void submitTalviTec(Map<String, Object> values,
            final SolraNorCallback<SolraNorTalviTecNg> callback) {
        talviTec = null;
        requestInProgress = true;
        if (isLastStep()) {
            showLoading(true);
        }
        super.submitTalviTec(values, new SolraNorCallback<SolraNorTalviTecNg>() {
            @Override
            public void onError(int error) {
                // Both callbacks reset the flag before touching the UI, so updateButtons can
                // re-enable Send.
                requestInProgress = false;
                if (isLastStep()) {
                    showContent(true);
                    updateButtons();
                }
                callback.onError(error);
            }

            @Override
            public void onResult(SolraNorTalviTecNg response) {
                requestInProgress = false;
                if (isLastStep()) {
                    showContent(true);
                    updateButtons();
                }
                // Stored before the caller's callback runs, so anything it triggers already sees
                // the new options.
                talviTec = response;
                callback.onResult(response);
            }
        });
    }

    /**
     * Called when the verification request fails
     *
     * @param callback The request that failed
     */
    @BubbleFragment.OnFailure
    public void onFailure(SolraNorVerifyRequest callback, int error) {
        // Clearing pendingRequest stops the waiting dialog's onCancel from cancelling a request
        // that has already ended. finishWithResult then closes the progress dialog and reports the
        // error code.
        pendingRequest = null;
        finishWithResult(error);
    }

    /**
     * Called when the init request fails
     *
     * @param callback The request that failed
     */
    @BubbleFragment.OnFailure
    public void onFailure(SolraNorInitRequest callback, int error) {
        // Init requests sent with this activity as callback come from sendCloseRequests. Success
        // and failure both end in an AppConfig reset. The wizard's own init in requestInit uses a
        // separate callback.
        AppConfig.getInstance().reset();
    }

    /**
     * Called when the create request fails
     *
     * @param callback The request that failed
     */
    @BubbleFragment.OnFailure
    public void onFailure(SolraNorCreateRequest callback, int error) {
        // Same handling as a failed verify request: forget the request, close the progress dialog,
        // report the error.
        pendingRequest = null;
        finishWithResult(error);
    }

    /**
     * Event notifying we have a new session and we should reset
     * loaded ads and submitted values
     *
     * @param event The SolraNorEvent object
     */
    @Subscribe
    public void onNewSession(SolraNorEvent event) {
        // Without a flow or while editing an ad the activity is closed
        if (solraNorFlow == null || loadedAd != null) {
            finish();
            return;
        }
        AppConfig.getInstance().showMessage(new Message(
                2, getString(R.string.new_session_message)));
        // Look for the step where we had set the image and clear that
        Step[] steps = solraNorFlow.getSteps();
        // Only the first step holding an image field is reset. The pager scrolls there so the user
        // sees that step, and its fragment applies the event.
        for (int ix = 0; ix < steps.length; ix++) {
            if (steps[ix].hasField(KEY_IMAGE)) {
                pager.setCurrentItem(ix, true);
                pagerAdapter.getFragment(ix).applyState(event);
                break;
            }
        }
    }

    /**
     * @param position             Position index of the first page currently being displayed.
     *                             Page position + pageOffset will be visible.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ignored
    }

    /**
     * The pager just landed on another page
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // currentStep follows the pager. isFirstStep, isLastStep, saveStepState, showErrors and
        // analytics all read it.
        currentStep = position;

        // Landing on the last step while the submitTalviTec request is still running shows
        // loading. That request's callbacks swap back to content.
        if (isLastStep() && requestInProgress) {
            showLoading(true);
        }
        updateButtons();

        // Also runs once from setupPagerIfReady for the initial or restored step, so that step is
        // tracked too.
        Analytics.trackStepShown(adId, currentStep, getCategory());
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Called by the phone verification dialog once the number is confirmed. That dialog is
     * dismissed allowing state loss, and the regular verify dialog takes over; its onStart sends
     * the verify request.
     */
    @Override
    public void onVerified() {
        DialogFragment fragment =
                (DialogFragment) getSupportFragmentManager().findFragmentByTag(PHONE_VERIFY_TAG);
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
        showVerifyDialog();
    }

    /**
     * Called when the verification request completes
     */
    @BubbleFragment.OnSuccess
    public void onSuccess(SolraNorVerifyRequest callback, SolraNorResponse flow) {
        // A new-session response only closes the progress dialog and does not advance. Any other
        // response goes to handleResponse, which decides between advancing and showing errors.
        pendingRequest = null;
        if (flow.isNewSession()) {
            hideProgress();
        } else {
            handleResponse(flow);
        }
    }

    /**
     * Called when the init request completes
     */
    @BubbleFragment.OnSuccess
    public void onSuccess(SolraNorInitRequest callback, SolraNorInitResponse response) {
        AppConfig.getInstance().reset();
    }

    /**
     * Called when the create request completes
     *
     * @param callback The request that completed
     * @param response The SolraNorResponse object
     */
    @BubbleFragment.OnSuccess
    public void onSuccess(SolraNorCreateRequest callback, SolraNorResponse response) {
        pendingRequest = null;
        hideProgress();
        // A new-session response does nothing further. An ok status with paid options opens web
        // payment when both a payment URL and a success regex came back, and otherwise shows the
        // thank-you page as KO. An ok status without paid options shows the thank-you page
        // directly. A failed status shows a banner plus field errors on the current step.
        if (!response.isNewSession()) {
            if (response.isStatusOk()) {
                if (hasTalviTecSelected()) {
                    String paymentUrl = response.getPaymentUrl();
                    String regex = response.getPaymentSuccessRegex();
                    if (paymentUrl != null && regex != null) {
                        WebFragmentParams params = new WebFragmentParams();
                        // The web page may only load URLs matching WEBCODE_ALLOWED_DOMAINS, and it
                        // sends the create request's headers.
                        params.setAllowedUrlRegex(WEBCODE_ALLOWED_DOMAINS);
                        params.setHeaders(callback.getHeaders());
                        params.setTitle(getString(R.string.title_activity_web_payment));
                        params.setIconRes(R.drawable.ic_lock);
                        // The server regex is wrapped so it can match anywhere in the URL; for
                        // example "done" becomes ".*done.*".
                        params.setSuccessUrlRegex(toContainsRegex(regex));
                        params.setFinishOnSuccess(true);
                        params.setUri(Uri.parse(paymentUrl));
                        // The outcome comes back through onResultOk, onResultCanceled or
                        // onResultReceived with REQUEST_WEB_PAYMENT. Each of them ends in
                        // showThankYou and finishAfterSave.
                        ActivityNavigator.startForResult(this, WebActivity.class, params, REQUEST_WEB_PAYMENT);
                    } else {
                        showThankYou(PAYMENT_OPTIONS_KO);
                        finishAfterSave();
                    }
                } else {
                    showThankYou(NO_PAYMENT_OPTIONS);
                    finishAfterSave();
                }
            } else {
                String errorTitle = getString(R.string.ai_creation_error);

                // An "ad_limit" error text takes priority as the banner; without one, the generic
                // creation error title is shown. The full error map still goes to the current
                // step's fragment.
                String uiMessage = response.getErrors().get("ad_limit");
                if (uiMessage == null) {
                    uiMessage = errorTitle;
                }

                AppConfig.getInstance().showMessage(Message.error(uiMessage));
                showErrors(response.getErrors());
            }
        }
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        // Kept so goToNextStep can close an open action mode before leaving the step.
        actionMode = mode;
        super.onSupportActionModeStarted(mode);
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        actionMode = null;
        super.onSupportActionModeFinished(mode);
    }

    @Override
    public void onBackPressed() {
        // On the first step, back tracks an abandon and leaves the activity. On any later step it
        // only moves the pager back, and the stored values remain in stepValues.
        if (isFirstStep()) {
            trackExit();
            super.onBackPressed();
        } else {
            goToPreviousStep();
        }
    }

    /**
     * Only category changes are gated. The user's threshold status for the new category id is
     * fetched with a 3 second timeout. Meanwhile the change is held in pendingUpdateField and
     * pendingUpdateValue so a save and restore still carries it. Every other field goes straight
     * to applyFieldChange.
     */
    @Override
    public void onStepFieldChanged(final Step step, final StepField field,
            final StepFieldValue value) {
        if (KEY_CATEGORY.equals(field.getQs())) {
            pendingUpdateField = field.getQs();
            pendingUpdateValue = value;
            showLoading(true);
            // userProfile is always loaded here, because the pager, and so any field change,
            // exists only after loadUserProfile has set it. getValue(qs).getId() is the selected
            // category id.
            subscription = getApiService().getThresholdStatus(userProfile.getAccount().getUserId(),
                    value.getValue(field.getQs()).getId())
                    .timeout(3L, TimeUnit.SECONDS)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribeOn(WorkerSchedulers.background())
                    .subscribe(new ValueAction<ThresholdStatus>() {
                        @Override
                        public void call(ThresholdStatus thresholdStatus) {
                            pendingUpdateField = null;
                            pendingUpdateValue = null;
                            showContent(true);
                            // Over the threshold, the change is dropped. The fragment is reset to
                            // the step's stored values, which do not hold the new value yet
                            // because applyFieldChange has not run. A non-cancelable
                            // ThresholdDialogFragment then appears, and onThresholdConfirmed
                            // restores the content view.
                            if (thresholdStatus.isOver()) {
                                StepFragment fragment = pagerAdapter.getFragment(currentStep);
                                int stepIndex = ArrayUtils.indexOf(solraNorFlow.getSteps(), step);
                                if (stepIndex >= 0) {
                                    StepFieldValue values =
                                            getOrCreateValue(stepValues, stepIndex);
                                    fragment.applyValues(values);
                                }
                                FragmentTransaction transaction =
                                        getSupportFragmentManager().beginTransaction();
                                ThresholdDialogFragment dialog = new ThresholdDialogFragment();
                                dialog.setCancelable(false);
                                dialog.show(transaction, THRESHOLD_TAG);
                            } else {
                                applyFieldChange(step, field, value);
                            }
                        }
                    }, new ValueAction<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any failure, including the 3 second timeout, lets the change through
                            // as if the user were under the threshold.
                            pendingUpdateField = null;
                            pendingUpdateValue = null;
                            showContent(true);
                            applyFieldChange(step, field, value);
                        }
                    });
        } else {
            applyFieldChange(step, field, value);
        }
    }

    @Override
    public void onThresholdConfirmed() {
        // Only swaps back to content; the rejected category stays reverted in the fragment.
        showContent(true);
    }

    /**
     * Marks the current step changed so the next Next press runs server verification again. Each
     * key of the new value replaces the old entry in that step's stored values, removed then put.
     * Async fields save the whole fragment and request an updated flow from the server. Other
     * fields are pushed locally to the fields that depend on them.
     */
    private void applyFieldChange(Step step, StepField field, StepFieldValue value) {
        stepChanged.append(currentStep, true);
        // indexOf returns -1 when the step is not part of the current flow. Storing is then
        // skipped, but submission or propagation still runs.
        final int stepIndex = ArrayUtils.indexOf(solraNorFlow.getSteps(), step);
        if (stepIndex >= 0) {
            StepFieldValue values = getOrCreateValue(stepValues, stepIndex);
            for (String qs : value.getKeys()) {
                values.remove(qs);
                values.put(qs, value.getValues(qs));
            }
        }

        String qs = field.getQs();
        if (field.isAsync()) {
            saveStepState(currentStep);
            submitFieldChange(qs, value);
        } else {
            propagateValue(qs, qs, value);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A newly shared image goes to the adapter, and the pager scrolls to the image step.
        // Before the pager exists, the image is parked in externalImageUri, and setupPagerIfReady
        // hands it over later.
        Uri uri = extractImageUri(intent);
        if (pagerAdapter != null) {
            pagerAdapter.setExternalImageUri(uri);
            handleExternalImage(uri);
        } else {
            externalImageUri = uri;
        }
    }

    @Override
    protected void onPrepareLayout() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both guards are needed. Before all five loads finish there is no adapter or fragment to
        // refresh.
        if (solraNorFlow != null && pagerAdapter != null) {
            refreshStepFragment();
        }
    }

    @Override
    protected void onPause() {
        // Copies the visible fragment's input into stepValues, so the latest input is stored
        // before the state can be saved.
        if (pagerAdapter != null) {
            saveStepState(currentStep);
        }
        // The pending update fields stay set. A recreated activity therefore resubmits that change
        // from setupPagerIfReady, without running the threshold check again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            // Drop the pending threshold check
            subscription.unsubscribe();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        // Scalar state goes into SolraNorState through ActivityNavigator, and the profile is
        // wrapped with Parcels. stepValues is flattened into two parallel arrays. loadCount and
        // the pager are not saved. initialize restarts the load chain, and the restored flow, ad,
        // profile and flags let each check count itself without a new request.
        SolraNorState saved = new SolraNorState();
        saved.setFlow(solraNorFlow);
        saved.setAdId(adId);
        saved.setLoadedAd(loadedAd);
        saved.setTalviTec(talviTec);
        saved.setLogged(logged);
        saved.setInitialized(initialized);
        // The Uri is saved as a string and parsed back in initialize; null leaves it out.
        if (externalImageUri != null) {
            saved.setExternalImageUri(externalImageUri.toString());
        }
        ActivityNavigator.saveState(saved, savedState);
        savedState.putParcelable(KEY_USER_PROFILE, Parcels.wrap(userProfile));
        // Save the whole stepValues object
        int count = stepValues.size();
        // Entries {0: a, 2: b} become steps [0, 2] and values [a, b]; restoreValues puts them back
        // pair by pair.
        int[] steps = new int[count];
        StepFieldValue[] values = new StepFieldValue[count];
        for (int ix = 0; ix < count; ix++) {
            steps[ix] = stepValues.keyAt(ix);
            values[ix] = stepValues.valueAt(ix);
        }
        savedState.putIntArray(KEY_VALUES_KEYS, steps);
        savedState.putParcelableArray(KEY_VALUES_VALUES, values);
        savedState.putParcelable(KEY_VALUES_STEP_CHANGED, stepChanged);
        // Save the pending update
        savedState.putString(KEY_UPDATE_QS, pendingUpdateField);
        savedState.putParcelable(KEY_UPDATE_VALUES, pendingUpdateValue);
        super.onSaveInstanceState(savedState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean dealt;
        // Up tracks an abandon, like back on the first step, but it leaves for the parent activity
        // from any step.
        switch (menuItem.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                trackExit();
                NavUtils.navigateUpTo(this, NavUtils.getParentActivityIntent(this));
                dealt = true;
                break;

            default:
                dealt = super.onOptionsItemSelected(menuItem);
                break;
        }
        return dealt;
    }

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_ad_insert);
    }

    /**
     * Both a cancel and any other result code count as a failed payment, but only for the web
     * payment request.
     */
    @Override
    protected void onResultCanceled(int requestCode) {
        super.onResultCanceled(requestCode);
        handleThankYouResult(requestCode);
    }

    @Override
    protected void onResultReceived(int resultCode, int requestCode) {
        super.onResultReceived(resultCode, requestCode);
        handleThankYouResult(requestCode);
    }

    @Override
    protected void onLoginCanceled() {
        // Reports ERROR_CANCEL through AppConfig and closes the wizard, since nothing can load
        // without a user.
        finishWithResult(ERROR_CANCEL);
        finish();
    }

    @Override
    protected void onLoginCompleted() {
        // Guarded by logged so a repeated login completion cannot count the login load twice and
        // rebuild the pager.
        if (!logged) {
            setLoggedFlag();
            incrementLoadCount();
            loadUserProfile();
        }
        super.onLoginCompleted();
    }

    /**
     * Starts the load chain. With a saved bundle, step values are restored first, then flow, ad,
     * options, flags, profile, shared image Uri, change flags and pending update. Without one, the
     * intent supplies the ad id and any shared image, AppConfig is reset and loading is shown.
     * Either way checkLogin starts the five loads that end in setupPagerIfReady.
     */
    @Override
    protected void initialize(Bundle savedState) {
        super.initialize(savedState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        visitedFields = new HashSet<>();
        setupButtonBar();
        if (savedState != null) {
            Logger.debug("SolraNor: savedState not null");
            // Upon a recreation, all the ad insert values are contained
            // in the saved bundle; let's restore them
            restoreValues(savedState);
            // Restore the other fields
            SolraNorState saved = (SolraNorState) ActivityNavigator.restoreState(savedState);
            solraNorFlow = saved.getFlow();
            adId = saved.getAdId();
            loadedAd = saved.getLoadedAd();
            talviTec = saved.getTalviTec();
            logged = saved.isLogged();
            initialized = saved.isInitialized();
            userProfile = Parcels.unwrap(savedState.getParcelable(KEY_USER_PROFILE));
            String savedExtra = saved.getExternalImageUri();
            if (savedExtra != null) {
                externalImageUri = Uri.parse(savedExtra);
            }
            // Replaces the empty SparseBooleanArray created with the field by the saved one.
            stepChanged = savedState.getParcelable(KEY_VALUES_STEP_CHANGED);
            // Restore the pending update qs and values
            pendingUpdateField = savedState.getString(KEY_UPDATE_QS);
            pendingUpdateValue = savedState.getParcelable(KEY_UPDATE_VALUES);
            // Change the title based on the kind of entry we are editing
            if (adId > 0) {
                setTitle(getString(R.string.ad_insert_edit_title));
            } else {
                setTitle(getString(R.string.ad_insert_real_title));
            }
        } else {
            externalImageUri = extractImageUri(getIntent());
            Logger.debug("SolraNor: savedState null ");
            // Only a fresh start resets AppConfig. A recreation keeps its init data, so checkInit
            // can skip the init request.
            AppConfig.getInstance().reset();
            // The default of 0 means a new ad.
            adId = getIntent().getIntExtra(PARAMETER_ID, 0);
            if (adId > 0) {
                setTitle(getString(R.string.ad_insert_edit_title));
            } else {
                setTitle(getString(R.string.ad_insert_real_title));
            }
            showLoading(false);
        }
        checkLogin();
    }

    @Override
    protected void onResultOk(Intent intent, int requestCode) {
        super.onResultOk(intent, requestCode);
        handleThankYouOk(requestCode);
    }

    /**
     * Runs after saveStepState and validation in the Next listener, so stepValues always has an
     * entry for currentStep here. If the category needs phone verification and the current step
     * holds a phone value, the phone dialog and SMS permission check run, and onVerified continues
     * later. Otherwise, a step changed since its last Next is verified on the server, and an
     * unchanged one advances directly. Missing flags default to true, so a first visit counts as
     * changed.
     */
    protected void handleNextClick() {
        Category category = getCategory();
        if (category != null && category.requiresPhoneVerification()) {
            ItemValue value = stepValues.get(currentStep).getValue(KEY_PHONE);
            if (value == null) {
                if (stepChanged.get(currentStep, true)) {
                    showVerifyDialog();
                } else {
                    goToNextStep();
                }
            } else {
                String phone = value.getId();
                phoneVerifyFragment = PhoneVerifyDialogFragment.newInstance(
                        findValue(KEY_EMAIL).getId(), phone);
                phoneVerifyFragment.show(getSupportFragmentManager(), PHONE_VERIFY_TAG);
                checkPhoneVerification();
            }
        } else {
            if (stepChanged.get(currentStep, true)) {
                showVerifyDialog();
            } else {
                goToNextStep();
            }
        }
    }

    /**
     * Opens the thank-you page with the insert type, payment outcome, user email, login flag and
     * whether the category has a price. It then tracks a share event. The outcome picks the
     * format, adId above 0 picks the edit variant, and a known category adds its tag under key
     * "1".
     */
    protected void showThankYou(int paymentOptions) {
        Category category = getCategory();
        boolean hasPrice = category != null ? category.hasPrice() : false;
        ThankYouPageParams params = new ThankYouPageParams();
        params.setInsertType(loadedAd == null ? AD_INSERT_NEW : AD_INSERT_UPDATE);
        params.setPaymentOptions(paymentOptions);
        params.setEmail(getUserEmail());
        params.setLogged(isLogged());
        params.setHasPrice(hasPrice);
        ActivityNavigator.startForResult(this, ThankYouPageActivity.class, params, REQUEST_THANK_YOU_PAGE);

        // send analytics event
        String paymentOptionsString;
        switch (paymentOptions) {
            case NO_PAYMENT_OPTIONS:
                paymentOptionsString = SHARE_THANK_YOU_NO_PO;
                break;
            case PAYMENT_OPTIONS_OK:
                paymentOptionsString = SHARE_THANK_YOU_OK_PO;
                break;
            case PAYMENT_OPTIONS_KO:
                paymentOptionsString = SHARE_THANK_YOU_KO_PO;
                break;
            default:
                paymentOptionsString = SHARE_THANK_YOU_NO_PO;
                break;
        }

        String shareEvent;
        if (adId > 0) {
            shareEvent = ShareEventFactory.forEdit(paymentOptionsString);
        } else {
            shareEvent = ShareEventFactory.forInsert(paymentOptionsString);
        }

        if (category != null) {
            String categoryTag = ShareEventFactory.getCategoryTag(category);
            EventTracker.getInstance().track(shareEvent, 48, Collections.singletonMap("1", categoryTag));
        } else {
            EventTracker.getInstance().track(shareEvent, 48);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only the SMS permission request for phone verification is handled. An empty result
        // array, which Android delivers when the request is interrupted, counts as denied, and the
        // dialog then asks for the code to be typed by hand.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_PHONE_VERIFY_RECEIVE_SMS: {
                if (phoneVerifyFragment != null) {
                    if (grantResults.length == 0
                            || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        phoneVerifyFragment.showCodeInput(null);
                        phoneVerifyFragment.setPermissionGranted(false);
                    } else {
                        phoneVerifyFragment.setPermissionGranted(true);
                    }
                }
            }
            break;
        }
    }

    /**
     * Called from AdVerifyDialogFragment.onStart. It relabels the waiting dialog, attaches every
     * stored step value and sends the verify request with this activity as callback. The
     * SolraNorVerifyRequest onSuccess and onFailure handlers take over from there.
     */
    private void showFieldVerification() {
        updateProgressMessage(getString(R.string.ai_field_verification));
        // Send a request to check the data the user entered is valid
        SolraNorVerifyRequest request = new SolraNorVerifyRequest();
        request.setLogged(isLogged());
        request.setProUser(hasSubscriptions());
        attachToRequest(request);
        // Kept so the waiting dialog's onCancel can cancel it; both result handlers clear it.
        pendingRequest = request;
        sendRequest(request, this);
    }

    /**
     * Whether the current step is the first step of the ad insert flow or not
     *
     * @return <code>true</code> if the current step is the first
     */
    private boolean isFirstStep() {
        return currentStep == 0;
    }

    /**
     * Whether the current step is the last step of the ad insert flow or not
     *
     * @return <code>true</code> if this is the last step
     */
    private boolean isLastStep() {
        // False while no flow is loaded, so button and loading logic treat that state as not the
        // last step.
        return solraNorFlow != null && currentStep == solraNorFlow.getSteps().length - 1;
    }

    /**
     * Check whether the activity is initialized and if not, carry on with the init
     */
    private void checkInit() {
        // Init counts as done only when the activity flag and AppConfig's init data are both
        // present. After a fresh start AppConfig was reset, so the init request is always sent
        // again.
        Logger.debug("SolraNor: checking init");
        if (initialized && AppConfig.getInstance().getInitData() != null) {
            Logger.debug("SolraNor: already initialized");
            incrementLoadCount();
            checkFlow();
        } else {
            Logger.debug("SolraNor: not initialized");
            requestInit();
        }
    }

    /**
     * Check whether the flow has already been loaded and if not, carry on with the flow load
     */
    private void checkFlow() {
        Logger.debug("SolraNor: checking flow");
        // A restored or already fetched flow has its index rebuilt, as a fetched one does in
        // updateTownField, and then counts as loaded without a request.
        if (solraNorFlow != null) {
            Logger.debug("SolraNor: flow not null");
            solraNorFlow.rebuildIndex();
            incrementLoadCount();
        } else {
            requestFlow();
        }
    }

    /**
     * Check whether the ad being edited has been loaded and if not, load it
     */
    private void checkLoadedAd() {
        Logger.debug("SolraNor: checking loaded ad");
        // Editing an ad that is not loaded yet first sends a clear request and loads the ad only
        // in its success callback; loadAd then counts this step. In every other case the step
        // counts at once and the chain moves on to init.
        if (adId > 0 && loadedAd == null) {
            Logger.debug("SolraNor: loading ad: " + adId);
            sendRequest(new SolraNorClearRequest(), new SolraNorCallback<NullResponse>() {
                @Override
                public void onError(int error) {
                }

                @Override
                public void onResult(NullResponse response) {
                    loadAd(adId);
                }
            });
        } else {
            Logger.debug("SolraNor: already loaded ad: " + adId);
            incrementLoadCount();
            checkInit();
        }
    }

    /**
     * With a restored profile, both the login step and the profile step count at once. Otherwise
     * login is requested, and onLoginCompleted continues the chain.
     */
    private void checkLogin() {
        if (userProfile == null) {
            Logger.debug("SolraNor: requesting login");
            requestLogin(R.string.solranor_login_claim);
        } else {
            Logger.debug("SolraNor: user already logged");
            setLoggedFlag();
            incrementLoadCount();
            loadUserProfile();
        }
    }

    /**
     * Ask for the user profile to the server (only if the activity does not already have it)
     */
    private void loadUserProfile() {
        // On error, a retry message runs this method again; the second onError overload is
        // ignored. On success, the profile feeds analytics, the subtitle and hasSubscriptions, and
        // the ad check follows.
        if (userProfile == null) {
            ResultCallback<UserProfile> callback = new ResultCallback<UserProfile>() {
                @Override
                public void onError(@NonNull ResultError error) {
                    Analytics.trackProfileError();
                    showMessage(getString(R.string.ai_retry_message), true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadUserProfile();
                                }
                            });
                }

                @Override
                public void onError(@NonNull ResultError error, int ignored) {
                    // Ignored
                }

                @Override
                public void onResult(@NonNull UserProfile data) {
                    Analytics.setUserProfile(data);
                    userProfile = data;
                    setSubtitle(userProfile.getAccount().getEmail());
                    incrementLoadCount();
                    checkLoadedAd();
                }
            };
            getApiService().getUserProfile(callback);
        } else {
            setSubtitle(userProfile.getAccount().getEmail());
            incrementLoadCount();
            checkLoadedAd();
        }
    }

    /**
     * Save the value of the step identified by step
     *
     * @param step Index of the step to save
     */
    private void saveStepState(int step) {
        // The fragment writes its current input into the step's stored values, and the entry is
        // created on first use. The pager adapter must already exist.
        StepFragment fragment = pagerAdapter.getFragment(step);
        StepFieldValue values = getOrCreateValue(stepValues, step);
        fragment.collectValues(values);
    }

    private void dismissProgressDialog() {
        // Dismissing with state loss allowed keeps a late server callback from throwing after the
        // activity state was saved.
        DialogFragment fragment =
                (DialogFragment) getSupportFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Attach the values to be sent in the given request
     *
     * @param request The request we are sending
     */
    private void attachToRequest(SolraNorRequest<?> request) {
        // Every stored step's values are attached, not only the current one's, in ascending step
        // order.
        int valueCount = stepValues.size();
        for (int ix = 0; ix < valueCount; ix++) {
            StepFieldValue values = stepValues.valueAt(ix);
            values.attachTo(request, solraNorFlow);
        }
    }

    private void refreshStepFragment() {
        // Folds every step's values into mergedValue, then hands the result to the visible
        // fragment so fields shown on several steps agree. mergedValue persists across calls and
        // starts from the loaded ad's values in edit mode.
        StepFragment fragment = pagerAdapter.getFragment(currentStep);
        int valueCount = stepValues.size();
        for (int ix = 0; ix < valueCount; ix++) {
            StepFieldValue values = stepValues.valueAt(ix);
            mergedValue = mergedValue.merge(values);
        }
        fragment.applyValues(mergedValue);
    }

    private ItemValue[] findValues(String key) {
        // Returns the first non-empty array in ascending step order, so a category stored on step
        // 0 wins over one stored on step 2. Returns null when no step holds the key.
        int valueCount = stepValues.size();
        for (int ix = 0; ix < valueCount; ix++) {
            StepFieldValue values = stepValues.valueAt(ix);
            ItemValue[] itemValues = values.getValues(key);
            if (itemValues != null && itemValues.length > 0) {
                return itemValues;
            }
        }
        return null;
    }

    private ItemValue findValue(String key) {
        // Checks the current step's values first, then scans the other stored entries and stops at
        // the first non-null value. Returns null when no entry has one.
        StepFieldValue current = stepValues.get(currentStep);
        ItemValue res = current.getValue(key);
        if (res == null) {
            for (int ix = 0; ix < stepValues.size(); ix++) {
                if (ix != currentStep) {
                    current = stepValues.valueAt(ix);
                    res = current.getValue(key);
                    if (res != null) {
                        break;
                    }
                }
            }
        }
        return res;
    }

    private String getUserEmail() {
        // Falls back to an empty string when no step holds an email value.
        ItemValue[] emailValues = findValues(KEY_EMAIL);
        String email = "";
        if (emailValues != null && emailValues.length > 0) {
            email = emailValues[0].getId();
        }
        return email;
    }

    /**
     * Creates and stores an empty value on first access, so callers always get an object whose
     * later changes land in the array.
     */
    private StepFieldValue getOrCreateValue(SparseArrayCompat<StepFieldValue> array, int step) {
        StepFieldValue res = array.get(step);
        if (res == null) {
            res = new StepFieldValue();
            array.append(step, res);
        }
        return res;
    }

    /**
     * Resolves the first category value through the category repository by its integer id. Returns
     * null when there is no category value or no repository; a non-numeric id makes parseInt
     * throw.
     */
    private Category getCategory() {
        final ItemValue[] categories = findValues(KEY_CATEGORY);
        if (categories != null && categories.length != 0) {
            final ItemValue category = categories[0];
            final CategoryRepository repository = AppConfig.getInstance().getCategoryRepository();
            if (repository != null) {
                final String id = category.getId();
                return repository.getCategory(Integer.parseInt(id));
            }
        }
        return null;
    }

    /**
     * Hides the progress and notifies the given error code
     *
     * @param error Error code
     */
    private void finishWithResult(int error) {
        hideProgress();
        AppConfig.getInstance().notifyError(error);
    }

    private void handleThankYouResult(int requestCode) {
        if (requestCode == REQUEST_WEB_PAYMENT) {
            showThankYou(PAYMENT_OPTIONS_KO);
            finishAfterSave();
        }
    }

    private void handleThankYouOk(int requestCode) {
        if (requestCode == REQUEST_WEB_PAYMENT) {
            showThankYou(PAYMENT_OPTIONS_OK);
            finishAfterSave();
        }
    }

    private void trackExit() {
        Analytics.trackExitTapped();
        Analytics.trackInsertAbandoned(adId, currentStep, getCategory());
    }

    private void handleExternalImage(Uri uri) {
        // Clears the parked Uri so it is neither handled again nor saved. A non-null Uri scrolls
        // the pager to the first step with an image field, which needs solraNorFlow to be loaded.
        externalImageUri = null;
        if (uri != null) {
            Step[] steps = solraNorFlow.getSteps();
            for (int ix = 0, count = steps.length; ix < count; ix++) {
                if (steps[ix].hasField(KEY_IMAGE)) {
                    pager.setCurrentItem(ix, true);
                    break;
                }
            }
        }
    }

    /**
     * Load the ad that we want to edit (if any)
     *
     * @param adId ID of the ad to load
     */
    private void loadAd(int adId) {
        // An ad that is already loaded counts at once. Otherwise the LoadAdRequest result is
        // stored before counting and moving on to checkInit.
        if (loadedAd != null) {
            incrementLoadCount();
            checkInit();
        } else {
            sendRequest(new LoadAdRequest(adId), new SolraNorCallback<LoadedAd>() {
                @Override
                public void onError(int error) {
                }

                @Override
                public void onResult(LoadedAd loaded) {
                    loadedAd = loaded;
                    incrementLoadCount();
                    checkInit();
                }
            });
        }
    }

    private Uri extractImageUri(Intent intent) {
        Uri result = null;
        // The marker extra is set on first inspection, so each intent yields its image at most
        // once. Only ACTION_SEND with a MIME type starting with "image/" returns a Uri. For
        // example, "image/jpeg" returns EXTRA_STREAM, while "text/plain" or ACTION_VIEW returns
        // null.
        if (intent != null && !intent.hasExtra(PARAMETER_EXTERNAL_IMAGE)) {
            intent.putExtra(PARAMETER_EXTERNAL_IMAGE, true);
            String action = intent.getAction();
            if (action != null) {
                String type = intent.getType();
                if (type != null && type.startsWith("image/")) {
                    if (action.equals(Intent.ACTION_SEND)) {
                        result = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Hides the current progress for sending data, i.e. updates the next button
     * state and closes the progress dialog
     */
    private void hideProgress() {
        // On the last step Next stays disabled while paid options load, and it is enabled
        // otherwise. Whichever waiting dialog is showing is then dismissed.
        if (nextButton != null) {
            if (isLastStep()) {
                if (!requestInProgress) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            } else {
                nextButton.setEnabled(true);
            }
        }

        dismissProgressDialog();
    }

    /**
     * Triggers a transition to the next step
     */
    private void goToNextStep() {
        // Closes any action mode and clears the step's changed flag, so a later Next press without
        // edits skips verification. Then it moves the pager forward and refreshes merged values
        // into the fragment. Callers reach this only from non-last steps.
        if (actionMode != null) {
            actionMode.finish();
        }

        clearFocus();

        stepChanged.put(currentStep, false);
        int nextStep = currentStep + 1;

        pager.setCurrentItem(nextStep, true);
        refreshStepFragment();
    }

    /**
     * The URL text is inserted as given, so characters with regex meaning keep that meaning in the
     * result.
     */
    private String toContainsRegex(String url) {
        StringBuilder builder = new StringBuilder();
        return builder.append(".*").append(url).append(".*").toString();
    }

    /**
     * Each completed load bumps the count, and setupPagerIfReady acts once it reaches
     * EXPECTED_LOADS.
     */
    private void incrementLoadCount() {
        loadCount++;
        setupPagerIfReady();
    }

    /**
     * Sends the closing requests, tracks the completion and closes the activity
     */
    private void finishAfterSave() {
        // The close requests are sent before finishing. The tracked completion uses the step and
        // category at that moment.
        sendCloseRequests();
        Analytics.trackInsertCompleted(adId, currentStep, getCategory());
        finish();
    }

    /**
     * In edit mode, the loaded ad's non-empty category, type and company_ad values are sent so the
     * server returns the matching flow, and the request is flagged as an edit. The result goes
     * through updateTownField before counting as the last of the five loads.
     */
    private void requestFlow() {
        Logger.debug("SolraNor: performing flow request");
        SolraNorFlowRequest request = new SolraNorFlowRequest();
        request.setLogged(isLogged());
        request.setProUser(hasSubscriptions());

        if (loadedAd != null) {
            String userQs;
            userQs = loadedAd.getFirstValue(KEY_CATEGORY);
            if (!TextUtils.isEmpty(userQs)) {
                request.addParameter(KEY_CATEGORY, userQs);
            }
            userQs = loadedAd.getFirstValue(KEY_TYPE);
            if (!TextUtils.isEmpty(userQs)) {
                request.addParameter(KEY_TYPE, userQs);
            }
            userQs = loadedAd.getFirstValue(KEY_COMPANY_AD);
            if (!TextUtils.isEmpty(userQs)) {
                request.addParameter(KEY_COMPANY_AD, userQs);
            }
            request.setEdit(true);
        }

        sendRequest(request, new SolraNorCallback<SolraNorFlow>() {
            @Override
            public void onError(int error) {
            }

            @Override
            public void onResult(SolraNorFlow flow) {
                solraNorFlow = flow;
                updateTownField();
                incrementLoadCount();
            }
        });
    }

    /**
     * The ad id is sent only for edits. A non-ok status cancels the request and shows an error
     * without counting, so the pager is not built.
     */
    private void requestInit() {
        final SolraNorInitRequest request = new SolraNorInitRequest(true);
        if (adId > 0) {
            request.setAdId(adId);
        }
        request.setLogged(isLogged());
        request.setProUser(hasSubscriptions());

        sendRequest(request, new SolraNorCallback<SolraNorInitResponse>() {
            @Override
            public void onError(int error) {
            }

            @Override
            public void onResult(SolraNorInitResponse response) {
                if (response.isStatusOk()) {
                    incrementLoadCount();
                    initialized = true;
                    checkFlow();
                } else {
                    cancelRequest(request, this);
                    showError(3);
                }
            }
        });
    }

    /**
     * Triggers a transition to the previous step
     */
    private void goToPreviousStep() {
        // Unlike the Next path, this does not call saveStepState before moving back.
        clearFocus();
        pager.setCurrentItem(currentStep - 1, true);
    }

    /**
     * A new ad in a category with a price always counts as selected. Otherwise the result is true
     * once any option qs of any paid option has a non-empty value in some step. With no options
     * loaded, it is false.
     */
    private boolean hasTalviTecSelected() {
        Category category = getCategory();
        // New ads in a category with price always count as having paid options
        if (loadedAd == null && category != null && category.hasPrice()) {
            return true;
        }
        if (talviTec == null) {
            return false;
        }
        boolean isSelected = false;
        for (SolraNorTalviTecNg.PaidOption current : talviTec.getOptions()) {
            for (SolraNorTalviTecNg.Option option : current.getOptions()) {
                ItemValue[] selected = findValues(option.getQs());
                if (selected != null && selected.length > 0) {
                    isSelected = true;
                    break;
                }
            }
        }
        return isSelected;
    }

    /**
     * Clears the focus from any input field if possible
     */
    private void clearFocus() {
        // Runs only below Honeycomb; on later versions this method has no effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            View focused = getCurrentFocus();
            if (focused != null) {
                focused.clearFocus();
            }
        }
    }

    /**
     * Discard the flow since we won't need it anymore
     */
    private void sendCloseRequests() {
        // Clears the server session, resets AppConfig and sends a fresh init(false). Its result
        // reaches the init @OnSuccess and @OnFailure handlers, which reset AppConfig again.
        sendRequest(new SolraNorClearRequest(), this);
        AppConfig.getInstance().reset();
        sendRequest(new SolraNorInitRequest(false), this);
    }

    private void restoreValues(Bundle savedState) {
        // Nothing is restored unless both arrays exist. Element ix of the keys pairs with element
        // ix of the values, and each Parcelable is cast back to StepFieldValue.
        int[] keys = savedState.getIntArray(KEY_VALUES_KEYS);
        Parcelable[] values = savedState.getParcelableArray(KEY_VALUES_VALUES);
        if (keys != null && values != null) {
            // Reinsert all the sparse array elements
            for (int ix = 0, c = keys.length; ix < c; ix++) {
                stepValues.put(keys[ix], (StepFieldValue) values[ix]);
            }
        }
    }

    private void requestFieldVerification() {
        // Called from AdCreateDialogFragment.onStart on the last step. It sends the create request
        // with all stored values, and the SolraNorCreateRequest handlers deal with payment,
        // thank-you page or errors.
        SolraNorCreateRequest request = new SolraNorCreateRequest();
        request.setLogged(isLogged());
        request.setProUser(hasSubscriptions());
        attachToRequest(request);
        pendingRequest = request;
        sendRequest(request, this);
    }

    private boolean isLogged() {
        return logged;
    }

    private boolean hasSubscriptions() {
        // True only when a loaded profile has at least one subscription. It is sent as the
        // pro-user flag on each flow, init, verify and create request.
        return userProfile != null && !userProfile.getAccount().getSubscriptions().isEmpty();
    }

    private void showErrors(Map<String, String> errors) {
        // Tracks a step error and lets the current fragment show the per-field messages. A missing
        // fragment is reported to ErrorReporter instead of being thrown.
        trackStep();
        StepFragment fragment = pagerAdapter.getFragment(currentStep);
        if (fragment != null) {
            fragment.showErrors(errors);
        } else {
            ErrorReporter.getInstance().report(new IllegalStateException(
                    "Fragment at step " + currentStep + " is null"));
        }
    }

    private void updateProgressMessage(String message) {
        // Changes the text of the dialog under PROGRESS_DIALOG_TAG. Nothing happens when that
        // fragment or its Dialog does not exist yet.
        DialogFragment fragment =
                (DialogFragment) getSupportFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (fragment != null) {
            ProgressDialog dialog = (ProgressDialog) fragment.getDialog();
            if (dialog != null) {
                dialog.setMessage(message);
            }
        }
    }

    /**
     * Propagates the value to every field depending on the given qs, recursively
     *
     * @param qs        Qs of the field the others depend on
     * @param dependsOn Qs of the field whose value changed
     * @param value     The changed value
     */
    private void propagateValue(String qs, String dependsOn,
            StepFieldValue value) {
        // Walks every field of every step. Each field depending on qs gets the value, and its own
        // dependents are visited with the same dependsOn. If B depends on A and C on B, a change
        // of A calls setFieldValue(B, A, v), then setFieldValue(C, A, v).
        Step[] steps = solraNorFlow.getSteps();
        for (int ix = 0, count = steps.length; ix < count; ix++) {
            for (StepField current : steps[ix].getFields()) {
                if (current.dependsOn(qs)) {
                    pagerAdapter.getFragment(ix).setFieldValue(current, dependsOn, value);
                    propagateValue(current.getQs(), dependsOn, value);
                }
            }
        }
    }

    private void setLoggedFlag() {
        logged = true;
    }

    private void setupButtonBar() {
        final View buttonBar = findViewById(R.id.button_bar);
        // The button bar is hidden while the soft keyboard is shown, so it does not cover input,
        // and shown again when the keyboard hides.
        InputTypes.setKeyboardListener(SolraNorNg.this, new InputTypes.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {
                buttonBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardShown() {
                buttonBar.setVisibility(View.GONE);
            }
        });
    }

    private void setupButtons() {
        // Next first saves the current step. Invalid input then only tracks an error; the last
        // step opens the create dialog; other steps go through handleNextClick. Prev does nothing
        // on the first step.
        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStepState(currentStep);
                if (!isCurrentStepValid()) {
                    trackStep();
                } else {
                    if (isLastStep()) {
                        showCreateDialog();
                    } else {
                        handleNextClick();
                    }
                }
            }
        });
        prevButton = (Button) findViewById(R.id.prev_button);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFirstStep()) {
                    goToPreviousStep();
                }
            }
        });
    }

    private void updateTownField() {
        // Applies only to edits whose flow has a town field. The loaded ad's region and city are
        // looked up in LocationDatabase to name the town in the hint. Without both values or a
        // found name, the fallback hint is used. The database is opened and closed on each call.
        solraNorFlow.rebuildIndex();
        if (adId > 0) {
            StepField townField = solraNorFlow.getStepField(KEY_TOWN);
            if (townField != null) {
                String regionValue = null;
                String cityValue = null;
                String targetTown = null;
                if (loadedAd != null) {
                    regionValue = loadedAd.getFirstValue(KEY_REGION);
                    cityValue = loadedAd.getFirstValue(KEY_CITY);
                    if (!TextUtils.isEmpty(regionValue)
                            && !TextUtils.isEmpty(cityValue)) {
                        LocationDatabase locationDatabase =
                                new LocationDatabase(SolraNorNg.this, false);
                        targetTown = locationDatabase.getTownName(regionValue, cityValue);
                        locationDatabase.close();
                    }
                }
                if (!TextUtils.isEmpty(targetTown)) {
                    String formatted = PriceFormatter.format(targetTown);
                    townField.setHint(getString(R.string.restricted_city_selection_hint, formatted));
                } else {
                    townField.setHint(getString(R.string.restricted_city_selection_hint_fallback));
                }
            }
        }
    }

    /**
     * Runs on each load increment and builds everything once the count reaches EXPECTED_LOADS. It
     * wires the buttons and builds the adapter from the flow, shared image and loaded ad.
     * mergedValue starts from the ad's values and folds in restored step values. Swiping is
     * disabled, so only the buttons change steps.
     */
    private void setupPagerIfReady() {
        if (loadCount >= EXPECTED_LOADS) {
            Logger.debug("SolraNor: loaded the whole stuff");
            // Setup all the buttons
            setupButtons();
            pagerAdapter = new StepPagerAdapter(getSupportFragmentManager(), this);
            pagerAdapter.setFlow(solraNorFlow);
            pagerAdapter.setExternalImageUri(externalImageUri);
            pagerAdapter.setLoadedAd(loadedAd);
            if (loadedAd != null) {
                mergedValue = loadedAd.toStepFieldValue();
            }
            int valueCount = stepValues.size();
            for (int ix = 0; ix < valueCount; ix++) {
                StepFieldValue values = stepValues.valueAt(ix);
                mergedValue = mergedValue.merge(values);
            }
            pagerAdapter.setValues(mergedValue);
            pager = (StopViewPager) findViewById(R.id.pager);
            pager.setPagingEnabled(false);
            pager.addOnPageChangeListener(this);
            pager.setAdapter(pagerAdapter);
            StepperIndicator indicator = (StepperIndicator) findViewById(R.id.stepper_indicator);
            indicator.setViewPager(pager);
            // Applies button state and step tracking for the current step straight away.
            onPageSelected(currentStep);
            showContent(true);
            // The parked shared image is handled now that the flow and pager exist.
            handleExternalImage(externalImageUri);
            // A field update that was pending when the state was saved is sent to the server
            // again.
            if (pendingUpdateField != null) {
                submitFieldChange(pendingUpdateField, pendingUpdateValue);
            }
        }
    }

    private void showCreateDialog() {
        // Next stays disabled until the dialog's onDismiss calls updateButtons.
        // executePendingTransactions shows the dialog at once, and its onStart sends the create
        // request.
        nextButton.setEnabled(false);
        AdCreateDialogFragment fragment = new AdCreateDialogFragment();
        fragment.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        getSupportFragmentManager().executePendingTransactions();
    }

    private void trackStep() {
        Analytics.trackStepError(adId, currentStep, getCategory());
    }

    /**
     * Advances when the status is ok or when no returned error names a field of the current step.
     * Errors only for fields of later steps therefore still move forward. Otherwise the errors are
     * shown on the current step.
     */
    private void handleResponse(SolraNorResponse flow) {
        hideProgress();
        // Check whether the current step has to be configured again
        boolean stepError = false;
        Step step = solraNorFlow.getSteps()[currentStep];
        Map<String, String> errors = flow.getErrors();
        for (String key : errors.keySet()) {
            if (step.hasField(key)) {
                stepError = true;
                break;
            }
        }
        if (flow.isStatusOk() || !stepError) {
            goToNextStep();
        } else {
            showErrors(flow.getErrors());
        }
    }

    /**
     * Show the popup telling the user the sending attempt is on going
     */
    private void showVerifyDialog() {
        // Skipped while finishing, during a configuration change or when the activity is not
        // active, since the dialog's onStart would send the verify request.
        if (!isFinishing() && !isChangingConfigurations() && isActive()) {
            nextButton.setEnabled(false);
            AdVerifyDialogFragment fragment = new AdVerifyDialogFragment();
            fragment.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Updates the labels and statuses for the buttons, depending
     * on the fact the user selected the last step or not
     */
    private void updateButtons() {
        // On the last step the Next label becomes Send, disabled while paid options load. Prev is
        // disabled only on the first step. Called from onPageSelected, the talviTec callbacks and
        // each waiting dialog's dismissal.
        if (isLastStep()) {
            nextButton.setText(R.string.ai_send);
            if (!requestInProgress) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else {
            nextButton.setText(R.string.ai_next);
            nextButton.setEnabled(true);
        }

        if (isFirstStep()) {
            prevButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
        }
    }

    /**
     * Submits the field changes on the server
     *
     * @param qs        Qs of the field being changed
     * @param newValues The StepFieldValue object with the new value
     */
    private void submitFieldChange(final String qs, final StepFieldValue newValues) {
        // Builds a flow request from stored values. Fields cleared by the changed qs lose their
        // stored value, while the changed field (if async) and always-sent fields are attached.
        // Because && binds before ||, always-sent fields go in whichever field changed. The update
        // stays pending until the new flow arrives, and then dependents receive the value.
        showLoading(true);
        SolraNorFlowRequest request = new SolraNorFlowRequest();
        request.setLogged(isLogged());
        request.setProUser(hasSubscriptions());
        if (loadedAd != null) {
            request.setEdit(true);
        }
        StepField userField = solraNorFlow.getStepField(qs);

        Step[] steps = solraNorFlow.getSteps();
        for (int stepIndex = 0, stepCount = steps.length; stepIndex < stepCount; stepIndex++) {
            StepFieldValue values = stepValues.get(stepIndex);
            if (values != null) {
                StepField[] fields = steps[stepIndex].getFields();
                for (StepField current : fields) {
                    String currentQs = current.getQs();
                    if (current.isClearedBy(qs)) {
                        // Values depending on the changed field are dropped
                        values.remove(currentQs);
                    } else if (qs.equals(currentQs) && userField.isAsync() ||
                            current.isAlwaysSent()) {
                        values.attachFieldTo(currentQs, request, solraNorFlow);
                    }
                }
            }
        }
        // Launch the request
        pendingUpdateField = qs;
        pendingUpdateValue = newValues;
        sendRequest(request, new SolraNorCallback<SolraNorFlow>() {
            @Override
            public void onError(int error) {
            }

            @Override
            public void onResult(SolraNorFlow flow) {
                pendingUpdateField = null;
                pendingUpdateValue = null;
                showContent(true);
                solraNorFlow = flow;
                updateTownField();
                pagerAdapter.setFlow(solraNorFlow);
                propagateValue(qs, qs, newValues);
            }
        });
    }

    /**
     * Needs the adapter; the Next listener exists only after the pager is set up.
     */
    private boolean isCurrentStepValid() {
        return pagerAdapter.getFragment(currentStep).validate();
    }

    /**
     * Without telephony or a SIM card, the dialog is told permission is missing and works
     * manually. Otherwise RECEIVE_SMS is requested when not yet granted, and
     * onRequestPermissionsResult handles the answer.
     */
    private void checkPhoneVerification() {
        if (!hasPhoneVerificationPermissions()) {
            phoneVerifyFragment.setPermissionGranted(false);
        } else {
            if (!hasSmsPermission()) {
                permissions.requestPermission(this, PERMISSIONS_REQUEST_PHONE_VERIFY_RECEIVE_SMS, Manifest.permission.RECEIVE_SMS);
            } else {
                phoneVerifyFragment.setPermissionGranted(true);
            }
        }
    }

    public boolean hasSmsPermission() {
        return permissions.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPhoneVerificationPermissions() {
        return ClientIdProvider.hasTelephony(this) && ClientIdProvider.hasSimCard(this);
    }

    /**
     * Dialog class to show the waiting dialog
     */
    public static class SolraNorDialogFragment extends DialogFragment {

        /**
         * The activity attached to this fragment
         */
        protected SolraNorNg activity;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Only SolraNorNg can host these dialogs; the cast fails for any other activity.
            this.activity = (SolraNorNg) activity;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A non-cancelable indeterminate spinner; updateProgressMessage may change its text
            // while a request runs.
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getString(R.string.waiting_message));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setIndeterminate(true);
            return dialog;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancel any pending request
            final SolraNorNg activity = this.activity;
            // Only the request tracked in pendingRequest is cancelled; the result handlers set it
            // to null once a request ends.
            if (activity != null && activity.pendingRequest != null) {
                activity.cancelRequest(activity.pendingRequest, this);
            }
            super.onCancel(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Refreshes the buttons after any dismissal. The Next button disabled by
            // showCreateDialog or showVerifyDialog is enabled again unless paid options are still
            // loading.
            super.onDismiss(dialog);
            if (activity != null) {
                activity.updateButtons();
            }
        }
    }

    /**
     * Dialog class to show the ad create dialog
     */
    public static class AdCreateDialogFragment extends SolraNorDialogFragment {
        @Override
        public void onStart() {
            super.onStart();
            // Each start of this dialog sends the create request, so the request begins as soon as
            // the dialog is shown.
            activity.requestFieldVerification();
        }
    }

    /**
     * Dialog class to show the ad verification dialog
     */
    public static class AdVerifyDialogFragment extends SolraNorDialogFragment {
        @Override
        public void onStart() {
            super.onStart();
            // Each start of this dialog sends the verify request for the current stored values.
            activity.showFieldVerification();
        }
    }
}
