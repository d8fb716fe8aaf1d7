/*
 * Edits a step field's value as free text, optionally keeping it in preferences under a
 * "qs_"-prefixed key, and reports it to the ItemTypeListener when the view loses focus.
 * setStepField configures the input type, password masking, length limit and hint. For numeric
 * input it installs this class as its own TextWatcher, which rewrites the text as a canonical long
 * or clears it. refreshState runs from setStepField, setItemTypeListener and reset; it reloads the
 * persisted text, disables read-only fields and prefills an "email" field from the listener's
 * login. It reads stepField, so setStepField must be called before setItemTypeListener or reset.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import it.subito.R;
import it.subito.android.InputTypes;
import it.subito.c.SolraNorEvent;
import it.subito.confs.AppConfig;
import it.subito.f.AdFormEvent;
import it.subito.models.JsonModel;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;
import it.subito.networking.model.account.Login;
import it.subito.v2.ui.widget.SubitoEditText;
import it.subito.v2.ui.widget.SubitoEditTextLayout;

import java.io.File;

public class ItemTypeText 
        extends SubitoEditText 
        implements TextWatcher, ItemType {

    private StepField stepField;
    private ItemTypeListener listener;
    private ItemTypeContainer container;
    /**
     * Text seen by the numeric watcher before the latest edit; the non-numeric watcher keeps its
     * own copy.
     */
    private String previousText;
    /**
     * Guards afterTextChanged against re-entry while it edits the Editable itself.
     */
    private boolean formatting;

    public ItemTypeText(Context context) {
        super(context);
    }

    public ItemTypeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean handleUri(Uri uri) {
        return false;
    }

    @Override
    public StepFieldValue getSelectedValues() {
        // Persists the current text first for persistent fields. It always returns a value keyed
        // by the identifier, empty text included.
        saveValue();

        String text = getText().toString();
        ItemValue value = new ItemValue(text, "");
        return StepFieldValue.ofValues(stepField.getIdentifier(), value);
    }

    public boolean hasValidSelection() {
        // Required fields need non-empty text; whitespace alone counts as text.
        return stepField.isOptional() || !TextUtils.isEmpty(getText().toString());
    }

    @Override
    public boolean isEmpty2() {
        return TextUtils.isEmpty(getText());
    }

    @Override
    public void onSolraNorEvent(SolraNorEvent event) {
        // nothing to do
    }

    @Override
    public void onAdFormEvent(AdFormEvent event, int type) {
        // nothing to do
    }

    @Override
    public void onAdFormModelEvent(AdFormEvent event, JsonModel model) {
        // nothing to do
    }

    @Override
    public void reset() {
        // refreshState then reloads the persisted text, so a persistent field returns to its saved
        // value rather than staying empty.
        setText(null);
        refreshState();
    }

    @Override
    public void restoreValues(StepFieldValue values) {
        // restore last selection
        ItemValue value = values.getFirstValue(stepField.getIdentifier());
        if (value != null) {
            setText(value.getId());
            saveValue();
        } else if (!stepField.isPersistent()) {
            setText(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing to do
    }

    @Override
    public void setContainer(ItemTypeContainer container) {
        this.container = container;
    }

    @Override
    public void setItemTypeListener(ItemTypeListener listener) {
        this.listener = listener;
        refreshState();
    }

    @Override
    public void onFieldValueChanged(String sourceIdentifier, StepFieldValue values) {
        // a change for one field has occurred
        // nothing to do here
    }

    @Override
    public void onFileSelected(File file) {
    }

    @Override
    public void setStepField(StepField stepField) {
        this.stepField = stepField;
        this.setTag("field_"+stepField.getIdentifier());

        applyInputType();
        
        // check if a suffix for the field is specified
        String suffix = stepField.getSuffix();
        // A suffix takes precedence over the placeholder as the hint.
        if (!TextUtils.isEmpty(suffix)) {
            setHint(suffix);
        } else {
            setHint(stepField.getPlaceholder());
        }

        // Only the input class bits are compared, so numeric variations still get the numeric
        // watcher.
        if ((getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
            addTextChangedListener(this);

        } else {
            // Other input classes get an anonymous watcher that tracks the previous text and never
            // modifies it.
            addTextChangedListener(new TextWatcher() {

                private String previousText;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    previousText = charSequence.toString();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // nothing to do
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String text = editable.toString();

                    // skip if the text has not changed
                    if (listener == null || text.equals(previousText)) {
                        return;
                    }

                    previousText = text;
                }
            });
        }


        refreshState();
    }

    @Override
    public boolean initHelper() {
        boolean result = true;
        if (hasValidSelection()) {
            result = true;
        } else {
            // not valid, show the error
            showError(getContext().getString(R.string.ai_text_error_text));

            result = false;
        }

        return result;
    }

    @Override
    public void showError(CharSequence text) {
        // Assumes the parent is a SubitoEditTextLayout; any other parent throws
        // ClassCastException.
        final SubitoEditTextLayout container = (SubitoEditTextLayout) getParent();
        container.showError3(text.toString());
    }

    @Override
    public void clearError() {
        // Requires the parent to be an ItemTypeTextContainer, a narrower type than showError
        // assumes.
        final ItemTypeTextContainer container = (ItemTypeTextContainer) getParent();
        container.hideError();
    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (formatting) {
            return;
        }

        // changing text during text edit may raise an IllegalStateException
        // so we need to protect another call to text change
        formatting = true;

        try {
            String text = editable.toString();

            if (!TextUtils.isEmpty(text)) {
                try {
                    // Example: "007" becomes "7" and "+5" becomes "5". Text that is not a long,
                    // such as "1.5" or a value beyond the long range, is cleared. The replace
                    // triggers this watcher again, and the flag turns that call away.
                    long textLong = Long.parseLong(text);
                    editable.replace(0, editable.length(), Long.toString(textLong));
                } catch (NumberFormatException ex) {
                    editable.clear();
                }
            }
        } finally {
            // finally resets the flag even if replace throws, so later edits are still formatted.
            formatting = false;
        }

        String text = editable.toString();

        // skip if the text has not changed
        if (listener == null || text.equals(previousText)) {
            return;
        }

        previousText = text;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        previousText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // nothing to do
    }

    protected void refreshState() {
        // The persisted text is loaded each time this runs, overwriting whatever was typed.
        if (stepField.isPersistent()) {
            String key = buildPrefKey(stepField.getIdentifier());
            setText(AppConfig.getInstance().getPreferences().getString(key, ""));
        }

        if (stepField.isReadOnly()) {
            setEnabled(false);
        }

        // prefill the email field with the logged user's username
        if ("email".equals(stepField.getIdentifier())) {
            // This runs after the persisted load, so the login username wins over a saved value.
            // With no listener yet, as during setStepField, the prefill waits until
            // setItemTypeListener runs this again.
            if (listener != null) {
                Login login = listener.getLogin();

                if (login != null) {
                    setText(login.getUsername());
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Values reach the listener only on focus loss, not per keystroke, and are sent without
        // being persisted.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && listener != null) {
                    String value = getText().toString();
                    StepFieldValue values = StepFieldValue.ofValues(
                            stepField.getIdentifier(),
                            new ItemValue(value, "")
                    );
                    listener.onStepValueChanged(stepField, values);
                }
            }
        });
    }

    protected void applyInputType() {
        String format = stepField.getFormat();
        // An input type of 0 from InputTypes leaves the current input type unchanged.
        int inputType = InputTypes.getInputType(format);

        if (inputType != 0) {
            setInputType(inputType);
        }

        // Password masking is keyed on the format string itself, independent of the mapped input
        // type.
        if ("password".equals(format)) {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        Integer maxLength = stepField.getMaxLength();
        if (maxLength != null) {
            InputFilter filter = new InputFilter.LengthFilter(maxLength);
            // Replaces all existing filters with the single length filter.
            setFilters(new InputFilter[]{ filter });
        }
    }

    private String buildPrefKey(String identifier) {
        return "qs_" + identifier;
    }

    /**
     * Writes the raw text, empty included, so clearing a persistent field also clears its stored
     * value once saved.
     */
    private void saveValue() {
        if (stepField.isPersistent()) {
            String value = getText().toString();
            String key = buildPrefKey(stepField.getIdentifier());

            AppConfig.getInstance().putString(key, value);
        }
    }
}
