/*
 * Base class for spinner-backed step fields that offer a fixed list of ItemValue choices.
 * Subclasses supply the items through setItems and then call rebuildAdapter. The adapter is
 * wrapped in a HeaderSpinnerAdapter, so position 0 shows the placeholder and item i sits at
 * position i + 1. For persistent fields the chosen item is stored in SharedPreferences under "qs_"
 * plus the field key, and bindForm selects it again. bindForm must run before setValue, getValue2,
 * validate or any adapter building, since each of them reads the field definition.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import solranor.ItemValueAdapter;
import elrizo.SolraNorField;
import app.ad.events.NewSession;
import app.adin.config.PreferencesKt2;
import app.solranor.model.JsonModel;
import app.solranor.model.JsonModelContract;
import app.text.TextUtils2Kt;
import solranor.request.SessionRequest;
import cactus.tokens.SpacingsKt;
import ui.spinner.HeaderSpinnerAdapter;

import it.subito.adin.legacy.impl.R;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import java.io.File;
import java.util.Locale;

public abstract class ItemTypeSelect
    extends AppCompatSpinner
    implements StepFieldDelegate {

    private SolraNorField fieldDefinition;
    private StepFragment fragment;
    /**
     * ID of the last item matched by selectItem; it is not cleared when a lookup fails.
     */
    private String selectedId;
    private ArrayAdapter<ItemValue> adapter;
    private StepFieldView fieldView;
    /**
     * The choices shown after the header row; null until setItems is called.
     */
    private ItemValue[] items;

    public ItemTypeSelect(Context context) {
        super(context);
    }

    public ItemTypeSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeSelect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Static accessors that give other classes in the package access to private state.
     */
    static SolraNorField readDefinition(ItemTypeSelect select) {
        return select.fieldDefinition;
    }

    static String getSelectedId(ItemTypeSelect select) {
        return select.selectedId;
    }

    static void setSelectedId(ItemTypeSelect select, String selectedId) {
        select.selectedId = selectedId;
    }

    /**
     * Clears the container's error and restores the spinner background to a fixed drawable,
     * undoing the error look that validate sets.
     */
    static void resetBackground(ItemTypeSelect select) {
        StepFieldView fieldView = select.fieldView;
        if (fieldView != null) {
            fieldView.clearError();
        }
        select.setBackground(ContextCompat.getDrawable(select.getContext(), 2131231455));
    }

    @Override
    public final boolean isComposite() {
        return false;
    }

    @Override
    public final void setParentView(StepFieldView container) {
        fieldView = container;

        // Visibility is checked as soon as the container is known, since setItems may already have
        // run.
        updateVisibility();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int bottomMargin = lp.bottomMargin;
        lp.bottomMargin = SpacingsKt.getToSpacings(getResources()).getFieldMargin() + bottomMargin;

        View fieldContainerView = container.getContainer();
        fieldContainerView.setLayoutParams(lp);
    }

    @Override
    public final void setError2(CharSequence error) {
        // NO-OP
    }

    @Override
    public final void clearError() {
        // NO-OP
    }

    /**
     * A stored value selects its first item and persists it. Without one, non-persistent fields
     * fall back to the default value or the header, while persistent fields keep the selection
     * that bindForm restored.
     */
    @Override
    public void setValue(StepFieldValue value) {
        ItemValue firstValue = value.firstValue(fieldDefinition.getKey());

        if (firstValue != null) {
            selectItem(firstValue);
            saveSelection();
        } else if (!fieldDefinition.isPersistent()) {
            String defaultValue = fieldDefinition.getDefaultValue();
            if (!TextUtils.isEmpty(defaultValue)) {
                selectItem(new ItemValue(defaultValue, ""));
            } else {
                setSelection(0);
            }
        }
    }

    @Override
    public final void setFile(File file) {
        // NO-OP
    }

    @Override
    public final StepFieldValue getValue2() {
        // Reading the value also persists the selection for persistent fields. Returns null when
        // nothing is selected.
        ItemValue selected = (ItemValue) getSelectedItem();

        if (selected != null) {
            saveSelection();

            String key = fieldDefinition.getKey();
            return StepFieldValue.of(key, selected);
        }

        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // NO-OP
    }

    @Override
    public final void bindSource(SessionRequest data, int errorType) {
        // NO-OP
    }

    @Override
    public void bindData(SessionRequest data, JsonModelContract model) {
        // NO-OP
    }

    @Override
    public final void bindEvents(NewSession data) {
        // NO-OP
    }

    /**
     * Persisted JSON is parsed back into an ItemValue and selected; it only matches when items are
     * already set, otherwise the header is chosen.
     */
    @Override
    public void bindForm(SolraNorField definition) {
        fieldDefinition = definition;

        setPrompt(fieldDefinition.getDisplayLabel());

        if (fieldDefinition.isPersistent()) {
            Context context = getContext();
            SharedPreferences preferences = PreferencesKt2.getPreferences(context);
            String key = "qs_" + fieldDefinition.getKey();
            String value = preferences.getString(key, "");

            if (!TextUtils.isEmpty(value)) {
                ItemValue item = (ItemValue) JsonModel.fromJson(ItemValue.class, value);
                selectItem(item);
            }
        }

        if (fieldDefinition.isReadonly()) {
            setEnabled(false);
        }
    }

    @Override
    public void onFieldChanged(String fieldKey, StepFieldValue value) {
        // NO-OP
    }

    @Override
    public final void bindFragment(StepFragment fragment) {
        this.fragment = fragment;
        // The listener gets this spinner and the fragment, and it replaces any previous listener.
        setOnItemSelectedListener(new ItemTypeSelectListener(this, fragment));
    }

    @Override
    public boolean validate() {
        // Passes when the field is optional or something is selected. Otherwise it flags the
        // container and the spinner background until resetBackground.
        if (fieldDefinition.isOptional() || getSelectedItem() != null) {
            return true;
        } else {
            String emptyPrompt = getEmptyPrompt();

            if (fieldView != null) {
                fieldView.setError2(emptyPrompt);
            }

            Drawable errorBackground = ContextCompat.getDrawable(
                getContext(),
                R.drawable.spinner_error_background);

            setBackground(errorBackground);

            return false;
        }
    }

    /**
     * Adapters set directly are refused; the item adapter is installed through setItemsAdapter,
     * which adds the header.
     */
    @Override
    public final void setAdapter(SpinnerAdapter adapter) {
        throw new IllegalStateException();
    }

    protected void onEmptyPrompt(String emptyPrompt) {
        // NO-OP
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        StepFieldView.SavedState savedState = StepFieldView.SavedState.fromParcelable(state);
        Parcelable superState = savedState.getParentState();

        super.onRestoreInstanceState(superState);

        StepFieldValue value = (StepFieldValue) savedState.getChildState();
        if (value != null) {
            setValue(value);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        StepFieldView.SavedState savedState = StepFieldView.SavedState.create(superState, getValue2());

        return savedState.getBundle();
    }

    protected final StepFieldView getFieldContainer() {
        return fieldView;
    }

    protected final StepFieldDelegate.Tag getCallbacks() {
        return fragment;
    }

    protected final SolraNorField getFieldDefinition() {
        return fieldDefinition;
    }

    /**
     * Returns a copy, so callers cannot change the stored array; with no items an empty array is
     * returned.
     */
    public final ItemValue[] getItems() {
        if (items != null) {
            return items.clone();
        } else {
            return new ItemValue[0];
        }
    }

    /**
     * Only stores the items and updates visibility; the spinner shows the new items after
     * rebuildAdapter.
     */
    public void setItems(ItemValue[] items) {
        this.items = items;
        updateVisibility();
    }

    /**
     * Overrides of createAdapter must return an ItemValueAdapter, since the result is cast to set
     * the highlighter.
     */
    protected final void rebuildAdapter() {
        adapter = createAdapter();
        ((ItemValueAdapter) adapter).setHighlighter(fieldDefinition);

        setItemsAdapter(adapter);
    }

    protected ArrayAdapter<ItemValue> createAdapter() {
        ItemValue[] values = getItems();

        return new ItemValueAdapter(
            getContext(),
            values,
            fieldDefinition.getSuffixWithSpace());
    }

    /**
     * The placeholder text is capitalised in the default locale before it becomes the header.
     * After the adapter is installed, the default value is selected if there is one, otherwise the
     * header.
     */
    public void setItemsAdapter(ArrayAdapter<ItemValue> adapter) {
        String prompt = fieldDefinition.getPlaceholder();
        if (!TextUtils.isEmpty(prompt)) {
            prompt = TextUtils2Kt.capitalize(prompt, Locale.getDefault());
        }

        android.widget.SpinnerAdapter spinnerAdapter = new HeaderSpinnerAdapter(
            adapter,
            prompt,
            getContext());

        super.setAdapter(spinnerAdapter);

        String defaultValue = fieldDefinition.getDefaultValue();
        if (!TextUtils.isEmpty(defaultValue)) {
            selectItem(new ItemValue(defaultValue, ""));
        } else {
            setSelection(0);
        }
    }

    protected String getEmptyPrompt() {
        return getContext().getString(R.string.adin_field_no_selection);
    }

    /**
     * Finds the target by ID. The counter is raised before the check, so the match is 1-based and
     * lines up with the header offset; for example, items [a, b, c] with target b give position 2.
     * With no match or no items, the header is selected and selectedId is left unchanged.
     */
    private void selectItem(ItemValue firstValue) {
        ItemValue[] values = items;
        int id = -1;

        if (values != null) {
            int i = 0;

            for (ItemValue value : values) {
                ++i;

                if (value.getId().equals(firstValue.getId())) {
                    id = i;
                    break;
                }
            }
        }

        if (id >= 0) {
            selectedId = firstValue.getId();
            setSelection(id);
        } else {
            setSelection(0);
        }
    }

    /**
     * Writes the item as serialized text to preferences, asynchronously through apply(), and only
     * for persistent fields.
     */
    private void saveSelection() {
        ItemValue selectedItem = (ItemValue) getSelectedItem();

        if (selectedItem == null) {
            return;
        }

        if (fieldDefinition.isPersistent()) {
            String serialized = selectedItem.serialize();

            Context context = getContext();
            SharedPreferences preferences = PreferencesKt2.getPreferences(context);
            String key = "qs_" + fieldDefinition.getKey();

            preferences.edit()
                .putString(key, serialized)
                .apply();
        }
    }

    /**
     * Hides the container when there are no items or the definition marks the field hidden; does
     * nothing before setParentView.
     */
    private void updateVisibility() {
        if (fieldView == null) {
            return;
        }

        if (items == null || items.length == 0 || fieldDefinition.isHidden()) {
            fieldView.hide();
        } else {
            fieldView.setVisibility(View.VISIBLE);
        }
    }
}
