/*
 * Shows the paid options offered for an ad in groups, lets the user choose one option per group,
 * and submits the non-default choices with a payment method as a purchase. On first creation it
 * requests the option groups and the payment methods together and builds one group view per group
 * that has available options. After recreation it rebuilds the views from the saved state instead.
 * Each selection updates selectedOptions, and that map drives the total price, the terms block,
 * the payment methods offered and the confirm button. Confirming needs the terms checkbox, sends
 * tracking events and passes the returned steps to the host activity when it implements
 * PurchaseListener.
 */
package it.subito.v2.promote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.atinternet.tag.c_2;

import it.subito.R;
import it.subito.activities.TalviTecDisclaimer;
import it.subito.android.ActivityNavigator;
import it.subito.android.Analytics;
import it.subito.android.DisplayUtils;
import it.subito.android.PriceFormatter;
import it.subito.android.ShareEventFactory;
import it.subito.confs.ConfigManager;
import it.subito.models.WebFragmentParams;
import it.subito.networking.PurchaseResultCallback;
import it.subito.networking.ResultError;
import it.subito.networking.model.account.PaymentMethod;
import it.subito.networking.model.account.PaymentMethods;
import it.subito.networking.model.account.UserAd;
import it.subito.networking.model.buy.PaidOption;
import it.subito.networking.model.buy.TalviTecGroup;
import it.subito.networking.model.buy.TalviTecGroupContainer;
import it.subito.networking.model.buy.Purchase;
import it.subito.networking.model.buy.PurchaseItem;
import it.subito.networking.model.buy.PurchaseSteps;
import it.subito.networking.utils.DataLoadCallbackBase;
import it.subito.networking.utils.NetworkUtils;
import it.subito.networking.utils.RequestCallback;
import it.subito.networking.utils.ResultCallbackPair;
import it.subito.v2.common.BaseFragment;
import it.subito.v2.ui.widget.TalviTecGroupView;
import it.subito.v2.ui.widget.PaymentMethodsGroupView;
import it.subito.widget.SpannableCheckBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

import util.log.core.Logger;

public class PromoteFragment extends BaseFragment
        implements TalviTecGroupView.PaidOptionSelectedListener {

    /**
     * Receives the paired results of requestTalviTecAndMethods. It stores them and builds the
     * group views only once both have arrived.
     */
    private class DataLoadCallback extends DataLoadCallbackBase<TalviTecGroupContainer, PaymentMethods> {
        @Override
        public void onDataLoaded(@NonNull TalviTecGroupContainer container,
                                 @NonNull PaymentMethods methods) {
            super.onDataLoaded(container, methods);
            // Both fields must be assigned before restoreStage, which reads talviTecContainer.
            talviTecContainer = container;
            paymentMethods = methods;
            hideLoading();
            restoreStage();
        }
    }

    /**
     * onAttach picks this up from the host activity. It is called only on a successful purchase,
     * with the submitted purchase and the steps the server returned.
     */
    interface PurchaseListener {

        void onPurchaseSteps(Purchase purchase, PurchaseSteps purchaseSteps);
    }

    // parceler key for the ad argument
    private static final String BUNDLE_AD = "ad";

    // parceler keys for saved state
    private static final String BUNDLE_OPTIONS = "po";
    /**
     * Both keys are written together or not at all, and restoreSavedState accepts the state only
     * when both are present.
     */
    private static final String BUNDLE_METHODS = "pm";

    @Nullable
    private PurchaseListener purchaseListener;

    /**
     * Marked non-null, but it is assigned in onActivityCreated, so it is still null before that
     * callback runs.
     */
    @NonNull
    private UserAd ad;

    @Nullable
    private TalviTecGroupContainer talviTecContainer;

    @Nullable
    private PaymentMethods paymentMethods;

    // option selection
    private SimpleArrayMap<TalviTecGroup, TalviTecGroupView> optionViews = new SimpleArrayMap<>();
    /**
     * The views map is filled by addOptionGroup so resetExcludedGroups can reset a group's view.
     * The selection map holds only non-default choices, so a group missing from it is at its
     * default. The concurrent map lets resetExcludedGroups remove entries while it iterates the
     * entry set without a ConcurrentModificationException.
     */
    private ConcurrentHashMap<TalviTecGroup, PaidOption> selectedOptions = new ConcurrentHashMap<>();

    /**
     * The ad is wrapped with Parceler into the arguments, and onActivityCreated unwraps it under
     * the same key.
     */
    public static PromoteFragment newInstance(UserAd ad) {
        PromoteFragment instance = new PromoteFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_AD, Parcels.wrap(ad));
        instance.setArguments(args);
        return instance;
    }

    public PromoteFragment() {
        super(R.layout.fragment_promote);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved only after both loads have finished. Otherwise nothing is stored and the recreated
        // fragment requests the data again.
        if (talviTecContainer != null && paymentMethods != null) {
            outState.putParcelable(BUNDLE_OPTIONS, Parcels.wrap(talviTecContainer));
            outState.putParcelable(BUNDLE_METHODS, Parcels.wrap(paymentMethods));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTermsCheckbox();
        setupTotalPriceSwitcher();

        // Clicks go through submitPurchase, and updateConfirmButton later shows or hides this
        // button as the selection changes.
        Button confirmButton = (Button) view.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPurchase();
            }
        });
    }

    private void submitPurchase() {
        // The terms gate. The error shown here is hidden again by the checkbox listener on any
        // change of its checked state.
        if (!isTermsAccepted()) {
            showTermsError();
            return;
        }

        PaymentMethodsGroupView methodsCtn = (PaymentMethodsGroupView)
                getView().findViewById(R.id.payment_methods_container);
        // Default options are skipped, so a group left at its default adds no purchase item.
        Set<PurchaseItem> items = new HashSet<>();
        for (PaidOption paidOption : selectedOptions.values()) {
            if (!paidOption.isDefault()) {
                items.add(PurchaseItem.create(ad, paidOption));
            }
        }

        PaymentMethod paymentMethod = methodsCtn.getSelectedPaymentMethod();
        
        final Purchase purchase = new Purchase(items, paymentMethod);
        // Tracking runs before the request is sent, so the events are recorded even if the
        // purchase then fails.
        trackPurchase(paymentMethod);

        // Only the error path below hides the loading indicator. On success the steps go to the
        // listener, if one is attached, and this code leaves the indicator as it is.
        showLoading();
        getLoginController().purchase(purchase,
                new PurchaseResultCallback<PurchaseSteps>() {

                    @Override
                    public void onError(@NonNull ResultError error) {
                        super.onError(error);
                        hideLoading();
                        showPurchaseError();
                    }

                    @Override
                    public void onSuccess(@NonNull PurchaseSteps steps) {
                        super.onSuccess(steps);
                        // The listener is cleared in onDetach, so a response that arrives after
                        // detaching is not forwarded.
                        if (purchaseListener != null) {
                            purchaseListener.onPurchaseSteps(purchase, steps);
                        }
                    }

                });
    }

    /**
     * Sends one event for the payment method and one for each stored option. Each event name ends
     * with the ad's category value, as in "talviTec::<option value>::<category>". Groups at their
     * default are not in selectedOptions, so they produce no event.
     */
    private void trackPurchase(PaymentMethod paymentMethod) {
        Analytics analytics = Analytics.getInstance();
        String category = ad.getCategory().getValue();

        // track selected payment method
        String paymethodTrackingName = String.format(
                "paymentMethod::%s::%s", ShareEventFactory.toTrackingValue(paymentMethod.getType()), category);
        analytics.trackEvent(paymethodTrackingName, c_2.c_3.action);

        // track selected paid options
        for (PaidOption paidOption : selectedOptions.values()) {
            String optionName = String.format("talviTec::%s::%s",
                    ShareEventFactory.toTrackingValue(paidOption.getUrn()), category);
            Logger.debug("Click name: %s", optionName);
            analytics.trackEvent(optionName, c_2.c_3.action);
        }
    }

    private void showPurchaseError() {
        Toast.makeText(getActivity(), R.string.promote_error_generic, Toast.LENGTH_LONG).show();
    }

    /**
     * A TextSwitcher needs a factory for its two child views before any text is set, and each call
     * here inflates a fresh label. setCurrentText shows the formatted zero without animating.
     * Later setText calls from updateTotalPrice swap the labels with the push-up animations.
     */
    private void setupTotalPriceSwitcher() {
        final TextSwitcher priceLabel = (TextSwitcher)
                getView().findViewById(R.id.paid_options_total_price);
        priceLabel.setFactory(new ViewSwitcher.ViewFactory() {
            @SuppressLint("InflateParams")
            @Override
            public View makeView() {
                return LayoutInflater.from(getContext())
                        .inflate(R.layout.paid_option_total_price, null);
            }
        });
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out);
        priceLabel.setInAnimation(in);
        priceLabel.setOutAnimation(out);
        priceLabel.setCurrentText(PriceFormatter.format(BigDecimal.ZERO));
    }

    /**
     * Builds the checkbox text with the link text embedded, then colours that range and makes it
     * clickable so it opens the selling terms page.
     */
    private void setupTermsCheckbox() {
        SpannableCheckBox termsCb = (SpannableCheckBox)
                getView().findViewById(R.id.paid_options_tos);

        String tos = getString(R.string.ai_paid_options_tos_link);
        final String text = getString(R.string.ai_paid_options_tos_text, tos);
        // The formatted text must contain the link text. If it does not, tosStart is -1 and
        // setSpan rejects the range. Only the first occurrence is made clickable.
        int tosStart = text.indexOf(tos);
        int tosEnd = tosStart + tos.length();

        SpannableString spannableText = new SpannableString(text);
        ClickableSpan clickableTos = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebFragmentParams wfParams = new WebFragmentParams();
                // The page address is the configured base URL joined directly to a relative path
                // from resources. It is opened in TalviTecDisclaimer with request code 0.
                Uri uri = Uri.parse(ConfigManager.getInstance().getBaseUrl()
                        + getString(R.string.selling_terms_page_url));
                wfParams.setPageUri(uri);
                ActivityNavigator.navigate(getActivity(),
                        TalviTecDisclaimer.class,
                        wfParams, 0);
            }
        };
        spannableText.setSpan(clickableTos, tosStart, tosEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.tiffany)),
                tosStart, tosEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsCb.setText(spannableText);
        // Both checking and unchecking hide the error. isTermsAccepted re-reads the box on the
        // next submit.
        termsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideTermsError();
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the error's space reserved, so the layout does not shift
     * when the error toggles.
     */
    private void hideTermsError() {
        View error = getView().findViewById(R.id.ai_item_error);
        error.setVisibility(View.INVISIBLE);
    }

    private void showTermsError() {
        View error = getView().findViewById(R.id.ai_item_error);
        error.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the view directly instead of a field, so the result reflects whatever checked state
     * the widget holds, including one it restored itself.
     */
    private boolean isTermsAccepted() {
        SpannableCheckBox termsCb = (SpannableCheckBox)
                getView().findViewById(R.id.paid_options_tos);
        return termsCb.isChecked();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unwraps the ad wrapped by newInstance. It must be set before the load request, because
        // loadTalviTec uses it.
        ad = Parcels.unwrap(getArguments().getParcelable(BUNDLE_AD));
        // On the restore path the group views are built at once. On the fresh path the loading
        // indicator stays up until DataLoadCallback builds them. selectedOptions is not saved in
        // either case, so after recreation it starts empty.
        if (restoreSavedState(savedInstanceState)) {
            restoreStage();
            hideLoading();
        } else {
            showLoading();
            requestTalviTecAndMethods();
        }
    }

    /**
     * Returns true only when a bundle exists and holds both keys. Otherwise it returns false and
     * leaves both fields untouched.
     */
    private boolean restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null &&
                savedInstanceState.containsKey(BUNDLE_OPTIONS) &&
                savedInstanceState.containsKey(BUNDLE_METHODS)) {
            Parcelable optionsParcelable = savedInstanceState.getParcelable(BUNDLE_OPTIONS);
            Parcelable methodsParcelable = savedInstanceState.getParcelable(BUNDLE_METHODS);
            talviTecContainer = Parcels.unwrap(optionsParcelable);
            paymentMethods = Parcels.unwrap(methodsParcelable);
            return true;
        }
        return false;
    }

    private void requestTalviTecAndMethods() {
        ResultCallbackPair<TalviTecGroupContainer, PaymentMethods> pair =
                new ResultCallbackPair<>(dataLoadCallback);
        // Load paid options for the ad and the payment methods; the pair delivers both results together
        getLoginController().loadTalviTec(ad, pair.getRequestCallback());
        getLoginController().loadPaymentMethods(pair.getResultCallback());
    }

    /**
     * Removing first and re-adding only a non-default option means that picking a group's default
     * clears that group. Exclusions are applied before the new choice is stored.
     */
    @Override
    public void onPaidOptionSelected(@NotNull TalviTecGroupView group,
                                     @NotNull TalviTecGroup groupModel,
                                     @NotNull PaidOption optionModel) {
        Logger.debug(">>> onPaidOptionSelected %s - %s",
                groupModel.getUrn(),
                optionModel.getUrn());

        selectedOptions.remove(groupModel);
        if (!optionModel.isDefault()) {
            resetExcludedGroups(groupModel, optionModel);
            selectedOptions.put(groupModel, optionModel);
        }

        // Each update recomputes from selectedOptions, so each one sees the selection just stored.
        // updatePaymentMethods also reads paymentMethods, which is set by the load or the restore
        // before any group view exists.
        updateTotalPrice();
        updateTosContainer();
        updatePaymentMethods();
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        View buttonCtn = getView().findViewById(R.id.confirm_button);
        // Defaults are never stored, so this count equals the map size. A single non-default
        // option shows the button.
        if (countSelectedOptions() > 0) {
            buttonCtn.setVisibility(View.VISIBLE);
        } else {
            buttonCtn.setVisibility(View.GONE);
        }
    }

    private void updatePaymentMethods() {
        PaymentMethodsGroupView paymentMethodsCtn = (PaymentMethodsGroupView)
                getView().findViewById(R.id.payment_methods_container);

        // Example: two options priced 3 and 5 give 8, so the methods are filtered and shown. A
        // selection whose prices sum to 0 hides the methods even though the confirm button stays
        // visible.
        int total = sumOptionPrices();
        if (total > 0) {
            List<PaymentMethod> availableMethods = new ArrayList<>();
            for (PaymentMethod method : paymentMethods.getPaymentMethods()) {
                if (isPaymentMethodAvailable(method)) {
                    availableMethods.add(method);
                }
            }
            paymentMethodsCtn.setPaymentMethods(availableMethods);
            paymentMethodsCtn.setVisibility(View.VISIBLE);
        }
        else {
            paymentMethodsCtn.setVisibility(View.GONE);
        }
    }

    /**
     * Only the "MobilePayment" type is restricted. Every other type is kept. A mobile payment
     * needs exactly one selected option, and its price list must contain the exact total. If it is
     * flagged 3G-only, NetworkUtils.isMobileNetwork must also hold. Example: with prices [2, 5],
     * one option priced 5 is accepted and one priced 3 is rejected. With one option and no mobile
     * payment details, the method falls through and is kept.
     */
    private boolean isPaymentMethodAvailable(PaymentMethod paymentMethod) {
        if ("MobilePayment".equals(paymentMethod.getType())) {
            if (countSelectedOptions() == 1) {
                PaymentMethod.MobilePayment mobilePayment = paymentMethod.getMobilePayment();

                if (mobilePayment != null) {
                    // Filter different amounts for Phone Credit: amount must be included in the
                    // phone credit prices array
                    boolean includesCurrentAmount = mobilePayment.getPrices().contains(sumOptionPrices());

                    if (mobilePayment.isOn3gOnly()) {
                        return includesCurrentAmount && NetworkUtils.isMobileNetwork(getContext());
                    } else {
                        return includesCurrentAmount; // On phone credit payment is even avaiable with wifi.
                    }
                }
            } else { // Hide phone credit payment method for multiple paid option purchase
                return false;
            }
        }
        // Not phone credit: always available
        return true;
    }

    private void updateTosContainer() {
        View toc = getView().findViewById(R.id.po_tos_container);

        if (sumOptionPrices() > 0) {
            toc.setVisibility(View.VISIBLE);
        } else {
            toc.setVisibility(View.GONE);
        }
    }

    private void updateTotalPrice() {
        TextSwitcher priceLabel = (TextSwitcher)
                getView().findViewById(R.id.paid_options_total_price);
        // The int sum is converted for PriceFormatter, and setText plays the in and out animations
        // set up in setupTotalPriceSwitcher.
        BigDecimal total = new BigDecimal(sumOptionPrices());
        priceLabel.setText(PriceFormatter.format(total));
    }

    /**
     * Clears every other selected group whose name is in this group's excluded set, resetting that
     * group's view and dropping its selection. Example: group A excludes "B" and B holds a choice;
     * picking a non-default option in A resets B's view and removes B from the map. Every stored
     * group has a view, because selections only come from views that addOptionGroup registered.
     */
    private void resetExcludedGroups(TalviTecGroup group, PaidOption optionModel) {
        Set<String> excluded = group.getExcludedGroups();
        if (excluded.size() > 0 && !optionModel.isDefault()) {
            for (Map.Entry<TalviTecGroup, PaidOption> entry : selectedOptions.entrySet()) {
                TalviTecGroup groupModel = entry.getKey();
                if (excluded.contains(groupModel.getName()) && !group.equals(groupModel)) {
                    Logger.debug(">>> RESET %s", groupModel.getName());
                    optionViews.get(groupModel).restoreCheckedOption();
                    selectedOptions.remove(groupModel);
                }
            }
        }
    }

    /**
     * The listener is set only when the activity implements PurchaseListener. Otherwise a
     * successful purchase is not forwarded anywhere.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PurchaseListener) {
            purchaseListener = (PurchaseListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        purchaseListener = null;
    }

    // UI utils

    private void restoreStage() {
        // Requires the view and talviTecContainer to be set, which both callers ensure. Groups
        // with no available options get no view, so they can never be selected.
        LinearLayout container = (LinearLayout) getView().findViewById(R.id.paid_options_container);
        setupDivider(container);
        for (TalviTecGroup option : talviTecContainer.getGroup()) {
            if (option.hasAvailableOptions()) {
                addOptionGroup(container, option);
            }
        }
    }

    private void setupDivider(LinearLayout container) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.horizontal_line);
        // The 9dp bottom inset on the divider drawable leaves space below each divider line.
        int marginBottom = (int) DisplayUtils.dpToPx(getContext(), 9.0F);
        InsetDrawable inset = new InsetDrawable(drawable, 0, 0, 0, marginBottom);
        container.setDividerDrawable(inset);
    }

    /**
     * Registers this fragment for selection callbacks and records the view so resetExcludedGroups
     * can reset it later.
     */
    private void addOptionGroup(LinearLayout container, TalviTecGroup groupModel) {
        TalviTecGroupView group = TalviTecGroupView.create(getContext(), container, groupModel);
        group.setPaidOptionSelectedListener(this);
        container.addView(group);
        optionViews.put(groupModel, group);
    }

    // data manipulation

    private int countSelectedOptions() {
        // The isDefault check matches the rule used when storing, so only real choices are
        // counted.
        int count = 0;
        for (PaidOption option : selectedOptions.values()) {
            if (!option.isDefault())
                count++;
        }
        return count;
    }

    private int sumOptionPrices() {
        // Adds the prices of every stored option as an int. An empty map gives 0, which hides the
        // terms block and the payment methods.
        int total = 0;
        for (PaidOption option : selectedOptions.values()) {
            total += option.getPrice();
        }
        return total;
    }

    // callback for data load

    private final RequestCallback<TalviTecGroupContainer, PaymentMethods> dataLoadCallback =
            new DataLoadCallback();
}
