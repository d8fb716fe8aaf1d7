/*
 * Runs a form step where the user picks paid options, a payment method and accepts the selling
 * terms, with a running total price. loadTalviTec asks the host activity for the options; when
 * they arrive, showTalviTec inflates or reuses the layout, wires the total switcher and the terms
 * checkbox, and hands off to restoreFieldValue, which maps saved field values onto option items
 * before renderOptions rebuilds the option and payment-method views. Each choice passes through
 * onPaidOptionSelected, which updates selectedOptions, payment-method enabling, the total and
 * visibility, then notifies the listener. writeToFieldValue and buildModel export the state;
 * applyModel, restoreFieldValue and the saved instance bundle bring it back, and most helpers
 * expect showTalviTec to have run and fieldValue to be set.
 */
package it.subito.legacy.fragments.solranor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import dagger.android.support.AndroidSupportInjection;
import it.subito.common.ui.widget.SpannableCheckBox;
import it.subito.connectivity.api.ConnectivityChecker;
import it.subito.legacy.R;
import it.subito.legacy.activities.TalviTecDisclaimer;
import it.subito.legacy.activities.TalviTecProviderActivity;
import it.subito.legacy.android.ActivityNavigator;
import it.subito.legacy.android.PriceFormatter;
import it.subito.legacy.callbacks.ResultListener;
import it.subito.legacy.config.AppConfigProvider;
import it.subito.legacy.config.AppPreferences;
import app.category2.CategoryCatalog;
import it.subito.legacy.models.solranor.SolraNorModels;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.legacy.models.solranor.StepFieldValue;
import it.subito.legacy.models.CategoryDetails;
import it.subito.legacy.models.FormModel;
import it.subito.legacy.models.LegacyWebModel;
import it.subito.legacy.models.LegacyWebPageModel;
import it.subito.legacy.models.TalviTecModel;
import it.subito.legacy.widget.CategoryPriceView;
import it.subito.legacy.widget.PaidOptionView;
import it.subito.legacy.widget.PaymentMethodView;
import it.subito.log.logger.Logger;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StepFragmentTalviTec extends StepFragment implements
        PaidOptionView.OnPaidOptionSelectedListener, PaymentMethodView.OnPaymentMethodSelectedListener {

    /**
     * Implemented by the host context: onTalviTecChanged fires after every option change with the
     * live selection map, and onTalviTecReady fires at the end of each showTalviTec that finds
     * loaded options.
     */
    public interface TalviTecListener {

        void onTalviTecChanged(ArrayMap<String, SolraNorModels.PaidOptionItem> selectedOptions,
                                  SolraNorModels.PaidOption2 option,
                                  SolraNorModels.PaidOptionItem item);

        void onTalviTecReady();
    }

    private LinearLayout optionsContainer;

    private RelativeLayout tosContainer;

    private TextView errorText;

    private String errorMessage;

    private LinearLayout paymentMethodsContainer;

    private LinearLayout rootContainer;

    private TextSwitcher totalPriceSwitcher;

    private Animation pushUpInAnimation;

    private Animation pushUpOutAnimation;

    private Animation pushDownInAnimation;

    private Animation pushDownOutAnimation;

    private SpannableCheckBox tosCheckBox;

    /**
     * True while a request is pending: set by loadTalviTec, cleared in both result callbacks,
     * saved by buildModel so applyModel can restart the request, and it keeps setUserVisibleHint
     * from issuing a second request.
     */
    private boolean loadingOptions;

    /**
     * Set only by addCategoryPriceView when the category price box is added; once true,
     * writeToFieldValue writes the payment fields even with no option selected.
     */
    private boolean categoryPriceShown = false;

    private TalviTecListener listener;

    /**
     * Total from the last updateTotal run; the next run compares against it to pick the animation
     * direction, and the visibility helpers read it.
     */
    private BigDecimal totalPrice = new BigDecimal(0);

    /**
     * True when the last computed total was above zero; validateOptions then requires the terms
     * checkbox to be ticked.
     */
    private boolean hasTotal;

    /**
     * Keyed by option id. onPaidOptionSelected removes the key for the "none" choice, and
     * applyModel replaces the whole map with the model's.
     */
    private ArrayMap<String, SolraNorModels.PaidOptionItem> selectedOptions =
            new ArrayMap<>();

    private String paymentMethodCode;

    private String paymentType;

    private PaymentMethodView paymentMethodView;

    /**
     * Null until a result arrives and nulled again by every loadTalviTec, which makes
     * validateOptions fail and restoreFieldValue defer until the options exist.
     */
    private SolraNorModels talviTecModel;

    /**
     * Mirrors the checkbox so setTosText can re-apply the state after it replaces the checkbox
     * text.
     */
    private boolean tosChecked = false;

    private FormModel formModel;

    /**
     * Last restored step values; saved in the instance bundle, and renderOptions, addOptionView
     * and updateTotal read its "category" and "type" entries.
     */
    private StepFieldValue fieldValue;

    /**
     * Writes one entry per selected option under the item's field name, holding the item's value
     * with the option id as key; for example an item with field name f and value v under option id
     * o becomes f -> (v, o).
     */
    @Override
    public void writeToFieldValue(StepFieldValue fieldValue) {

        fieldValue.clear();

        boolean selectedItems = false;

        for (Map.Entry<String, SolraNorModels.PaidOptionItem> entry : selectedOptions.entrySet()) {

            SolraNorModels.PaidOptionItem option = entry.getValue();
            String fieldName = option.getFieldName();
            fieldValue.remove(fieldName);
            fieldValue.put(fieldName, new ItemValue(option.getValue(), entry.getKey()));
            selectedItems = true;
        }

        // Payment fields are written only when something can be charged, so a step with no option
        // and no category price carries no payment_method or payment_type.
        if (selectedItems || categoryPriceShown) {

            if (paymentMethodCode != null) {
                fieldValue.put("payment_method", new ItemValue(paymentMethodCode,""));
            }

            if (paymentType != null) {
                fieldValue.put("payment_type", new ItemValue(paymentType, ""));
            }
        }
    }

    /**
     * Restores from a model produced by buildModel; if a request was in flight when it was saved,
     * the request is issued again instead of showing options.
     */
    @Override
    protected <Model extends LegacyWebModel> void applyModel(Model legacyWebModel) {

        TalviTecModel model = (TalviTecModel) legacyWebModel;

        talviTecModel = model.getModels();
        selectedOptions = model.getSelectedOptions();
        paymentMethodCode = model.getPaymentMethodCode();
        paymentType = model.getPaymentType();
        formModel = model.getFormModel();
        loadingOptions = model.isLoading();

        if (loadingOptions) {
            loadTalviTec();
        } else {
            showTalviTec();
        }
    }

    /**
     * A new form model triggers a reload because the request parameters depend on the form's
     * category type.
     */
    @Override
    protected <Model extends LegacyWebModel> void updateFormModel(Model legacyWebModel) {
        formModel = (FormModel) legacyWebModel;
        loadTalviTec();
    }

    /**
     * Snapshot of the same fields applyModel reads back; fieldValue and the terms checkbox state
     * are not part of it.
     */
    @Override
    protected LegacyWebModel buildModel() {

        TalviTecModel model = new TalviTecModel();
        model.setModels(talviTecModel);
        model.setSelectedOptions(selectedOptions);
        model.setPaymentMethodCode(paymentMethodCode);
        model.setPaymentType(paymentType);
        model.setFormModel(formModel);

        model.setLoading(loadingOptions);

        return model;
    }

    /**
     * The value is kept even when it cannot be applied yet. showTalviTec and reapplyFieldValue
     * apply it once the options and view exist.
     */
    @Override
    public void restoreFieldValue(StepFieldValue fieldValue) {

        this.fieldValue = fieldValue;

        if (talviTecModel == null || getView() == null) {
            return;
        }

        // restore the selected stuffs
        for (String fieldName : fieldValue.getKeys()) {

            ItemValue itemValue = fieldValue.get(fieldName);

            if (itemValue == null) {
                continue;
            }

            // Matches by option id (the entry key) plus field name and value, so entries that
            // belong to no option, such as payment_method or category, yield null and are skipped.
            SolraNorModels.PaidOptionItem option = findSelectedOption(fieldName, itemValue);

            if (option != null) {
                // restore the selection
                selectedOptions.put(itemValue.getKey(), option);
            }
        }

        ItemValue methodCode = fieldValue.get("payment_method");
        ItemValue paymentType = fieldValue.get("payment_type");
        // Both entries must be present; with only one of them, the current code and type are kept.
        if (methodCode != null && paymentType != null) {
            this.paymentMethodCode = methodCode.getValue();
            this.paymentType = paymentType.getValue();
        }

        // render selected
        renderOptions();
    }

    /**
     * Fails while options are not loaded; with a positive total and the terms unticked it shows
     * the error and scrolls to the terms before failing.
     */
    @Override
    public boolean validateOptions() {

        if (talviTecModel == null) {
            return false;
        }

        if (hasTotal && !tosCheckBox.isChecked()) {

            if (errorText != null) {

                errorText.setText(errorMessage);
                errorText.setVisibility(View.VISIBLE);

                // The terms container top is captured now and the scroll runs 200 ms later on the
                // scroll view's queue.
                final int top = tosContainer.getTop();
                final ScrollView scrollView = (ScrollView) findView(R.id.ai_scroll);
                scrollView.postDelayed(() -> scrollToView(scrollView, top), 200);
            }

            return false;
        }

        return true;
    }

    private static void scrollToView(ScrollView scrollView, int offset) {
        scrollView.smoothScrollTo(0, offset);
    }

    /**
     * After the base class re-applies its state, the retained field values are pushed through
     * restoreFieldValue again.
     */
    @Override
    protected void reapplyFieldValue() {
        super.reapplyFieldValue();

        if (fieldValue != null) {
            restoreFieldValue(fieldValue);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Dagger's Android support injection is done before super.onAttach.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        // A host that does not implement the interface gets no change or ready notifications.
        if (context instanceof TalviTecListener) {
            listener = (TalviTecListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Selecting the "none" item drops the option from the selection; any other item replaces that
     * option's entry.
     */
    @Override
    public void onPaidOptionSelected(SolraNorModels.PaidOption2 option, SolraNorModels.PaidOptionItem item) {

        String price;

        final boolean resetAll = item.equals(SolraNorModels.PaidOptionItem.NONE);

        if (resetAll) {
            selectedOptions.remove(option.getId());
            price = getResources().getString(R.string.default_paid_option_label);
        } else {
            selectedOptions.put(option.getId(), item);
            price = item.getPrice();
        }

        // update the payment methods with the current price and update the visibility
        if (talviTecModel != null) {
            // Enabling is recomputed because the "mp" method depends on how many options are
            // selected and on their price.
            for (SolraNorModels.PaymentMethod2 method : talviTecModel.getPaymentMethods()) {
                updatePaymentMethodEnabled(method);
            }
            paymentMethodView.updateVisibility();
        }

        // The total is refreshed before the visibility updates because both of them read
        // totalPrice.
        updateTotal(true);
        if (talviTecModel != null) {
            updatePaymentMethodsVisibility();
        }
        updateTosVisibility();

        if (listener != null) {
            listener.onTalviTecChanged(selectedOptions, option, item);
        }

        if (fieldValue != null && fieldValue.get("category") != null) {

            CategoryCatalog categoryCatalog = AppPreferences.getInstance().getCategoryCatalog();
            if (categoryCatalog != null) {
                categoryCatalog.getCategory(Integer.parseInt(fieldValue.get("category").getValue()));
            }
        }
    }

    /**
     * Stored for writeToFieldValue, which writes them with the options.
     */
    @Override
    public void onPaymentMethodSelected(SolraNorModels.PaymentMethod2 method) {
        paymentMethodCode = method.getCode();
        paymentType = method.getType();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // fieldValue is saved under "selected_values"; onViewStateRestored reads the same key.
        outState.putParcelable("selected_values", fieldValue);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The restored values replace fieldValue; if options are not loaded yet restoreFieldValue
        // only keeps them, and showTalviTec applies them later.
        if (savedInstanceState != null) {

            fieldValue = savedInstanceState.getParcelable("selected_values");

            if (fieldValue != null) {
                restoreFieldValue(fieldValue);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible and no request is pending, the options are fetched
        // again from scratch.
        if (isVisibleToUser && !loadingOptions) {
            Logger.info("Fragment is visibile... loading paid options");
            loadTalviTec();
        }
    }

    /**
     * Removes any existing category price box first, so repeated renders leave at most one, then
     * inserts a new one at the top of rootContainer. It adds nothing when the category or type
     * value is missing, the catalog is absent, or the category has no price enabled.
     */
    private void addCategoryPriceView() {

        View currentCategoryPriceView = rootContainer.findViewById(R.id.category_price_box);
        rootContainer.removeView(currentCategoryPriceView);

        final ItemValue categoryItem = fieldValue.get("category");

        if (categoryItem == null) {
            return;
        }

        CategoryCatalog categoryCatalog = AppPreferences.getInstance().getCategoryCatalog();
        if (categoryCatalog == null) {
            return;
        }

        // check if the category has the additional price
        CategoryDetails details = categoryCatalog.getCategory(Integer.parseInt(categoryItem.getValue()));

        if (details != null && details.isPriceEnabled()) {

            ItemValue typeItem = fieldValue.get("type");

            if (typeItem == null) {
                return;
            }

            CategoryPriceView view = CategoryPriceView.create(getHostContext(),
                    optionsContainer,
                    details,
                    typeItem.getValue());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rootContainer.addView(view, 0, params);
            categoryPriceShown = true;
        }
    }

    /**
     * Reuses the container found by id, so a reload does not add a second layout. The total
     * display is reset to zero each call and the terms span rebuilt, and any kept field values are
     * applied last, once all view fields are set.
     */
    private void showTalviTec() {

        if (talviTecModel == null) {
            return;
        }

        LinearLayout parent = getStepContainer();
        View container;

        // check if this is the first time it was added or not
        boolean newlyCreated = false;
        if ((container = parent.findViewById(R.id.paid_options_root_container)) == null) {
            container = LayoutInflater.from(getActivity()).inflate(
                    R.layout.ai_type_paid_options, parent, false);
            parent.addView(container);
            newlyCreated = true;
        }
        container.setVisibility(View.VISIBLE);

        errorText = (TextView) container.findViewById(R.id.ai_item_error);
        errorMessage = getString(R.string.ai_paid_options_error);
        optionsContainer = (LinearLayout) container.findViewById(R.id.paid_options_container);
        paymentMethodsContainer = (LinearLayout) container.findViewById(R.id.payment_methods_container);
        rootContainer = (LinearLayout) container.findViewById(R.id.paid_options_root_container);
        totalPriceSwitcher = (TextSwitcher) container.findViewById(R.id.paid_options_total_price);

        // The factory is set only on first inflation, since each setFactory call adds new child
        // views to the switcher.
        if (newlyCreated) {
            totalPriceSwitcher.setFactory(() -> createTotalPriceView());
        }

        pushUpInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in);
        pushUpOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out);
        pushDownInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_in);
        pushDownOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_out);

        totalPriceSwitcher.setInAnimation(pushUpInAnimation);
        totalPriceSwitcher.setOutAnimation(pushUpOutAnimation);

        String priceLabel = PriceFormatter.format(BigDecimal.ZERO);
        totalPriceSwitcher.setCurrentText(priceLabel);

        TextView claim = container.findViewById(R.id.paid_options_claim);
        claim.setText(Html.fromHtml(getString(R.string.paid_options_claim)));

        tosContainer = container.findViewById(R.id.po_tos_container);
        tosCheckBox = container.findViewById(R.id.paid_options_tos);

        final String linkText = getString(R.string.ai_paid_options_tos_link);
        String tosText = getString(R.string.ai_paid_options_tos_text, linkText);
        // Both spans cover the range where the link text sits inside the formatted terms sentence.
        final int start = tosText.indexOf(linkText);
        final int end = start + linkText.length();
        final SpannableString span = new SpannableString(tosText);

        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // Clicking the link opens the disclaimer activity on the base URL joined with the
                // selling terms path, with request code 0.
                LegacyWebPageModel model = new LegacyWebPageModel();
                model.setUrl(Uri.parse(AppConfigProvider.getInstance().getBaseUrl()
                        + getString(R.string.selling_terms_page_url)));

                ActivityNavigator.navigateForResult(
                        getActivity(),
                        TalviTecDisclaimer.class,
                        model,
                        0
                );
            }

        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_corporate)),
                     start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text is applied in a posted task, so setTosText first checks that the fragment is
        // still active.
        tosCheckBox.post(() -> setTosText(span));
        tosCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                                                       onTosCheckedChanged(buttonView, isChecked));

        if (fieldValue != null) {
            restoreFieldValue(fieldValue);
        }

        if (listener != null) {
            listener.onTalviTecReady();
        }
    }

    /**
     * Inflated without a parent; the switcher calls this for each of its child views.
     */
    private View createTotalPriceView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.paid_option_total_price, null);
    }

    private void setTosText(SpannableString span) {
        if (!isFragmentActive()) {
            return;
        }
        tosCheckBox.setText(span);
        // Re-applies the remembered state after the text change.
        tosCheckBox.setChecked(tosChecked);
    }

    /**
     * Ticking or unticking hides the error with INVISIBLE, which keeps its space in the layout.
     */
    private void onTosCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        tosChecked = isChecked;

        if (errorText != null) {
            errorText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the list with the "none" item first, then every item with its formatted price built
     * from its price and label, and preselects the stored item or "none". Nothing is added when no
     * category value is set.
     */
    private void addOptionView(SolraNorModels.PaidOption2 option) {

        List<SolraNorModels.PaidOptionItem> items = new ArrayList<>();

        if (fieldValue.get("category") == null) {
            return;
        }

        PaidOptionView view = PaidOptionView.create(getActivity(), optionsContainer, option);

        // add the default "deselect paid option" option first
        items.add(SolraNorModels.PaidOptionItem.NONE);

        for (SolraNorModels.PaidOptionItem item : option.getItems()) {
            String price = item.getLabel();
            String formatted = PriceFormatter.format(item.getPrice(), price, false);
            item.setFormattedPrice(formatted);
            items.add(item);
        }

        view.setOptions(items);

        SolraNorModels.PaidOptionItem selected = selectedOptions.get(option.getId());
        if (selected != null) {
            view.setOptionSelected(selected);
        } else {
            view.setOptionSelected(SolraNorModels.PaidOptionItem.NONE);
        }

        view.setOnPaidOptionSelectedListener(this);
        // The id adds the hash of the option key to the container id, so each option view gets its
        // own id.
        view.setId(R.id.paid_options_container + option.getKey().hashCode());

        optionsContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                  ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Linear scan of all options; the first item whose field name and value both match wins, and
     * null is returned when none does.
     */
    private SolraNorModels.PaidOptionItem findSelectedOption(String fieldName, ItemValue value) {

        for (SolraNorModels.PaidOption2 option : talviTecModel.getTalviTec()) {

            if (option.getId().equals(value.getKey())) {

                for (SolraNorModels.PaidOptionItem item : option.getItems()) {

                    if (item.getFieldName().equals(fieldName) && item.getValue().equals(value.getValue())) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    private void loadTalviTec() {

        // Clearing the model first makes validation and restore treat the options as unavailable
        // until the new result arrives.
        talviTecModel = null;
        loadingOptions = true;

        // category type 2 sends the "mpa" flag with the request
        final Map<String, String> params;
        if (formModel != null && formModel.getCategoryType() == 2) {
            params = Collections.singletonMap("mpa", "1");
        } else {
            params = Collections.emptyMap();
        }

        ((TalviTecProviderActivity) getActivity()).requestTalviTec(params,
                new ResultListener<SolraNorModels>() {
                    @Override
                    public void onError(int code) {
                        // On error only the loading flag is reset; the model stays null and
                        // nothing is shown.
                        loadingOptions = false;
                    }

                    @Override
                    public void onResult(SolraNorModels result) {

                        loadingOptions = false;

                        if (!isFragmentActive()) {
                            return;
                        }

                        talviTecModel = result;
                        showTalviTec();
                    }
                }
        );
    }

    /**
     * setText runs the switcher's in and out animations; setCurrentText replaces the text without
     * animation.
     */
    private void setTotalPrice(String price, boolean animate) {

        if (animate) {
            totalPriceSwitcher.setText(price);
        } else {
            totalPriceSwitcher.setCurrentText(price);
        }
    }

    /**
     * Rebuilds all option and payment-method views from scratch. It needs optionsContainer, which
     * showTalviTec sets, plus fieldValue and the model, and it does nothing without them.
     */
    private void renderOptions() {

        if (optionsContainer == null || fieldValue == null || talviTecModel == null) {
            return;
        }

        optionsContainer.removeAllViews();

        // add the category price view
        if (formModel.showsCategoryPrice()) {
            addCategoryPriceView();
        }

        // drop hidden options from the selection and add a view for each visible one
        SolraNorModels.PaidOption2[] talviTec = talviTecModel.getTalviTec();

        for (SolraNorModels.PaidOption2 option : talviTec) {

            // Hidden options are removed from the selection so they are neither added to the total
            // nor written out.
            if (option.isHidden()) {

                selectedOptions.remove(option.getId());

            } else {

                addOptionView(option);
            }
        }

        // Computed before the payment views because their visibility depends on totalPrice.
        updateTotal(false);

        /**
         * PAYMENT METHODS
         */
        paymentMethodsContainer.removeAllViews();

        paymentMethodView = PaymentMethodView.create(getActivity(),
                                                     paymentMethodsContainer,
                                                     getResources().getString(R.string.payment_methods_label),
                                                     getResources().getString(R.string.payment_methods_description));

        ArrayList<SolraNorModels.PaymentMethod2> methodsList = new ArrayList<>();
        SolraNorModels.PaymentMethod2[] methods = talviTecModel.getPaymentMethods();
        for (SolraNorModels.PaymentMethod2 option : methods) {
            updatePaymentMethodEnabled(option);
            methodsList.add(option);
        }

        paymentMethodView.setMethods(methodsList);

        paymentMethodView.setOnPaymentMethodSelectedListener(this);
        // The id adds the model's hash to the container id.
        paymentMethodView.setId(R.id.payment_methods_container + talviTecModel.hashCode());
        paymentMethodsContainer.addView(paymentMethodView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                      ViewGroup.LayoutParams.WRAP_CONTENT));

        // The stored code and type select the matching method in the rebuilt view.
        paymentMethodView.selectMethod(paymentMethodCode, paymentType);

        updatePaymentMethodsVisibility();
        updateTosVisibility();
    }

    /**
     * Methods of any type other than "mp" are always enabled. For "mp": offline or more than one
     * selected option disables it; with none selected it stays enabled; with exactly one, that
     * item's label is parsed and a value whose integer part exceeds 1500 disables it, so 2000
     * disables and 1500.99 (integer part 1500) does not. A label that fails to parse also disables
     * it.
     */
    private void updatePaymentMethodEnabled(SolraNorModels.PaymentMethod2 method) {

        boolean isEnabled = true;

        if ("mp".equals(method.getType())) {
            if (!ConnectivityChecker.isConnected(getActivity())) {
                isEnabled = false;
            }
            // "mp" needs connectivity, at most one selected option and a price not above 1500
            else if (selectedOptions.size() <= 1) {

                if (!selectedOptions.isEmpty()) {

                    String price = selectedOptions.values().iterator().next().getLabel();

                    try {
                        if (PriceFormatter.parse(price, false).intValue() > 1500) {
                            isEnabled = false;
                        }
                    } catch (ParseException e) {
                        Logger.error(e, "Error parsing");
                        isEnabled = false;
                    }
                }

            } else {
                isEnabled = false;
            }
        }

        method.setEnabled(isEnabled);
    }

    /**
     * Payment methods are shown only when there is a choice (more than one) and the total is not
     * zero.
     */
    private void updatePaymentMethodsVisibility() {

        if (talviTecModel.getPaymentMethodCount() > 1 && totalPrice.doubleValue() != 0) {
            paymentMethodsContainer.setVisibility(View.VISIBLE);
        } else {
            paymentMethodsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding the terms also unticks the box, which updates tosChecked through the listener, so a
     * later paid total needs fresh acceptance.
     */
    private void updateTosVisibility() {

        if (totalPrice.doubleValue() > 0) {
            tosContainer.setVisibility(View.VISIBLE);
        } else {
            tosContainer.setVisibility(View.GONE);
            tosCheckBox.setChecked(false);
        }
    }

    /**
     * Sums the category price, when the form shows it and the category has one for the selected
     * type, with the parsed label of each selected item; labels that fail to parse are logged and
     * add nothing. Returns early, leaving the display and totalPrice as they were, when the
     * category, catalog or type is missing. Example: a category price of 5 plus items of 2 and 3
     * gives 10.
     */
    private void updateTotal(boolean animate) {

        BigDecimal total = new BigDecimal(0);

        if (fieldValue.get("category") == null) {
            return;
        }

        if (formModel.showsCategoryPrice()) {
            CategoryCatalog categoryCatalog = AppPreferences.getInstance().getCategoryCatalog();
            if (categoryCatalog == null) {
                return;
            }

            // check if the category has the additional price
            String price;
            CategoryDetails details = categoryCatalog.getCategory(
                    Integer.parseInt(fieldValue.get("category").getValue()));

            if (details != null && details.isPriceEnabled()) {

                ItemValue typeItem = fieldValue.get("type");

                if (typeItem == null) {
                    return;
                }

                price = details.getPriceForType(typeItem.getValue());

                try {
                    total = total.add(PriceFormatter.parse(price, true));
                } catch (ParseException e) {
                    Logger.error(e, "Error parsing cat price: %s", price);
                }
            }
        }

        for (SolraNorModels.PaidOptionItem item : selectedOptions.values()) {

            if (item.equals(SolraNorModels.PaidOptionItem.NONE)) {
                continue;
            }

            String price = item.getLabel();
            try {
                total = total.add(PriceFormatter.parse(price, false));
            } catch (ParseException e) {
                Logger.error(e, "Error parsing");
            }
        }

        // A higher total animates upward; an equal or lower one animates downward.
        if (total.doubleValue() > totalPrice.doubleValue()) {
            totalPriceSwitcher.setInAnimation(pushUpInAnimation);
            totalPriceSwitcher.setOutAnimation(pushUpOutAnimation);
        } else {
            totalPriceSwitcher.setInAnimation(pushDownInAnimation);
            totalPriceSwitcher.setOutAnimation(pushDownOutAnimation);
        }

        if (total.doubleValue() > 0) {
            setTotalPrice(PriceFormatter.format(total), animate);
            hasTotal = true;
        } else {
            setTotalPrice(PriceFormatter.format(BigDecimal.ZERO), animate);
            hasTotal = false;
        }

        // Stored after the comparison so the next call compares against this total.
        totalPrice = total;
    }
}
