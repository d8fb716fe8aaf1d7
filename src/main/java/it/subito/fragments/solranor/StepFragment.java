/*
 * Renders one form step by building a field view for each field of a Step, keyed by field
 * identifier, and splitting them between a mandatory container and a collapsible optional section.
 * Host code moves values in and out through setStep, applyValues, collectValues, validate and
 * showErrors. Field views call back through the ItemType listener methods, which turn user actions
 * into requests; the mItemTypes map routes each result back to the ItemType that asked for it.
 * Activity results are dispatched by request code, and values or image URIs that arrive before any
 * views exist are held until the next rebuild applies them.
 */
package it.subito.fragments.solranor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.view.ActionMode;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import it.subito.R;
import it.subito.Subito;
import it.subito.android.ActivityNavigator;
import it.subito.android.Analytics;
import it.subito.android.IndexedMap;
import it.subito.android.ScaledImageCallback;
import it.subito.android.ShareEventFactory;
import it.subito.android.StatusBarUtils;
import it.subito.events.SolraNorEvent;
import it.subito.confs.AppConfig;
import it.subito.confs.CategoryRepository;
import it.subito.database.LocationDatabase;
import it.subito.requests.solranor.AddImageEvent;
import it.subito.requests.solranor.BaseRequest;
import it.subito.requests.solranor.ItemValueListRequest;
import it.subito.requests.solranor.RemoveImageEvent;
import it.subito.fragments.BaseFragment;
import it.subito.fragments.BubbleFragment;
import it.subito.fragments.dialog.BaseDialogFragment;
import it.subito.models.Category;
import it.subito.models.ImageSize;
import it.subito.models.JsonModel;
import it.subito.models.solranor.SolraNorAddImageResponse;
import it.subito.models.solranor.SolraNorRemoveImageResponse;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.ItemValueList;
import it.subito.models.solranor.Step;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;
import it.subito.networking.ProfileRequestManager;
import it.subito.networking.DefaultRequestFactory;
import it.subito.networking.model.account.Login;
import it.subito.widget.solranor.ItemType;
import it.subito.widget.solranor.StepFieldView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment to render a form step. It shows a list of step field views from a {@link Step}
 * instance.
 */
public class StepFragment extends BaseFragment implements ItemType.ItemTypeListener {

    /**
     * Receives the value changes passed to onStepValueChanged, including those from the
     * multi-choice dialog; the fragment holds at most one listener, set through applyState, and
     * passes the current step with each change.
     */
    public static interface OnStepFieldChangeListener {

        /**
         * Called when a step field changed its value.
         */
        public void onStepFieldChanged(Step step, StepField field, StepFieldValue value);

    }

    /**
     * Confirmation shown before collapsing an optional section that has content, since collapsing
     * resets those fields; the positive button delivers RESULT_OK, which onActivityResult treats
     * as permission to collapse, and any other button delivers RESULT_CANCELED.
     */
    public static class OptionalParamDialog extends BaseDialogFragment
            implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                deliverResult(Activity.RESULT_OK, new Bundle());
            } else {
                deliverResult(Activity.RESULT_CANCELED, new Bundle());
            }
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialog.Builder builder;

            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dialog_optional_param_title);
            builder.setMessage(R.string.dialog_optional_param_message);

            builder.setPositiveButton(
                    R.string.dialog_optional_param_collapse_confirm,
                    this);
            builder.setNegativeButton(
                    R.string.dialog_optional_param_collapse_cancel,
                    this);

            return builder.create();
        }

    }


    /**
     * Multi-choice dialog whose arguments carry the title, the item labels, their initial checked
     * states and the field identifier, so that the result can be matched back to a field view by
     * the target fragment.
     */
    public static class StepFragmentDialog extends BaseDialogFragment
            implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener {


        public static StepFragmentDialog newInstance(StepField field, CharSequence[] items,
                                                     boolean[] checked) {
            Bundle arguments;
            arguments = new Bundle();
            arguments.putString("title", field.getLabel());
            arguments.putCharSequenceArray("items", items);
            arguments.putBooleanArray("checked_items", checked);
            // The identifier goes out in the arguments and comes back in the result, because the
            // fragment receives only a Bundle and must look the field view up by this key.
            arguments.putString("field_qs", field.getIdentifier());

            StepFragmentDialog dialog;
            dialog = new StepFragmentDialog();
            dialog.setArguments(arguments);


            return dialog;
        }

        /**
         * Does nothing; the checked items are read when the positive button is clicked.
         * @param dialog The dialog in which the item was clicked
         * @param which The position of the item clicked
         * @param isChecked True if checked
         */
        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {

        }

        /**
         * Positive button handler: it reads the final checked positions from the list view instead
         * of tracking individual clicks, producing one boolean per item; for example, four items
         * with positions 1 and 3 checked give [false, true, false, true].
         */
        @Override
        public void onClick(DialogInterface iface, int which) {
            AlertDialog dialog;
            dialog = (AlertDialog) iface;

            ListView listView;
            listView = dialog.getListView();

            SparseBooleanArray selection;
            selection = listView.getCheckedItemPositions();

            boolean[] checked;
            checked = new boolean[listView.getCount()];
            for (int i = 0, count = checked.length; i < count; i++) {
                // Positions the user never touched may be missing from the sparse array, so the
                // default of false fills them in.
                checked[i] = selection.get(i, false);
            }

            Bundle result;
            result = new Bundle();
            result.putBooleanArray("checked_items", checked);
            result.putString("field_qs", getArguments().getString("field_qs"));

            deliverResult(Activity.RESULT_OK, result);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments;
            arguments = getArguments();

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(arguments.getString("title"));
            builder.setMultiChoiceItems(
                    arguments.getCharSequenceArray("items"),
                    arguments.getBooleanArray("checked_items"),
                    this);
            builder.setPositiveButton(android.R.string.ok, this);

            Dialog dialog;
            dialog = builder.create();

            return dialog;
        }

    }

    /**
     * Codes above REQUEST_MULTI_CHOICE are reserved for field views: startActivityWithModel adds
     * REQUEST_MULTI_CHOICE to a view's code and onActivityResult subtracts it again, so a view's
     * code 3 is sent as 10005 and comes back as 3.
     */
    private static final int REQUEST_OPTIONAL_PARAM = 10001;
    private static final int REQUEST_MULTI_CHOICE = 10002;

    private ProfileRequestManager mProfileRequestManager;
    /**
     * Maps each request in flight to the ItemType that issued it; onUploadSucceeded and
     * onUploadFailed remove the entry, so one registration receives one result.
     */
    private final HashMap<BaseRequest, ItemType> mItemTypes = new HashMap<>();

    /**
     * Cleared and refilled by every rebuildFields; it stays empty until the first rebuild, and
     * applyValues relies on that to decide whether to defer values.
     */
    private final IndexedMap<String, StepFieldView> fieldViews = new IndexedMap<>();
    /**
     * Add-image requests are stored under their file path and remove-image requests under the
     * given id, so onTextChanged can find one and send it again.
     */
    private IndexedMap<String, BaseRequest<?>> mPendingItems = new IndexedMap<>();
    private Step step;
    private Category category;
    private LocationDatabase helper;
    private OnStepFieldChangeListener listener;
    /**
     * Values from applyValues that arrived while no views existed; rebuildFields restores them
     * into each new view and then clears them.
     */
    private StepFieldValue pendingValue;
    /**
     * Last URI passed to dispatchImageUri, offered again to the views built by the next
     * rebuildFields and then cleared.
     */
    private Uri pendingImageUri;
    /**
     * Scroll offset restored from saved state; rebuildFields applies it once and then resets it to
     * 0.
     */
    private int scrollPosition;
    /**
     * Saved across recreation so that rebuildFields can reopen the optional section if it was
     * open.
     */
    private boolean optionalParamShown;
    private ScrollView scrollView;
    private LinearLayout mandatoryContainer;
    private LinearLayout optionalParamContainer;
    private View optionalParamLabel;
    private Button optionalParamButton;

    public StepFragment() {
        super(R.layout.fragment_solranor_step);
    }

    /**
     * Copies every view's selected values into the given object, replacing rather than appending
     * to values already stored under the same key; views that report null are skipped, and if two
     * views report the same key, the one visited later wins.
     */
    public void collectValues(StepFieldValue values) {
        final IndexedMap<String, StepFieldView> views = fieldViews;
        for (int i = 0, count = views.size(); i < count; i++) {
            final StepFieldView view;
            view = views.valueAt(i);

            StepFieldValue current;
            current = view.getSelectedValues();
            if (current == null) {
                continue;
            }

            for (String name : current.getKeys()) {
                values.removeValues(name);
                values.putValues(name, current.getValues(name));
            }
        }
    }

    /**
     * Stores the URI for views built later, then offers it to every current view and returns true
     * if at least one handled it; a null URI clears the stored one and returns false.
     */
    public boolean dispatchImageUri(Uri uri) {
        pendingImageUri = uri;

        if (uri == null) {
            return false;
        }

        boolean result = false;
        IndexedMap<String, StepFieldView> views = fieldViews;
        for (int i = 0, count = views.size(); i < count; i++) {
            // The non-short-circuit |= keeps offering the URI to every view after one has accepted
            // it.
            result |= views.valueAt(i).handleUri(uri);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request code before the branches below, so image results are processed
        // whichever branch matches; it does nothing when there is no "image" field view.
        handleImageResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_OPTIONAL_PARAM) {
            if (resultCode == Activity.RESULT_OK) {
                Analytics.getInstance().track(
                        "AiForm::optional::reset",
                        ShareEventFactory.create(category),
                        com.atinternet.tag.c_2.c_3.action);

                collapseOptional();
            }
        } else if (requestCode == REQUEST_MULTI_CHOICE) {
            if (resultCode == Activity.RESULT_OK) {
                // Checked positions are used as indexes into the field's item values, so the
                // dialog's items must be listed in the same order; for example, [true, false,
                // true] over values A, B, C selects A and C.
                String qs = data.getStringExtra("field_qs");
                StepFieldView view = fieldViews.get(qs);
                if (view != null) {
                    StepField f = step.findField(qs);
                    ItemValue[] values = f.getItemValues();
                    boolean[] states = data.getBooleanArrayExtra("checked_items");

                    List<ItemValue> selectedValues = new ArrayList<>();
                    for (int i = 0, count = states.length; i < count; i++) {
                        if (states[i]) {
                            selectedValues.add(values[i]);
                        }
                    }

                    StepFieldValue value = StepFieldValue.ofValues(qs,
                            selectedValues.toArray(new ItemValue[selectedValues.size()]));
                    // The view is cleared of errors and updated before the listener is told, so
                    // the listener sees a change that is already on screen.
                    view.clearError();
                    view.restoreValues(value);
                    onStepValueChanged(f, value);
                }
            }
        } else if (requestCode > REQUEST_MULTI_CHOICE) {
            // Every view receives every shifted result, whichever view started the activity, so
            // each view has to recognise its own codes.
            IndexedMap<String, StepFieldView> views = fieldViews;
            for (int i = 0, count = views.size(); i < count; i++) {
                views.valueAt(i).onActivityResult(
                        requestCode - REQUEST_MULTI_CHOICE,
                        resultCode,
                        data);
            }
        }
    }

    /**
     * Uses the image field's configured ImageSize as the target width and height for the callback;
     * the callback hands the ready file to that view, or hands it null after the superclass has
     * handled an error.
     */
    protected void handleImageResult(final int requestCode, int resultCode, Intent data) {
        final StepFieldView imageView = this.fieldViews.get("image");
        if (imageView == null) {
            return;
        }

        ImageSize size = imageView.getField().getImageSize();
        e.a.a.b_2.a(
                requestCode,
                resultCode,
                data,
                getActivity(),
                new ScaledImageCallback(getActivity(), size.getWidth(), size.getHeight()) {

                    @Override
                    public void onImageReady(File file, e.a.a.b_2.c_2 source) {
                        imageView.onFileSelected(file);
                    }

                    @Override
                    public void a(Exception e, e.a.a.b_2.c_2 source, int reqCode) {
                        super.a(e, source, reqCode);
                        imageView.onFileSelected(null);
                    }

                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only these two plain values are restored here; the scroll offset itself is applied later
        // by rebuildFields, once the views exist.
        if (savedInstanceState != null) {
            optionalParamShown = savedInstanceState.getBoolean("optional_param_shown");
            scrollPosition = savedInstanceState.getInt("scroll_position");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("optional_param_shown", optionalParamShown);
        // The offset is saved only when the scroll view exists; otherwise the key is absent and
        // getInt in onCreate returns 0, so no scroll is restored.
        if (scrollView != null) {
            outState.putInt("scroll_position", scrollView.getScrollY());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // The database helper is closed whenever the fragment pauses; getDatabase opens a new one
        // the next time it is asked.
        if (helper != null) {
            helper.close();
            helper = null;
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        final FragmentManager manager;
        manager = getFragmentManager();

        final BaseDialogFragment dialog;
        // Both dialogs use the "step_dialog" tag, so this finds whichever one is showing;
        // dismissAllowingStateLoss avoids the state-loss exception when onStop runs after the
        // state has been saved.
        dialog = (BaseDialogFragment) manager.findFragmentByTag("step_dialog");
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }

        super.onStop();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMenuInflated() {}

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPrepareModel() {
        // rebuildFields and the expand and collapse helpers dereference these views, so they
        // depend on this having run first.
        scrollView = (ScrollView) findView(R.id.ai_scroll);
        mandatoryContainer = (LinearLayout) getRootView().findViewById(R.id.mandatory_param_container);
        optionalParamContainer = (LinearLayout) getRootView().findViewById(R.id.optional_param_container);
        optionalParamLabel = getRootView().findViewById(R.id.optional_param_label);
        optionalParamButton = (Button) getRootView().findViewById(R.id.optional_param_button);

        optionalParamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the section is open, it is collapsed at once if none of its fields has
                // content; otherwise the confirmation dialog asks first, because collapsing resets
                // those fields. When the section is closed, it is expanded and scrolled into view.
                if (optionalParamContainer.getVisibility() == View.VISIBLE) {
                    if (!hasUnfilledOptional()) {
                        Analytics.getInstance().track(
                                "AiForm::optional::close",
                                ShareEventFactory.create(category),
                                com.atinternet.tag.c_2.c_3.action);

                        collapseOptional();
                    } else {
                        OptionalParamDialog dialog = new OptionalParamDialog();
                        dialog.setTargetFragment(StepFragment.this, REQUEST_OPTIONAL_PARAM);
                        dialog.show(getFragmentManager(), "step_dialog");
                    }
                } else {
                    Analytics.getInstance().track(
                            "AiForm::optional::open",
                            ShareEventFactory.create(category),
                            com.atinternet.tag.c_2.c_3.action);

                    expandOptional(true);
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected <Model extends JsonModel> void onModelRestored(Model model) {
        // A restored model and one from the arguments are handled the same way: the step is
        // replaced and the views are rebuilt from it.
        step = (Step) model;
        rebuildFields();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected <Model extends JsonModel> void onModelFromArguments(Model model) {
        step = (Step) model;

        rebuildFields();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected JsonModel getCurrentModel() {
        return step;
    }

    @BubbleFragment.OnFailure
    public void onAddImageError(AddImageEvent event, int code) {
        onUploadFailed(event, code);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Login getLogin() {
        // The profile request manager is created on the first call and reused afterwards.
        if (mProfileRequestManager == null) {
            mProfileRequestManager = new DefaultRequestFactory().createProfileRequestManager(
                    Subito.networkClient,
                    getActivity(),
                    this);
        }
        return mProfileRequestManager.getLogin();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStringSelected(String item, String widgetId, ItemType itemType) {
        // The item is treated as a file path, and a non-null widgetId must be numeric because
        // Integer.parseInt throws otherwise. The request is stored under the path so it can be
        // sent again, and it is mapped to the ItemType so its result finds the caller.
        AddImageEvent event = new AddImageEvent();
        if (widgetId != null) {
            event.setCategory(Integer.parseInt(widgetId));
        }
        event.setFile(new File(item));

        mPendingItems.put(item, event);
        mItemTypes.put(event, itemType);

        postModelAction(event, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTextChanged(String id, ItemType itemType) {
        // The request stays pending and is mapped to the ItemType again before resending, so its
        // result is routed back and a later retry can resend it.
        BaseRequest request = mPendingItems.get(id);
        if (request != null) {
            mItemTypes.put(request, itemType);

            sendModelAction(request, this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onValueSelected(String url, StepFieldValue item, ItemType itemType) {
        // The request takes the URL plus whatever values item.applyTo copies into it; it is not
        // stored in mPendingItems, so onTextChanged cannot send it again.
        ItemValueListRequest event = new ItemValueListRequest();
        event.setUrl(url);
        item.applyTo(event);

        mItemTypes.put(event, itemType);

        postModelAction(event, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showMessage(String message) {
        showError(message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showWarning(String message) {
        showInfo(message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LocationDatabase getDatabase() {
        // A cached helper whose edit mode differs from the step's is closed and replaced, so
        // moving between an edit step and a new one always gets a helper in the matching mode.
        if (helper != null) {
            if (helper.isEditMode() != step.isEdit()) {
                helper.close();
                helper = null;
            }
        }

        if (helper == null) {
            helper = new LocationDatabase(getActivity(), step.isEdit());
        }

        return helper;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNumberSelected(String id, int number, ItemType itemType) {
        // Builds a removal request for the given index, stored under id so it can be sent again,
        // and mapped to the ItemType for its result.
        RemoveImageEvent event = new RemoveImageEvent();
        event.setIndex(number);

        mPendingItems.put(id, event);
        mItemTypes.put(event, itemType);

        postModelAction(event, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showMultiChoice(StepField field, CharSequence[] items, boolean[] checked) {
        StepFragmentDialog dialog;
        dialog = StepFragmentDialog.newInstance(field, items, checked);
        // Targeting this fragment with REQUEST_MULTI_CHOICE brings the checked states back through
        // onActivityResult, and the shared tag lets onStop dismiss the dialog.
        dialog.setTargetFragment(this, REQUEST_MULTI_CHOICE);
        dialog.show(getFragmentManager(), "step_dialog");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return getAppCompatActivity().startSupportActionMode(callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startActivityWithModel(Class<?> clazz, JsonModel data, int requestCode, Bundle extras, Bundle sharedDataExtras) {
        final Intent intent = new Intent(getActivity(), clazz);
        ActivityNavigator.putModel(data, intent);
        // The offset keeps field-view codes above both dialog codes; onActivityResult removes it
        // again before forwarding.
        startActivityForResult(intent, requestCode + REQUEST_MULTI_CHOICE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refresh() {
        // Which of the three calls runs depends on external storage being mounted and, when it is,
        // on StatusBarUtils.useDocumentChooser(); all three pass request code 0, and the first two
        // also pass the add-photo title.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (StatusBarUtils.useDocumentChooser()) {
                e.a.a.b_2.b(this, getString(R.string.add_photo_title), 0);
            } else {
                e.a.a.b_2.a(this, getString(R.string.add_photo_title), 0);
            }
        } else {
            e.a.a.b_2.a(this, 0);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemTypeSelected(ItemType itemType) {
        getItemTypeHandler().onItemTypeSelected(itemType);
    }

    /**
     * Called when a step field changed its value.
     */
    @Override
    public void onStepValueChanged(StepField field, StepFieldValue value) {
        // With no listener set, the change is not reported anywhere.
        if (listener != null) {
            listener.onStepFieldChanged(step, field, value);
        }
    }

    /**
     * The success and failure callbacks for all three request types lead into onUploadSucceeded or
     * onUploadFailed, which find the ItemType through the request.
     */
    @BubbleFragment.OnSuccess
    public void onAddImageSuccess(AddImageEvent event, SolraNorAddImageResponse model) {
        onUploadSucceeded(event, model);
    }

    /**
     * Passes the event to every current field view; if no views have been built yet, nothing
     * receives it.
     */
    public void onSolraNorEvent(SolraNorEvent event) {
        IndexedMap<String, StepFieldView> views;
        views = fieldViews;
        for (int i = 0, count = views.size(); i < count; i++) {
            views.valueAt(i).onSolraNorEvent(event);
        }
    }

    @BubbleFragment.OnFailure
    public void onRemoveImageError(RemoveImageEvent event, int code) {
        onUploadFailed(event, code);
    }

    @BubbleFragment.OnSuccess
    public void onRemoveImageSuccess(RemoveImageEvent event, SolraNorRemoveImageResponse model) {
        onUploadSucceeded(event, model);
    }

    @BubbleFragment.OnFailure
    public void onValueListError(ItemValueListRequest event, int code) {
        onUploadFailed(event, code);
    }

    @BubbleFragment.OnSuccess
    public void onValueListSuccess(ItemValueListRequest event, ItemValueList model) {
        onUploadSucceeded(event, model);
    }

    /**
     * Category is taken from the id of the first "category" value, parsed as an integer, and stays
     * null when the values, that entry or the repository is missing; it feeds the analytics
     * events. If no views exist yet, the whole value set is deferred to the next rebuild.
     */
    public void applyValues(StepFieldValue values) {
        if (values != null) {
            ItemValue item = values.getFirstValue("category");
            if (item == null) {
                category = null;
            } else {
                CategoryRepository repo = AppConfig.getInstance().getCategoryRepository();
                if (repo == null) {
                    category = null;
                } else {
                    // A non-numeric category id makes Integer.parseInt throw here.
                    category = repo.getCategory(Integer.parseInt(item.getId()));
                }
            }
        } else {
            category = null;
        }

        IndexedMap<String, StepFieldView> views = fieldViews;
        if (views.size() == 0) {
            pendingValue = values;
            return;
        }

        for (int i = 0, count = views.size(); i < count; i++) {
            views.valueAt(i).restoreValues(values);
        }
    }

    /**
     * Replaces any previously set listener; passing null stops change reports.
     */
    public void applyState(OnStepFieldChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored when the field has no view, for example when the factory could not build one.
     */
    public void setFieldValue(StepField field, String value, StepFieldValue values) {
        final StepFieldView view;
        view = fieldViews.get(field.getIdentifier());
        if (view != null) {
            view.onFieldValueChanged(value, values);
        }
    }

    /**
     * Error keys are field identifiers, and keys with no matching view are skipped.
     */
    public void showErrors(Map<String, String> errors) {
        for (Map.Entry<String, String> error : errors.entrySet()) {
            final StepFieldView view;
            view = fieldViews.get(error.getKey());
            if (view != null) {
                view.showError(error.getValue());
            }
        }
    }

    /**
     * Current values are collected before the rebuild, because rebuildFields clears the views.
     * Applying them afterwards carries values across into the new step's fields that use the same
     * keys; if the new step yields no views, they become pending instead.
     */
    public void setStep(Step step) {
        this.step = step;

        StepFieldValue values;
        values = new StepFieldValue();
        collectValues(values);

        rebuildFields();
        applyValues(values);
    }

    /**
     * Every view is checked, because the compound &= always evaluates isValid and so lets each
     * view show its own error, and idx keeps the first failing position; for example, valid,
     * invalid, invalid gives idx 1.
     */
    public boolean validate() {
        boolean valid = true;
        int idx = -1;

        final IndexedMap<String, StepFieldView> views = fieldViews;
        for (int i = 0, count = views.size(); i < count; i++) {
            StepFieldView field;
            field = views.valueAt(i);
            valid &= field.isValid();

            if (!valid && idx < 0) {
                idx = i;
            }
        }

        // The match check runs only when both password views exist. A mismatch shows an error on
        // the verification field and returns false at once, which skips the scroll to the first
        // invalid field below.
        StepFieldView passwordField = views.get("passwd");
        StepFieldView passwordVerificationField = views.get("passwd_ver");

        // check password and passwdVerification
        if (passwordField != null && passwordVerificationField != null) {

            StepFieldValue passwordFieldValue = passwordField.getSelectedValues();
            StepFieldValue passwordVerificationFieldValue = passwordVerificationField.getSelectedValues();

            // An absent value on either side is treated as an empty pair, so two empty fields
            // count as matching.
            ItemValue password = new ItemValue("", "");
            ItemValue verifiedPassword = new ItemValue("", "");

            if (passwordFieldValue != null) {
                password = passwordFieldValue.getFirstValue("passwd");
            }
            if (passwordVerificationFieldValue != null) {
                verifiedPassword = passwordVerificationFieldValue.getFirstValue("passwd_ver");
            }

            if (!password.equals(verifiedPassword)) {
                passwordVerificationField.showError(getResources().getString(R.string.password_ver_error));
                return false;
            }
        }


        if (!valid && idx >= 0) {
            StepFieldView field;
            field = views.valueAt(idx);

            final int y;
            y = field.getTop();
            // The smooth scroll to the first invalid field's top is posted after a delay rather
            // than run at once.
            scrollView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, y);
                }

            }, 200);
        }

        return valid;
    }

    /**
     * Returns early when detached. Fields are visited from last to first and each view is inserted
     * at index 0, so the screen order matches the step order. The trailing run of optional fields
     * goes into the optional container, and every field before the first mandatory field found
     * goes to the mandatory container; in edit mode all fields are mandatory. For example, [A
     * mandatory, B optional, C optional] puts B and C in the optional section, while [A optional,
     * B mandatory] puts both fields in the mandatory one.
     */
    protected void rebuildFields() {
        final FragmentActivity activity;
        activity = getActivity();
        if (activity == null) {
            return;
        }

        final StepFieldFactory factory;
        factory = new StepFieldFactory(activity);

        final LinearLayout mandatoryContainer;
        mandatoryContainer = this.mandatoryContainer;

        final LinearLayout optionalContainer;
        optionalContainer = optionalParamContainer;

        final IndexedMap<String, StepFieldView> views;
        views = fieldViews;
        views.clear();

        mandatoryContainer.removeAllViews();
        optionalContainer.removeAllViews();

        Step step;
        step = this.step;

        StepField[] fields;
        fields = step.getFields();

        boolean hasMandatory = false;
        boolean stillOptional = true;
        int optionalCount = 0;
        for (int i = fields.length - 1; i >= 0; i--) {
            StepField field;
            field = fields[i];

            StepFieldView view;
            view = factory.createStepFieldView(field, mandatoryContainer);
            // Fields the factory cannot render get no view and no map entry, so later lookups by
            // their identifier return null.
            if (view == null) {
                continue;
            }

            String id = field.getIdentifier();
            view.setTag(id);
            // Each view's id is offset by its identifier's hash, so views built from the same
            // layout do not all keep the layout's id.
            view.setId(view.getId() + id.hashCode());

            views.put(id, view);
            view.setItemTypeListener(this);

            // if we are in edit mode consider the field as mandatory
            if (!step.isEdit() && stillOptional && field.isOptional()) {
                optionalCount++;
                optionalContainer.addView(view, 0);
            } else {
                hasMandatory = true;
                stillOptional = false;
                mandatoryContainer.addView(view, 0);
            }

            // Pending data is offered to each view as it is created and cleared only after the
            // loop, so every new view receives it.
            if (pendingImageUri != null) {
                view.handleUri(pendingImageUri);
            }
            if (pendingValue != null) {
                view.restoreValues(pendingValue);
            }
        }
        pendingImageUri = null;
        pendingValue = null;

        // The toggle appears only when there are mandatory fields and at least two optional ones.
        // With one optional field, or with no mandatory fields, the toggle stays hidden and the
        // optional container is shown inline; with mandatory fields and no optional ones, the
        // container's visibility is left unchanged.
        if (hasMandatory && optionalCount > 1) {
            optionalParamLabel.setVisibility(View.VISIBLE);
            optionalParamButton.setVisibility(View.VISIBLE);
            if (optionalParamShown) {
                // Reopening after a rebuild passes false, so there is no scroll jump.
                expandOptional(false);
            } else {
                markOptionalFields(optionalContainer);
                optionalContainer.setVisibility(View.GONE);
            }
        } else {
            optionalParamLabel.setVisibility(View.GONE);
            optionalParamButton.setVisibility(View.GONE);
            if (!hasMandatory || optionalCount > 0) {
                optionalContainer.setVisibility(View.VISIBLE);
            }
        }

        // restore scroll position if necessary
        if (scrollPosition > 0) {
            // The saved offset is reset to 0 first so it is applied only once, then it is posted
            // with a delay because the views were only just added.
            final int savedScroll = scrollPosition;
            scrollPosition = 0;

            scrollView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    scrollView.scrollTo(0, savedScroll);
                }

            }, 100);
        }

    }

    /**
     * Flags each field view in the optional container as inside it; rebuildFields calls this only
     * when the section starts collapsed.
     */
    private void markOptionalFields(LinearLayout optionalContainer) {
        for (int i = 0; i < optionalContainer.getChildCount(); i++) {
            View v = optionalContainer.getChildAt(i);
            if (v instanceof StepFieldView) {
                ((StepFieldView) v).setIsInOptionalContainer(true);
            }
        }
    }

    protected LinearLayout getMandatoryContainer() {
        return mandatoryContainer;
    }

    /**
     * Resets the views of the trailing optional run, found by walking backwards until the first
     * mandatory field, which is the same set rebuildFields puts in the optional container outside
     * edit mode.
     */
    private void collapseOptional() {
        optionalParamShown = false;
        optionalParamButton.setText(getString(R.string.ai_optional_param_expand));
        optionalParamContainer.setVisibility(View.GONE);

        StepField[] fields = step.getFields();
        for (int i = fields.length - 1; i >= 0; i--) {
            StepField field = fields[i];
            if (!field.isOptional()) {
                break;
            }

            String id = field.getIdentifier();
            StepFieldView view = fieldViews.get(id);
            if (view != null) {
                view.reset();
            }
        }
    }

    /**
     * Returns true as soon as a view in the trailing optional run is not empty, meaning that
     * collapsing would discard input; it returns false when those views are all empty or missing.
     */
    private boolean hasUnfilledOptional() {
        StepField[] fields = step.getFields();
        for (int i = fields.length - 1; i >= 0; i--) {
            StepField field = fields[i];
            if (!field.isOptional()) {
                break;
            }

            String id = field.getIdentifier();
            StepFieldView view = fieldViews.get(id);
            if (view != null && !view.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    private void onUploadFailed(BaseRequest event, int code) {
        // Removing the mapping means a second result for the same request finds no ItemType and is
        // dropped.
        ItemType itemType = mItemTypes.remove(event);
        if (itemType != null) {
            itemType.onRequestFailed(event, code);
        }
    }

    private void onUploadSucceeded(BaseRequest event, JsonModel model) {
        ItemType itemType = mItemTypes.remove(event);
        if (itemType != null) {
            itemType.onRequestSucceeded(event, model);
        }
    }

    /**
     * The flag controls only the delayed scroll: a tap on the button passes true and a rebuild
     * passes false. The scroll moves by the label's top minus the current offset, and only
     * downward; for example, a top of 900 and a scroll of 300 scroll by 600, while a scroll of
     * 1000 gives -100 and no movement.
     */
    private void expandOptional(boolean notifyAnalytics) {
        optionalParamShown = true;
        optionalParamButton.setText(getString(R.string.ai_optional_param_collapse));
        optionalParamContainer.setVisibility(View.VISIBLE);

        if (notifyAnalytics) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int scroll = optionalParamLabel.getTop() - scrollView.getScrollY();
                    if (scroll > 0) {
                        scrollView.smoothScrollBy(0, scroll);
                    }
                }
            }, 200);
        }
    }

}
