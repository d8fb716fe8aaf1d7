/*
 * An abstract autocomplete text field for one step of a form, where subclasses supply the cursor
 * adapter, the query, the validator and the way a StepFieldValue is normalized, applied and shown.
 * onFinishInflate wires the subclass adapter, filter provider, focus, validation and item-click
 * listeners. fieldValue is the state shared by every path: setValue replaces it with a normalized
 * copy, saveAddress fills it and hands it to the StepFragment, and getValue2 and
 * onSaveInstanceState read it. bindForm must run before setValue, getValue2 or state restore,
 * because they dereference fieldDefinition. showErrorMessage and clearError need setParentView to
 * have run first.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.cursoradapter.widget.CursorAdapter;

import solranor.request.SessionRequest;
import elrizo.SolraNorField;
import app.ad.events.NewSession;
import app.solranor.model.JsonModelContract;
import app.ui3.ContextExtensionsKt;
import cactus.tokens.SpacingsKt;
import it.subito.adin.legacy.impl.R;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;
import it.subito.common.ui.widget.TextViewStyles;

import java.io.File;

public abstract class ItemTypeAutocomplete extends AppCompatAutoCompleteTextView implements
        StepFieldDelegate, EnableListener {

    public static final int DEFAULT_VALUE = 0;

    protected SolraNorField fieldDefinition;

    protected StepFragment stepFragment;

    protected StepFieldValue fieldValue = new StepFieldValue();

    private StepFieldView stepFieldView;

    public ItemTypeAutocomplete(Context context) {
        super(context);
    }

    public ItemTypeAutocomplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeAutocomplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setFile(File file) {
    }

    @Override
    public final StepFieldValue getValue2() {
        // For persistent fields the shown text is refilled from the stored value before it is
        // returned. The same fieldValue instance is returned, not a copy.
        if (fieldValue != null && fieldDefinition.isPersistent()) {
            fillFromValue(fieldValue);
        }
        return fieldValue;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void bindSource(SessionRequest source, int htmlFormNamesSelector) {
        // Unused
    }

    @Override
    public void bindForm(SolraNorField fieldDefinition) {
        this.fieldDefinition = fieldDefinition;
        // Tags the view with the field key; for example, key "address" gives the tag
        // "field_address".
        setTag("field_" + fieldDefinition.getKey());

        String suffix = fieldDefinition.getSuffixWithSpace();
        // A non-empty suffix takes priority as the hint. A null or empty suffix falls back to the
        // placeholder.
        if (!TextUtils.isEmpty(suffix)) {
            setHint(suffix);
        } else {
            setHint(fieldDefinition.getPlaceholder());
        }

        // applyValue runs before setValue, so the subclass sees the current value before it is
        // normalized and filled.
        if (this.fieldDefinition.isPersistent()) {
            applyValue(fieldValue);
            setValue(fieldValue);
        }

        if (this.fieldDefinition.isReadonly()) {
            // Read-only fields are disabled here, and nothing in this class enables them again.
            setEnabled(false);
        }
    }

    @Override
    public final void setError2(CharSequence error) {
        // The parent must be a SubitoEditTextLayout, or the cast throws. The error is turned into
        // a String for the helper text.
        SubitoEditTextLayout parent = ((SubitoEditTextLayout) getParent());
        parent.showHelperText(error.toString());
    }

    @Override
    public void bindFragment(StepFragment fragment) {
        stepFragment = fragment;
    }

    protected void clearValue() {
        fieldValue.clear();
    }

    @Override
    public void setValue(StepFieldValue stepFieldValue) {
        // fieldValue may become null here; the check below guards fillFromValue. The key lookup
        // after it uses the caller's original value, not the normalized one.
        fieldValue = normalizeValue(stepFieldValue);

        String fieldKey = fieldDefinition.getKey();
        // If the key has a value, only persistent fields refill their text. If it has none,
        // non-persistent fields clear their text, while persistent ones keep whatever is typed.
        if (stepFieldValue.firstValue(fieldKey) != null) {
            if (fieldValue != null && fieldDefinition.isPersistent()) {
                fillFromValue(fieldValue);
            }
        } else {
            if (!fieldDefinition.isPersistent()) {
                setText(null);
            }
        }
    }

    @Override
    public final void bindEvents(NewSession newSession) {
    }

    protected abstract CursorAdapter createAdapter();

    protected abstract StepFieldValue normalizeValue(StepFieldValue stepFieldValue);

    protected abstract String getEmptyHint();

    protected abstract void applyValue(StepFieldValue fieldValue);

    protected abstract AutoCompleteTextView.Validator createValidator();

    @Override
    public final void onFieldChanged(String name, StepFieldValue value) {
        // Unused
    }

    protected abstract void onItemSelected(CursorAdapter adapter, int position);

    @Override
    public final boolean isComposite() {
        return true;
    }

    @Override
    public final void bindData(SessionRequest source, JsonModelContract data) {
        // Unused
    }

    protected final void showErrorMessage(String message) {
        // Unlike setError2, this casts the parent to ItemTypeTextContainer. It also dereferences
        // stepFieldView to colour the label red.
        ItemTypeTextContainer container = ((ItemTypeTextContainer) getParent());
        container.setError2(message.toString());
        stepFieldView.getLabelView().setTextColor(ContextCompat.getColor(getContext(), R.color.subito_red_light));
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        CursorAdapter adapter = createAdapter();
        // The filter provider gets a reference to this field. setAdapter follows, so the adapter
        // is filterable as soon as it is attached.
        adapter.setFilterQueryProvider(new CursorQueryProvider(this));
        setAdapter(adapter);

        setOnFocusChangeListener(new FocusListener(this));
        setValidator(createValidator());

        // The click listener gets the same adapter instance, so a clicked position refers to the
        // rows that adapter produced.
        setOnItemClickListener(new ItemClickListener(this, adapter));

        setTypeface(ContextExtensionsKt.getFontRegular(getContext()));
        TextViewStyles.applyCompactTextStyle(this);
        // Start and end padding both use ui3_spacing_s_small, and vertical padding is set to zero.
        int startSpacing = getResources().getDimensionPixelSize(R.dimen.ui3_spacing_s_small);
        int endSpacing = getResources().getDimensionPixelSize(R.dimen.ui3_spacing_s_small);
        ViewKt.updatePadding(this, startSpacing, 0, endSpacing, 0);

        setHintTextColor(ContextCompat.getColor(getContext(), R.color.subito_black_again));
        setTextColor(ContextCompat.getColor(getContext(), R.color.text_ui));
        // Every field starts with the non-editable edittext_background.
        updateBackground(false);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the normal measure, but the height is forced to the
        // ui3_size_xxxxl_x_large dimension whatever the spec allows.
        final int height = getResources().getDimensionPixelSize(R.dimen.ui3_size_xxxxl_x_large);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    protected abstract void fillFromValue(StepFieldValue fieldValue);

    protected abstract Cursor queryCursor(CharSequence autoCompleteText);

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The state must be in the format written by onSaveInstanceState. Its child state is the
        // saved StepFieldValue, passed back through setValue, which needs bindForm to have run.
        StepFieldView.SavedState savedState = StepFieldView.SavedState.fromParcelable(state);
        super.onRestoreInstanceState(savedState.getParentState());
        setValue((StepFieldValue) savedState.getChildState());
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The current fieldValue is bundled alongside the superclass state.
        return StepFieldView.SavedState.create(superState, fieldValue).getBundle();
    }

    @Override
    public final void clearError() {
        // This is the reverse of showErrorMessage: it hides the helper text and resets the label
        // colour to text_ui.
        ItemTypeTextContainer container = ((ItemTypeTextContainer) getParent());
        container.hideHelperText();
        stepFieldView.getLabelView().setTextColor(ContextCompat.getColor(getContext(), R.color.text_ui));
    }

    @Override
    public final void setParentView(StepFieldView stepFieldView) {
        this.stepFieldView = stepFieldView;

        // Apply custom layout params to the container of the parent view
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        // The params are new, so the bottom margin starts at zero and becomes just the field
        // margin. The params go on the parent's container, not on this view.
        params.bottomMargin += SpacingsKt.getToSpacings(getResources()).getFieldMargin();
        stepFieldView.getContainer().setLayoutParams(params);
    }

    protected final void updateBackground(Boolean isEditable) {
        // true selects alert_background and false selects edittext_background. invalidate then
        // requests a redraw with the new drawable.
        if (isEditable) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.alert_background));
        } else {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edittext_background));
        }

        invalidate();
    }

    protected final void saveAddress(ItemValue region, ItemValue city, ItemValue town) {
        // Earlier entries are cleared so no stale town remains. A null town is simply left out,
        // while region and city are always added. stepFragment must have been set through
        // bindFragment.
        fieldValue.clear();
        fieldValue.addItems("region", region);
        fieldValue.addItems("city", city);
        if (town != null) {
            fieldValue.addItems("town", town);
        }
        stepFragment.deliverFieldValue(fieldDefinition, fieldValue);
    }

    /**
     * When focus is lost, an empty field drops its value and shows the subclass empty hint.
     * Non-empty text goes through performValidation, which uses the validator installed in
     * onFinishInflate.
     */
    public static void handleFocusChange(ItemTypeAutocomplete autoCompleteField, boolean gainFocus) {
        if (!gainFocus) {
            if (TextUtils.isEmpty(autoCompleteField.getText().toString())) {
                autoCompleteField.clearValue();

                autoCompleteField.setText("");
                autoCompleteField.setHint(autoCompleteField.getEmptyHint());
            } else {
                autoCompleteField.performValidation();
            }
        } else {
            // On gaining focus the hint is cleared, and any error is cleared if a parent view has
            // been set.
            autoCompleteField.setHint("");

            if (autoCompleteField.stepFieldView != null) {
                autoCompleteField.stepFieldView.clearError();
            }
        }
    }

}
