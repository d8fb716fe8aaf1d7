/*
 * Multi-choice field: it shows a step field's option labels and, when clicked, asks its listener
 * to show a dialog with the current choices already ticked. Chosen ItemValues are kept in
 * selectedValues under the step field's identifier. The view's text shows the placeholder, the
 * single chosen label or a count. setStepField has to run before restoreValues, openDialog or
 * updateSelectionText, because they all read stepField. The saved state holds the selection and
 * the label list so both survive recreation.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.subito.R;
import it.subito.android.DisplayUtils;
import it.subito.events.SolraNorEvent;
import it.subito.network.AdFormEvent;
import it.subito.models.JsonModel;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;

import java.io.File;
import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;

/**
 * {@link ItemType} that lets the user pick several values through a multi-choice dialog
 * shown by its listener.
 */
public class ItemTypeMultiSelect extends TextView
        implements
        DialogInterface.OnClickListener,
        DialogInterface.OnMultiChoiceClickListener,
        ItemType {

    private ItemTypeContainer container;
    private ItemTypeListener listener;
    /**
     * Option labels in the same order as the field's ItemValues; index i matches slot i of the
     * boolean array given to the dialog.
     */
    private String[] valueList;
    private StepField stepField;
    /**
     * Replaced with an empty selection by loadItems on every setStepField, and rebuilt by
     * restoreValues.
     */
    private StepFieldValue selectedValues;

    public ItemTypeMultiSelect(Context context) {
        super(context);
    }

    public ItemTypeMultiSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeMultiSelect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean handleUri(Uri uri) {
        return false;
    }

    @Override
    public StepFieldValue getSelectedValues() {
        return selectedValues;
    }

    @Override
    public boolean isEmpty2() {
        // True only when selectedValues exists and has no keys; a null selection reports false.
        return selectedValues != null && selectedValues.getKeys().isEmpty();
    }

    @Override
    public void onFileSelected(File file) {
        //Do nothing
    }

    @Override
    public void onSolraNorEvent(SolraNorEvent event) {
        //Do nothing
    }

    @Override
    public void onAdFormEvent(AdFormEvent requestType, int errorCode) {
        //Do nothing
    }

    @Override
    public void onAdFormModelEvent(AdFormEvent requestType, JsonModel model) {
        //Do nothing
    }

    @Override
    public void reset() {
        if (selectedValues != null) {
            // Cleared in place, so the same object stays in use afterwards.
            selectedValues.clear();
        }
    }

    @Override
    public void restoreValues(StepFieldValue values) {
        final String identifier = stepField.getIdentifier();
        final ItemValue[] currentValueList = values.getValues(identifier);
        // Only the values under this field's identifier are kept, and any other keys in values are
        // dropped.
        selectedValues = StepFieldValue.ofValues(identifier, currentValueList);
        updateSelectionText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Do nothing
    }

    @Override
    public void setContainer(ItemTypeContainer container) {
        this.container = container;

		// Adds space below the label view.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The new params start with a zero bottom margin, so the label ends up 8dp above the
		// field, and its earlier layout params are replaced.
		layoutParams.bottomMargin = (int) (layoutParams.bottomMargin + DisplayUtils.dpToPx(getContext(), 8));
		container.getLabelView().setLayoutParams(layoutParams);
    }

    @Override
    public void setItemTypeListener(ItemTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFieldValueChanged(String key, StepFieldValue values) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button refreshes the shown text from selectedValues.
        updateSelectionText();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        //Do nothing
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The parent state and the selection form the pair, and the label list goes in under
        // "value_list".
        return StepFieldView.StepFieldViewState.ofPair(super.onSaveInstanceState(), getSelectedValues())
                .putStringArray("value_list", valueList)
                .getBundle();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        final StepFieldView.StepFieldViewState childState = StepFieldView.StepFieldViewState.of(state);
        super.onRestoreInstanceState(childState.getParent());
        // The label list is restored before the selection; restoreValues also needs stepField to
        // be set already.
        valueList = childState.getStringArray("value_list");
        restoreValues((StepFieldValue) childState.getChild());
    }

    /**
     * Asks {@link #listener} to show a multi-choice selection dialog with the
     * values of the current {@link StepField}
     */
    protected void openDialog() {
        if (listener != null) {
            // Same length as valueList, all false at first; each chosen label found in the list
            // ticks its slot.
            final boolean[] universalValues = new boolean[valueList.length];
            final ItemValue[] selectedSteps = selectedValues.getValues(stepField.getIdentifier());

            for (ItemValue selectedValue : selectedSteps) {
                final String label = selectedValue.getValue();
                // Matching is by label text, so with duplicate labels only the first one is
                // ticked, and a label not in the list is skipped. Example: list Rosso, Blu, Verde
                // with Blu chosen gives false, true, false.
                final int valueIdx = ArrayUtils.indexOf(valueList, label);
                if (valueIdx >= 0) {
                    universalValues[valueIdx] = true;
                }
            }

            listener.showMultiChoice(getStepField(), valueList, universalValues);
        }
    }

    protected StepField getStepField() {
        return stepField;
    }

    @Override
    public void setStepField(StepField field) {
        this.stepField = field;
        // Label first, then items, and loading the items also wipes the current selection.
        updateLabel();
        loadItems();
    }

    private void updateLabel() {
        final StepField stepField = getStepField();
        final String placeholder = stepField.getPlaceholder();

        if (!TextUtils.isEmpty(placeholder)) {
            setText(placeholder);
        } else {
            // Example: label "Colore" with no placeholder gives "Seleziona colore".
            final String label = "Seleziona "
                    + stepField.getLabel().toLowerCase(Locale.getDefault());

            setText(label);
        }
    }

    private void loadItems() {
        final ItemValue[] itemValues = stepField.getItemValues();
        if (itemValues != null) {
            final int valueCount = itemValues.length;
            valueList = new String[valueCount];
            for (int i = 0; i < valueCount; i++) {
                valueList[i] = itemValues[i].getValue();
            }
        } else {
            // With no ItemValues the list is empty rather than null, so openDialog can still size
            // its array.
            valueList = new String[0];
        }

        selectedValues = StepFieldValue.ofValues(stepField.getIdentifier(), new ItemValue[0]);
    }

    @Override
	public boolean validate() {
        if (isSelectionValid()) {
            return true;
        } else {
            showError2(getContext().getString(R.string.ai_multiselect_error_text));
            return false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Open dialog on click
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openDialog();
            }
        });
    }

    private void updateSelectionText() {
        final String identifier = stepField.getIdentifier();
        final ItemValue[] values = getSelectedValues().getValues(identifier);
        final String displayedValue;

        // Zero values brings back the placeholder or default label; three values show
        // multiselect_selected_count filled with 3.
        switch (values.length) {
            case 0:
                updateLabel();
                return;

            case 1:
                displayedValue = values[0].getValue();
                break;

            default:
                displayedValue = getResources().getString(
                        R.string.multiselect_selected_count, values.length);
        }
        setText(displayedValue);
    }


	public boolean isSelectionValid() {
        // selection is always valid if input is optional
        boolean valid = true;

        // Optional fields are always valid; required ones need at least one value under the
        // identifier.
        if (!getStepField().isOptional()) {
            String fieldId = stepField.getIdentifier();
            ItemValue[] values = selectedValues.getValues(fieldId);
            valid = values != null && values.length > 0;
        }

		return valid;
	}

    /**
     * Saved state for {@link ItemTypeMultiSelect}.
     * @see StepFieldView.StepFieldViewState
     */
    private static class MultiSelectViewState extends StepFieldView.StepFieldViewState {
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void showError(CharSequence error) {
        // Do nothing
    }

    @Override
    public void clearError() {
        // Do nothing
    }

    private void showError2(CharSequence text) {
        ItemTypeContainer container = this.container;
        // Errors reach the user only through a container; the public showError here does nothing.
        if (container != null) {
            container.showError(text);
        }
    }
}
