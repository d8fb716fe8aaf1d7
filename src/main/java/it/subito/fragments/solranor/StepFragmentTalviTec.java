/*
 * Shows the paid-option step of ad insertion: it asks the host activity for the available paid
 * options and payment methods, builds a selector view per option plus a payment method selector,
 * keeps a running total, and requires the ToS checkbox only when that total is positive. Data
 * arrives through loadTalviTec, whose success callback stores the result and calls inflateViews;
 * inflateViews then calls applyValues, which maps saved step values onto options and calls
 * rebuildOptions to recreate the option and method views. Selection callbacks update
 * selectedOptions and the payment fields, and expandOptional recomputes the total, which in turn
 * drives payment method and ToS visibility. collectValues writes the selection back into the step
 * values, and getCurrentModel and onModelRestored carry it across recreation.
 */
package it.subito.fragments.solranor;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import it.subito.R;
import it.subito.activities.TalviTecDisclaimer;
import it.subito.activities.TalviTecProviderActivity;
import it.subito.android.ActivityNavigator;
import it.subito.android.Analytics;
import it.subito.android.AnimationLoader;
import it.subito.android.PriceFormatter;
import it.subito.android.ShareEventFactory;
import it.subito.callback.SolraNorCallback;
import it.subito.confs.AppConfig;
import it.subito.confs.CategoryRepository;
import it.subito.confs.ConfigManager;
import it.subito.models.Category;
import it.subito.models.JsonModel;
import it.subito.models.StepFragmentTalviTecParams;
import it.subito.models.StepFragmentTalviTecState;
import it.subito.models.WebFragmentParams;
import it.subito.models.solranor.SolraNorTalviTecNg;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepFieldValue;
import it.subito.networking.utils.NetworkUtils;
import it.subito.v2.tracking.SelectionTracker;
import it.subito.widget.CategoryPriceView;
import it.subito.widget.PaidOptionView;
import it.subito.widget.PaymentMethodView;
import it.subito.widget.SpannableCheckBox;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One step of the ad-insert flow. It shows the paid options, the payment method selector, the
 * animated total and the ToS checkbox. The host activity must be a TalviTecProviderActivity,
 * because loadTalviTec casts to it to fetch the options.
 */
public class StepFragmentTalviTec extends StepFragment implements PaidOptionView.OnPaidOptionSelectedListener, PaymentMethodView.OnPaymentMethodSelectedListener {

    /**
     * Optional callbacks to the host activity. onTalviTecReady fires at the end of each
     * inflateViews, and onPaidOptionChanged fires after every option selection with the live
     * selectedOptions map, not a copy.
     */
    public interface TalviTecListener {
        void onTalviTecReady();

        void onPaidOptionChanged(ArrayMap<String, SolraNorTalviTecNg.Option> selectedOptions, SolraNorTalviTecNg.PaidOption option, SolraNorTalviTecNg.Option selected);
    }

    // leave it to 0 for default value
    private int claimTextRes = 0;

    // views
    private RelativeLayout tosContainer;
    private SpannableCheckBox tosCheckBox;
    private LinearLayout paymentMethodsContainer;
    private LinearLayout optionsContainer;
    private PaymentMethodView paymentMethodView;
    private TextSwitcher totalPriceSwitcher;
    private LinearLayout rootContainer;
    private TextView errorView;

    /**
     * Filled in inflateViews and shown by validate when the ToS box is unchecked while a price is
     * due.
     */
    private String errorMessage;
    /**
     * Set by addCategoryPriceView; collectValues uses it so payment fields are still written when
     * only the category price is charged.
     */
    private boolean categoryPriceShown = false;

    // state
    private SolraNorTalviTecNg talviTec;
    /**
     * Last total computed by expandOptional; the next computation compares against it to choose
     * the slide direction, and the visibility updates read it.
     */
    private BigDecimal total = new BigDecimal(0);
    /**
     * Keyed by the paid option's qs, so each paid option holds at most one selected choice; NONE
     * removes the key instead of being stored.
     */
    private ArrayMap<String, SolraNorTalviTecNg.Option> selectedOptions = new ArrayMap<>();
    private String paymentMethod;
    private String paymentType;

    private StepFragmentTalviTecParams params;
    private boolean loading;
    /**
     * True when the last total was above zero; validate demands the ToS check only in that case.
     */
    private boolean hasPrice;
    /**
     * Mirrors the checkbox so its state survives re-inflation and instance saving.
     */
    private boolean tosChecked = false;

    // state
    private StepFieldValue selectedValues;

    private TextView labelView;
    private TextView tipView;

    private Animation slideUpIn, slideUpOut, slideDownIn, slideDownOut;
    private Handler handler;

    private TalviTecListener listener2;

    @Override
    public void collectValues(StepFieldValue values) {
        // The whole value set is cleared first, so only the current selection is reported.
        values.clear();

        boolean selected = false;
        for (Map.Entry<String, SolraNorTalviTecNg.Option> e : selectedOptions.entrySet()) {
            String key = e.getKey();
            SolraNorTalviTecNg.Option option = e.getValue();
            String valueStr = option.getValue();
            String qsValue = option.getQs();

            // Removing the key before adding keeps a single value per option qs even if addValues
            // appends.
            values.removeKey(qsValue);
            // applyValues reads this pair back through getValue and getId, which findOption
            // matches against the paid option qs and the option value.
            values.addValues(qsValue, new ItemValue(valueStr, key));

            selected = true;
        }

        // Payment fields are only written when something costs money: a selected option or a shown
        // category price.
        if (selected || categoryPriceShown) {
            if (paymentMethod != null) {
                values.addValues("payment_method", new ItemValue(paymentMethod, ""));
            }

            if (paymentType != null) {
                values.addValues("payment_type", new ItemValue(paymentType, ""));
            }
        }
    }

    @Override
    protected JsonModel getCurrentModel() {
        StepFragmentTalviTecState state = new StepFragmentTalviTecState();
        state.setTalviTec(talviTec);
        state.setSelectedOptions(selectedOptions);
        state.setPaymentMethod(paymentMethod);
        state.setPaymentType(paymentType);
        state.setParams(params);
        // Saving the loading flag lets onModelRestored restart an unfinished request instead of
        // inflating without data.
        state.setWaitingResponse(loading);
        return state;
    }

    @Override
    protected <Model extends JsonModel> void onModelFromArguments(Model arguments) {
        // Arguments must be StepFragmentTalviTecParams. Loading starts as soon as they arrive.
        params = (StepFragmentTalviTecParams) arguments;
        loadTalviTec();
    }

    @Override
    protected <Model extends JsonModel> void onModelRestored(Model model) {
        StepFragmentTalviTecState state = (StepFragmentTalviTecState) model;

        this.talviTec = state.getTalviTec();
        this.selectedOptions = state.getSelectedOptions();
        this.paymentMethod = state.getPaymentMethod();
        this.paymentType = state.getPaymentType();
        this.params = state.getParams();
        this.loading = state.isWaitingResponse();

        // A request still in flight at save time is restarted; otherwise the stored talviTec is
        // drawn directly.
        if (loading) {
            loadTalviTec();
        } else {
            // on API 14 and 15 the inflation is deferred
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                handler = new Handler();
                // On these two API levels inflation waits 100 ms on a Handler before it runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inflateViews();
                    }
                }, 100);
            } else {
                inflateViews();
            }
        }
    }

    @Override
    public boolean validate() {
        // Not valid until options have loaded; loadTalviTec resets this to null, so every reload
        // blocks the step.
        if (talviTec == null) {
            return false;
        }

        // The ToS check is only required when the total is positive; tosCheckBox exists whenever
        // talviTec is set because inflateViews ran after it.
        if (!hasPrice || tosCheckBox.isChecked()) {
            return true;
        }

        if (errorView != null) {
            errorView.setText(errorMessage);
            errorView.setVisibility(View.VISIBLE);
            // The ToS container's position is read now and the scroll is posted 200 ms later, so
            // the scroll happens after the error text shows.
            final int top = tosContainer.getTop();
            final ScrollView scrollView = (ScrollView) findView(R.id.ai_scroll);
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, top);
                }
            }, 200);
        }

        return false;
    }

    @Override
    public void applyValues(StepFieldValue values) {
        // Values are stored even when they can't yet be applied, so inflateViews or rebuildFields
        // can apply them later.
        selectedValues = values;

        if (talviTec == null || getView() == null) {
            return;
        }

        // Every step key is tried; only pairs that findOption resolves to a real option are
        // selected, keyed by the paid option qs held in the value.
        for (String key : values.getKeys()) {
            ItemValue val = values.getFirstValue(key);
            if (val == null) {
                continue;
            }

            SolraNorTalviTecNg.Option option = findOption(key, val);
            if (option != null) {
                selectedOptions.put(val.getValue(), option);
            }
        }

        ItemValue paymentMethodVal = values.getFirstValue("payment_method");
        ItemValue paymentTypeVal = values.getFirstValue("payment_type");
        // The method and type change only when both are present, so a half-saved pair doesn't
        // overwrite the current choice.
        if (paymentMethodVal != null && paymentTypeVal != null) {
            paymentMethod  = paymentMethodVal.getId();
            paymentType = paymentTypeVal.getId();
        }

        rebuildOptions();
    }

    @Override
    protected void rebuildFields() {
        super.rebuildFields();

        // The base class rebuild drops these views, so the saved values are applied again to
        // recreate the option views.
        if (selectedValues != null) {
            applyValues(selectedValues);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The listener is optional; when the activity doesn't implement it, events are simply not
        // sent.
        if (activity instanceof TalviTecListener) {
            this.listener2 = (TalviTecListener) activity;
        }
    }

    @Override
    public void onDetach() {
        this.listener2 = null;
        super.onDetach();
    }

    @Override
    public void onOptionSelected(SolraNorTalviTecNg.PaidOption paidOption, SolraNorTalviTecNg.Option selectedPaidOption) {
        // Choosing NONE deselects the paid option, and analytics then gets the default label
        // instead of the option label.
        if (selectedPaidOption.equals(SolraNorTalviTecNg.Option.NONE)) {
            selectedOptions.remove(paidOption.getQs());
            SelectionTracker.trackSelection(getResources().getString(R.string.default_paid_option_label));
        } else {
            selectedOptions.put(paidOption.getQs(), selectedPaidOption);
            SelectionTracker.trackSelection(selectedPaidOption.getLabel());
        }

        // update mp maximum price - only one paid option!
        for (SolraNorTalviTecNg.Method method : talviTec.getMethods()) {
            updateMethodEnabled(method);
        }
        paymentMethodView.updateButtonVisibility();

        // The total must be recomputed before the two visibility updates, because both read the
        // new total.
        expandOptional(true);

        // Method selector / tos visibility depends on total price
        updatePaymentMethodVisibility();
        updateTosVisibility();

        if (listener2 != null) {
            listener2.onPaidOptionChanged(selectedOptions, paidOption, selectedPaidOption);
        }

        Category category = null;
        if (selectedValues != null) {
            ItemValue catItemValue = selectedValues.getFirstValue("category");
            if (catItemValue != null) {
                CategoryRepository repository = AppConfig.getInstance().getCategories();
                if (repository != null) {
                    // The category id is stored as a string; parseInt throws if it isn't numeric.
                    category = repository.getCategory(Integer.parseInt(catItemValue.getId()));
                }
            }
        }
        String paidOptionValue = ShareEventFactory.formatValue(selectedPaidOption.getValue());
        // Produces "talviTec::<value>::<category>".
        String action = String.format("talviTec::%s::%s", paidOptionValue, ShareEventFactory.formatCategory(category));
        Analytics.getInstance().trackEvent(action, com.atinternet.tag.c_2.c_3.action);
    }

    @Override
    public void onMethodSelected(SolraNorTalviTecNg.Method method) {
        // Only the fields change here; the values reach the step in collectValues.
        paymentMethod = method.getMethod();
        paymentType = method.getType();

        Category category = null;
        if (selectedValues != null) {
            ItemValue catItemValue = selectedValues.getFirstValue("category");
            if (catItemValue != null) {
                CategoryRepository repository = AppConfig.getInstance().getCategories();
                if (repository != null) {
                    category = repository.getCategory(Integer.parseInt(catItemValue.getId()));
                }
            }
        }
        String paidOptionValue = ShareEventFactory.formatValue(paymentType);
        String action = String.format("paymentMethod::%s::%s", paidOptionValue, ShareEventFactory.formatCategory(category));
        Analytics.getInstance().trackEvent(action, com.atinternet.tag.c_2.c_3.action);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("selected_values", selectedValues);
        outState.putBoolean("tos_checked", tosChecked);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            selectedValues = savedInstanceState.getParcelable("selected_values");
            // The stored ToS flag is restored before applyValues so a later inflation restores the
            // checkbox state.
            tosChecked = savedInstanceState.getBoolean("tos_checked", tosChecked);

            if (selectedValues != null) {
                applyValues(selectedValues);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // load paid options when the fragment becomes visible
        if (isVisibleToUser && !loading) {
            timber.log.Timber.d("Fragment is visibile... loading paid options");
            // Each call resets talviTec to null until the response arrives, so validate fails
            // meanwhile.
            loadTalviTec();
        }
    }

    private void addCategoryPriceView() {
        // Any earlier price box is removed and the flag cleared first, so rebuilding never stacks
        // boxes and the flag stays false on every early return.
        View priceBox = rootContainer.findViewById(R.id.category_price_box);
        rootContainer.removeView(priceBox);
        categoryPriceShown = false;

        ItemValue catItemValue = selectedValues.getFirstValue("category");
        if (catItemValue == null) {
            return;
        }

        CategoryRepository catRepository = AppConfig.getInstance().getCategories();
        if (catRepository == null) {
            return;
        }

        Category category = catRepository.getCategory(Integer.parseInt(catItemValue.getId()));
        // The box appears only for a known category that has a price and when a type value is
        // present, since the price depends on the type.
        if (category == null || !category.hasPrice()) {
            return;
        }

        ItemValue typeVal = selectedValues.getFirstValue("type");
        if (typeVal == null) {
            return;
        }

        CategoryPriceView catView = CategoryPriceView.create(getAppCompatActivity(), optionsContainer, category, typeVal.getId());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 places the category price above the paid options.
        rootContainer.addView(catView, 0, params);
        categoryPriceShown = true;
    }

    private void inflateViews() {
        // Nothing can be built until options have loaded.
        if (talviTec == null) return;

        final LinearLayout container = getMandatoryContainer();

        View root = container.findViewById(R.id.paid_options_root_container);
        boolean created = false;
        // An existing root is reused so repeated calls don't add the layout twice.
        if (root == null) {
            root = LayoutInflater.from(getActivity()).inflate(R.layout.ai_type_paid_options, container, false);
            container.addView(root);
            created = true;
        }
        root.setVisibility(View.VISIBLE);
        labelView = (TextView) root.findViewById(R.id.text_field_label);
        tipView = (TextView) root.findViewById(R.id.ai_item_tip);
        errorView = (TextView) root.findViewById(R.id.ai_item_error);
        errorMessage = getString(R.string.ai_paid_options_error);
        optionsContainer = (LinearLayout) root.findViewById(R.id.paid_options_container);
        paymentMethodsContainer = (LinearLayout) root.findViewById(R.id.payment_methods_container);
        rootContainer = (LinearLayout) root.findViewById(R.id.paid_options_root_container);


        totalPriceSwitcher = (TextSwitcher) root.findViewById(R.id.paid_options_total_price);

        // setFactory adds the switcher's child views, so it runs only for a freshly inflated
        // layout.
        if (created) {
            totalPriceSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                public View makeView() {
                    return LayoutInflater.from(getActivity()).inflate(R.layout.paid_option_total_price, null);
                }
            });
        }

        slideUpIn = AnimationLoader.loadAnimation(getActivity(), R.anim.push_up_in);
        slideUpOut = AnimationLoader.loadAnimation(getActivity(), R.anim.push_up_out);
        slideDownIn = AnimationLoader.loadAnimation(getActivity(), R.anim.push_down_in);
        slideDownOut = AnimationLoader.loadAnimation(getActivity(), R.anim.push_down_out);

        totalPriceSwitcher.setInAnimation(slideUpIn);
        totalPriceSwitcher.setOutAnimation(slideUpOut);
        // Starts at zero without animation; expandOptional then sets the real total.
        totalPriceSwitcher.setCurrentText(PriceFormatter.format(BigDecimal.ZERO));

        TextView claimView = (TextView) root.findViewById(R.id.paid_options_claim);
        claimView.setText(Html.fromHtml(getString(claimTextRes != 0 ? claimTextRes : R.string.paid_options_claim)));

        tosContainer = (RelativeLayout) root.findViewById(R.id.po_tos_container);
        tosCheckBox = (SpannableCheckBox) root.findViewById(R.id.paid_options_tos);

        String linkText = getString(R.string.ai_paid_options_tos_link);
        String labelString = getString(R.string.ai_paid_options_tos_text, linkText);
        // The link text must appear in the formatted label; indexOf returns -1 otherwise and
        // setSpan rejects the range.
        int indexOfLink = labelString.indexOf(linkText);
        int endIndexOfLink = indexOfLink + linkText.length();
        final SpannableString spannable = new SpannableString(labelString);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebFragmentParams args = new WebFragmentParams();
                // The page address joins the configured base URL with the selling terms path.
                args.setPageUri(Uri.parse(ConfigManager.getInstance().getBaseUrl() + getString(R.string.selling_terms_page_url)));
                ActivityNavigator.launch(getActivity(), TalviTecDisclaimer.class, args, 0);
            }
        }, indexOfLink, endIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tiffany)), indexOfLink, endIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Text and checked state are set in a posted task, skipped if the fragment has stopped by
        // then; restoring tosChecked here also fires the listener below.
        tosCheckBox.post(new Runnable() {
            @Override
            public void run() {
                if (isStarted()) {
                    tosCheckBox.setText(spannable);
                    tosCheckBox.setChecked(tosChecked);
                }
            }
        });

        tosCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change hides the error, including the programmatic uncheck in
                // updateTosVisibility.
                tosChecked = isChecked;
                if (errorView != null) {
                    errorView.setVisibility(View.INVISIBLE);
                }
            }
        });

        if (selectedValues != null) {
            // Applying saved values here is what runs rebuildOptions for a new inflation.
            applyValues(selectedValues);
        }

        if (listener2 != null) {
            listener2.onTalviTecReady();
        }
    }

    private void addOptionView(SolraNorTalviTecNg.PaidOption option) {
        List<SolraNorTalviTecNg.Option> options = new ArrayList<>();

        // Without a chosen category no selector is added, so paid options appear only after a
        // category is set.
        ItemValue catItem = selectedValues.getFirstValue("category");
        if (catItem != null) {
            PaidOptionView myOptionView = PaidOptionView.create(getActivity(), optionsContainer, option);
            // NONE is always first, so the selector can show "no option".
            options.add(SolraNorTalviTecNg.Option.NONE);

            for (SolraNorTalviTecNg.Option optoption : option.getOptions()) {
                String priceStr = optoption.getPrice();
                // Each option's display text joins its label and formatted price.
                optoption.setDisplayText(PriceFormatter.formatOptionLabel(optoption.getLabel(), priceStr, false));

                options.add(optoption);
            }
            myOptionView.setOptions(options);

            SolraNorTalviTecNg.Option po = selectedOptions.get(option.getQs());

            if (po != null) {
                // A stored selection is shown, otherwise NONE; the stored instance comes from
                // talviTec, so it should match one in the list.
                myOptionView.setOptionSelected(po);
            } else {
                myOptionView.setOptionSelected(SolraNorTalviTecNg.Option.NONE);
            }

            myOptionView.setOnPaidOptionSelectedListener(this);
            // The id offsets a base resource id by the label's hash, so views for different labels
            // normally get different ids in the same container.
            myOptionView.setId(R.id.paid_option_basic_highlight + option.getLabel().hashCode());

            ViewGroup.LayoutParams paidOptionParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            optionsContainer.addView(myOptionView, paidOptionParams);
        }
    }

    private SolraNorTalviTecNg.Option findOption(String key, ItemValue val) {
        for (SolraNorTalviTecNg.PaidOption option : talviTec.getOptions()) {
            // The value's getValue must equal the paid option qs; then the key must equal the
            // option qs and getId the option value.
            if (!option.getQs().equals(val.getValue())) continue;

            for (SolraNorTalviTecNg.Option optoption : option.getOptions()) {
                if (optoption.getQs().equals(key) && optoption.getValue().equals(val.getId())) {
                    return optoption;
                }
            }
        }

        // Keys that match nothing, such as category or type, return null and are skipped by
        // applyValues.
        return null;
    }

    private void loadTalviTec() {
        // Clearing talviTec blocks validate and inflateViews until the response arrives.
        talviTec = null;
        loading = true;

        // selling point 2 asks for the mpa variant of the options
        Map<String, String> params;
        // Selling point 2 sends mpa=1; any other point, or no params yet, sends no extra query
        // values.
        if (this.params != null && this.params.getSellingPoint() == 2) {
            params = Collections.singletonMap("mpa", "1");
        } else {
            params = Collections.emptyMap();
        }

        // The cast throws if the host isn't a TalviTecProviderActivity.
        TalviTecProviderActivity provider = (TalviTecProviderActivity) getActivity();
        provider.submitTalviTec(params, new SolraNorCallback<SolraNorTalviTecNg>() {
            @Override
            public void onSuccess(SolraNorTalviTecNg result) {
                loading = false;

                // A result that arrives after the fragment stopped is dropped, leaving talviTec
                // null; the next visibility change reloads.
                if (!isStarted()) {
                    return;
                }

                talviTec = result;
                inflateViews();
            }

            @Override
            public void onFailure(int errorCode) {
                // On failure talviTec stays null and no views are built.
                loading = false;
            }
        });
    }

    private void setPriceText(String price, boolean animate) {
        if (animate) {
            // setText runs the in and out animations; setCurrentText swaps the text at once.
            totalPriceSwitcher.setText(price);
        } else {
            totalPriceSwitcher.setCurrentText(price);
        }
    }

    private void rebuildOptions() {
        // All three inputs must exist; applyValues can run before inflation, and params is read
        // below.
        if (optionsContainer == null || selectedValues == null || talviTec == null) return;

        optionsContainer.removeAllViews();

        // show category price when no selling point is set
        if (params.isSellingPointNone()) {
            addCategoryPriceView();
        }

        // add all other options
        for (SolraNorTalviTecNg.PaidOption option : talviTec.getOptions()) {
            if (option.isDisabled()) {
                // Disabled options are dropped from the selection, so they neither count in the
                // total nor reach collectValues.
                selectedOptions.remove(option.getQs());
            } else {
                addOptionView(option);
            }
        }

        // The total is rebuilt without animation because the views are new.
        expandOptional(false);

        paymentMethodsContainer.removeAllViews();

        // A new method view replaces the old one on each rebuild, then the stored method and type
        // are selected again.
        paymentMethodView = PaymentMethodView.create(getActivity(),
                paymentMethodsContainer,
                getResources().getString(R.string.payment_methods_label),
                getResources().getString(R.string.payment_methods_description));

        ArrayList<SolraNorTalviTecNg.Method> mymethods = new ArrayList<>();

        for (SolraNorTalviTecNg.Method method : talviTec.getMethods()) {
            updateMethodEnabled(method);
            mymethods.add(method);
        }
        paymentMethodView.setMethods(mymethods);
        paymentMethodView.setOnPaymentMethodSelectedListener(this);
        paymentMethodView.setId(this.talviTec.hashCode() + R.id.paid_option_payment_home);

        ViewGroup.LayoutParams methodParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paymentMethodsContainer.addView(paymentMethodView, methodParams);

        paymentMethodView.selectMethod(paymentMethod, paymentType);

        updatePaymentMethodVisibility();
        updateTosVisibility();
    }

    private void updateMethodEnabled(SolraNorTalviTecNg.Method method) {
        boolean enabled = true;
        // Only the mp type is restricted; every other method stays enabled.
        if ("mp".equals(method.getType())) {
            enabled = NetworkUtils.isOnMobileNetwork(getActivity());

            // MP has a price limit, not for multiple paid options
            if (enabled && selectedOptions.size() <= 1) {
                if (!selectedOptions.isEmpty()) {
                    SolraNorTalviTecNg.Option option = selectedOptions.values().iterator().next();
                    String priceString = option.getPrice();
                    try {
                        BigDecimal number = PriceFormatter.parse(priceString, false);
                        enabled = number.intValue() <= 1500;
                    } catch (ParseException e) {
                        // An unparsable price disables mp rather than allowing it.
                        enabled = false;
                        timber.log.Timber.w("Error parsing: " + e.getMessage(), e);
                    }
                }
            } else {
                enabled = false;
            }
        }

        method.setEnabled(enabled);
    }

    private void updatePaymentMethodVisibility() {
        // The selector shows only when there is a real choice and something to pay.
        if (talviTec.getMethodCount() > 1 && total.doubleValue() != 0d) {
            paymentMethodsContainer.setVisibility(View.VISIBLE);
        } else {
            paymentMethodsContainer.setVisibility(View.GONE);
        }
    }

    private void updateTosVisibility() {
        if (total.doubleValue() > 0d) {
            tosContainer.setVisibility(View.VISIBLE);
        } else {
            tosContainer.setVisibility(View.GONE);
            // Hiding the ToS also unchecks it, so a later price needs a fresh confirmation.
            tosCheckBox.setChecked(false);
        }
    }

    private void expandOptional(boolean animate) {
        BigDecimal totalDecimal = new BigDecimal(0);

        ItemValue catItemValue = selectedValues.getFirstValue("category");
        // Without a category the total, hasPrice and the switcher stay as they were.
        if (catItemValue == null) {
            return;
        }

        // The category price counts only when no selling point is set, matching the box added by
        // rebuildOptions.
        if (params.isSellingPointNone()) {
            CategoryRepository catRepository = AppConfig.getInstance().getCategories();
            if (catRepository == null) {
                return;
            }

            Category category = catRepository.getCategory(Integer.parseInt(catItemValue.getId()));
            if (category != null && category.hasPrice()) {
                ItemValue typeVal = selectedValues.getFirstValue("type");
                if (typeVal == null) {
                    return;
                }

                String categoryPriceStr = category.getPriceFor(typeVal.getId());
                try {
                    // Category prices parse with true and option prices with false; a price that
                    // fails to parse adds nothing.
                    totalDecimal = totalDecimal.add(PriceFormatter.parse(categoryPriceStr, true));
                } catch (ParseException e) {
                    timber.log.Timber.w("Error parsing cat price: " + categoryPriceStr + " " + e.getMessage(), e);
                }
            }
        }

        for (SolraNorTalviTecNg.Option option : selectedOptions.values()) {
            if (option.equals(SolraNorTalviTecNg.Option.NONE)) {
                continue;
            }

            String priceStr = option.getPrice();
            try {
                totalDecimal = totalDecimal.add(PriceFormatter.parse(priceStr, false));
            } catch (ParseException e) {
                timber.log.Timber.w("Error parsing: " + e.getMessage(), e);
            }
        }


        // A rise slides the total up and anything else, equal included, slides it down. From 0 to
        // 5 it slides up; from 5 to 0 it slides down.
        if (totalDecimal.doubleValue() > total.doubleValue()) {
            totalPriceSwitcher.setInAnimation(slideUpIn);
            totalPriceSwitcher.setOutAnimation(slideUpOut);
        } else {
            totalPriceSwitcher.setInAnimation(slideDownIn);
            totalPriceSwitcher.setOutAnimation(slideDownOut);
        }

        // A zero or negative sum shows a formatted zero and clears hasPrice.
        if (totalDecimal.doubleValue() > 0d) {
            setPriceText(PriceFormatter.format(totalDecimal), animate);
            hasPrice = true;
        } else {
            setPriceText(PriceFormatter.format(BigDecimal.ZERO), animate);
            hasPrice = false;
        }

        total = totalDecimal;
    }
}
