/*
 * Abstract autocomplete input for a form step field, holding the field's value in a StepFieldValue
 * that subclasses shape through the abstract hooks. onFinishInflate wires the CursorAdapter from
 * createAdapter to queryCursor for filtering, sets up the validator, focus handling and item
 * clicks, and applies styling. bindField then attaches the StepField definition and, for
 * persistent fields, applies and restores the held value. getFieldValue and restoreValue read
 * fieldDef, so bindField must run before them. Error display, getStepHelper and setRegionCityTown
 * cast the parent, the attached field view and the listener to concrete types, so the host must
 * supply those types.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.cursoradapter.widget.CursorAdapter;

import blocks.BlockModel;
import it.subito.common.ui.DensityUtils;
import it.subito.common.ui.extensions.DrawableExtensions;
import it.subito.common.ui.widget.TextInputStyler;
import it.subito.legacy.fragments.solranor.StepFragment;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import listeners.FieldChangeListener;
import repository.LocationRepository;
import requests.BaseRequest;

import java.io.File;

public abstract class ItemTypeAutocomplete extends AppCompatAutoCompleteTextView implements FieldWidget, AutocompleteTarget {
    protected StepField fieldDef;
    /**
     * Starts as an empty value, so the persistent path in bindField has something to apply before
     * any restore.
     */
    protected StepFieldValue fieldValue = new StepFieldValue();
    private FieldContainer fieldView;

    protected FieldListener listener;

    @Override
    public final void clearErrorState() {
        ((ItemTypeTextContainer) getParent()).clearError();
        ((StepFieldView) fieldView).getTitleView().setTextColor(ContextCompat.getColor(getContext(), 2131100893));
    }

    @Override
    public final StepFieldValue getFieldValue() {
        // Persistent fields pass the held value through fillValue before it is returned; other
        // fields return it as stored.
        if (fieldValue != null && fieldDef.isPersistent()) {
            fillValue(fieldValue);
        }

        return fieldValue;
    }

    @Override
    public final void setLayoutError(CharSequence error) {
        ((SubitoEditTextLayout) getParent()).showError(error.toString());
    }

    @Override
    public void setListener(FieldListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        CursorAdapter adapterToSet = createAdapter();
        // Filter queries go to the subclass's queryCursor, so the typed text drives the cursor the
        // adapter shows.
        adapterToSet.setFilterQueryProvider(this::queryCursor);
        setAdapter(adapterToSet);

        // Focus changes go to the static handleFocusChange, which clears or validates on focus
        // loss.
        setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(this, hasFocus));
        setValidator(createValidator());
        setOnItemClickListener((parent, view, position, id) -> updateAdapterSelection(adapterToSet, position));

        setTypeface(DrawableExtensions.getTypeface(getContext()));
        TextInputStyler.apply(this);
        ViewKt.updatePadding(this,
                getResources().getDimensionPixelSize(2131166692),
                0,
                getResources().getDimensionPixelSize(2131166692),
                0);

        setHintTextColor(ContextCompat.getColor(getContext(), 2131100861));
        setTextColor(ContextCompat.getColor(getContext(), 2131100893));
        // Starts with the unfocused background.
        setFocusedBackground(false);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keeps the measured width but forces the height to a fixed dimension resource, whatever
        // height spec was requested.
        setMeasuredDimension(getMeasuredWidth(), getResources().getDimensionPixelSize(2131165279));
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Expects the bundle built by onSaveInstanceState: the parent part goes to the superclass,
        // and the child part is the saved StepFieldValue.
        StepFieldView.SavedState savedState = StepFieldView.SavedState.restore(state);
        super.onRestoreInstanceState(savedState.getParentState());
        restoreValue((StepFieldValue) savedState.getChildState());
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Saves the held fieldValue as it is, without passing it through fillValue first.
        return StepFieldView.SavedState.create(super.onSaveInstanceState(), fieldValue).getBundle();
    }

    protected final void setFocusedBackground(Boolean focus) {
        if (focus) {
            setBackground(ContextCompat.getDrawable(getContext(), 2131231460));
        } else {
            setBackground(ContextCompat.getDrawable(getContext(), 2131231459));
        }
        invalidate();
    }

    @Override
    public void bindField(final StepField stepField) {
        this.fieldDef = stepField;
        setTag("field_" + fieldDef.getKey());
        String title = fieldDef.getPlaceholder();

        // A non-empty placeholder is used as the hint; otherwise the label is.
        if (!TextUtils.isEmpty(title)) {
            setHint(title);
        } else {
            setHint(fieldDef.getLabel());
        }

        if (this.fieldDef.isPersistent()) {
            // applyValue runs before restoreValue, and both receive the currently held value.
            applyValue(fieldValue);
            restoreValue(fieldValue);
        }

        if (this.fieldDef.isReadOnly()) {
            setEnabled(false);
        }
    }

    @Override
    public final boolean isAutocomplete() {
        return true;
    }

    protected final LocationRepository getStepHelper() {
        // Works only when the listener is a StepFragment; any other listener makes the cast throw.
        return ((StepFragment) listener).getUploader();
    }

    protected final void showError(String errors) {
        ((ItemTypeTextContainer) getParent()).showError(errors.toString());
        ((StepFieldView) fieldView).getTitleView().setTextColor(ContextCompat.getColor(getContext(), 2131099965));
    }

    @Override
    public final void attachFieldView(FieldContainer view) {
        fieldView = view;
        RelativeLayout.LayoutParams statusParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Adds the standard spacing below the field view's container, on top of the new layout
        // params' own margin.
        statusParams.bottomMargin = statusParams.bottomMargin + DensityUtils.from(getResources()).getSpacing();

        View container = ((StepFieldView) fieldView).getContainer();
        container.setLayoutParams(statusParams);
    }

    protected abstract CursorAdapter createAdapter();

    protected abstract AutoCompleteTextView.Validator createValidator();

    protected abstract String getEmptyHint();

    protected abstract void applyValue(StepFieldValue value);

    protected abstract void fillValue(StepFieldValue value);

    protected abstract StepFieldValue resolveValue(StepFieldValue restored);

    protected abstract void updateAdapterSelection(CursorAdapter adapter, int position);

    protected abstract Cursor queryCursor(CharSequence constraint);

    public ItemTypeAutocomplete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemTypeAutocomplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeAutocomplete(Context context) {
        super(context);
    }

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onFileSelected(File file) {
    }

    @Override
    public final void onSectionChanged(BaseRequest request, BlockModel block) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onItemSelected(BaseRequest request, int position) {
    }

    @Override
    public final void onValueChanged(StepFieldValue value, String str) {
    }

    @Override
    public final void onValidationChanged(FieldChangeListener listener) {
    }

    protected void clearValue() {
        if (fieldValue != null) {
            fieldValue.clear();
        }
    }

    @Override
    public void restoreValue(StepFieldValue value) {
        // The subclass decides which value is held, but the checks below still use the incoming
        // value to see whether it has an entry for this field's key; the incoming value must be
        // non-null.
        fieldValue = resolveValue(value);

        // With no entry for the key, non-persistent fields clear their text and persistent fields
        // keep what is shown; with an entry, persistent fields pass the resolved value through
        // fillValue.
        if (value.getFirst(fieldDef.getKey()) == null) {
            if (!fieldDef.isPersistent()) {
                setText(null);
            }
        } else if (fieldValue != null && fieldDef.isPersistent()) {
            fillValue(fieldValue);
        }
    }

    public static void handleFocusChange(ItemTypeAutocomplete self, boolean hasFocus) {
        // On focus loss, empty text clears the value and shows the empty hint without validating.
        // Non-empty text goes through performValidation, which asks the Validator from
        // createValidator and lets it fix invalid text.
        if (!hasFocus) {
            if (TextUtils.isEmpty(self.getText().toString())) {
                self.clearValue();
                self.setText("");
                self.setHint(self.getEmptyHint());
                return;
            }

            self.performValidation();
        } else {
            // On focus gain, the hint is hidden and any error on the attached field view is
            // cleared.
            self.setHint("");

            if (self.fieldView != null) {
                ((StepFieldView) self.fieldView).clearError();
            }
        }
    }

    protected final void setRegionCityTown(ItemValue region, ItemValue city, @Nullable ItemValue town) {
        // Replaces the whole value: region and city always, town only when given. It then notifies
        // the StepFragment listener with the new value.
        fieldValue.clear();
        fieldValue.addValues("region", region);
        fieldValue.addValues("city", city);
        if (town != null) {
            fieldValue.addValues("town", town);
        }
        ((StepFragment) listener).notifyFieldChanged(fieldDef, fieldValue);
    }
}
