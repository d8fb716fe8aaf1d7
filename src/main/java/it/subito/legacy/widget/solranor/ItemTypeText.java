/*
 * Single-line text field widget that binds a StepField and reports its text to a listener that
 * must be a StepFragment. bind applies the field's tag, input type, length limit and hint, then
 * attaches one of two text watchers. In the number input class the widget itself is the watcher
 * and rewrites the text as a parsed long; otherwise an anonymous watcher reports only text that
 * changed. Losing focus also reports the current text. Persistent fields save their text under
 * "qs_" plus the key and reload it in loadSavedValue, which both bind and setListener call, so an
 * "email" field can take a username from the listener's credentials. attachView must run before
 * any error styling, because setErrorState reads the container.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import it.subito.common.ui.DensityUtils;
import it.subito.common.ui.extensions.TypefaceExtensions;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.TextFieldStyle;
import it.subito.adin.legacy.impl.android.InputTypes;
import it.subito.legacy.fragments.solranor.StepFragment;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import it.subito.session.api.secret.Credentials;
import prefs.AdSessionManager;

import java.io.File;

public class ItemTypeText extends CactusTextField implements FieldWidget, TextWatcher {
    private StepField field;
    private FieldWidget.FieldListener listener;
    /**
     * Guard set while afterTextChanged rewrites the editable, so the nested watcher call caused by
     * that rewrite returns at once.
     */
    private boolean updating;
    /**
     * Container from attachView; it stays null until then, and setErrorState dereferences it.
     */
    private FieldContainer stepField;

    @Override
    public final boolean isFreeText() {
        return true;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public ItemTypeText(Context context) {
        super(context);
    }

    public ItemTypeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Reports the current text to the listener when the field loses focus
    public static void handleFocusChange(ItemTypeText text, boolean hasFocus) {
        // Fires on every focus loss, even if the text did not change, so the listener may receive
        // the same value more than once.
        if (!hasFocus) {
            if (text.listener != null) {
                String content = text.getText().toString();
                StepFieldValue value = StepFieldValue.of(text.field.getKey(), new ItemValue(content, ""));
                ((StepFragment) text.listener).notifyFieldChanged(text.field, value);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // The focus listener, hint colour, typeface and style are set only when the view is
        // inflated from XML.
        setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(this, hasFocus));
        setHintTextColor(ContextCompat.getColor(getContext(), 2131100861));
        setTypeface(TypefaceExtensions.getTypeface(getContext()));
        TextFieldStyle.apply(this);
    }

    @Override
    public final void bind(StepField stepField2) {
        this.field = stepField2;
        // For example, key "email" gives the tag "field_email".
        setTag("field_" + this.field.getKey());
        String inputType = this.field.getInputType();
        int type = InputTypes.parse(inputType);
        // A parse result of 0 leaves the input type that came from the layout.
        if (type != 0) {
            setInputType(type);
        }
        if ("password".equals(inputType)) {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        Integer maxLength = this.field.getMaxLength();
        if (maxLength != null) {
            // setFilters replaces any earlier filters with a single length limit.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength.intValue())});
        }
        String placeholder = stepField2.getPlaceholder();
        if (!TextUtils.isEmpty(placeholder)) {
            setHint(placeholder);
        } else {
            setHint(stepField2.getTitle());
        }
        // Masking with 15 keeps the input class bits (TYPE_MASK_CLASS); 2 is TYPE_CLASS_NUMBER, so
        // a signed or decimal number type also takes the numeric watcher.
        if ((getInputType() & 15) == 2) {
            addTextChangedListener(this);
        } else {
            addTextChangedListener(new TextWatcher() {
                private String lastText;

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Text before each edit; afterTextChanged compares against it so that an edit
                    // leaving the text as it was is not reported.
                    this.lastText = s.toString();
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable s) {
                    String newText = s.toString();
                    // Only non-empty text lifts the error state; deleting down to empty keeps it.
                    if (!TextUtils.isEmpty(newText) && ItemTypeText.this.isErrorShown()) {
                        ItemTypeText.this.setErrorShown(false);
                        ItemTypeText.this.setErrorState(false);
                    }
                    if (ItemTypeText.this.listener != null && !newText.equals(this.lastText)) {
                        this.lastText = newText;
                        StepFieldValue value = StepFieldValue.of(stepField2.getKey(), new ItemValue(newText, ""));
                        ((StepFragment) ItemTypeText.this.listener).notifyFieldChanged(stepField2, value);
                    }
                }
            });
        }
        // If bind runs before setListener, the credential branch is skipped here and happens when
        // setListener calls loadSavedValue again.
        loadSavedValue();
    }

    @Override
    public final void bindItem(requests.BaseRequest baseRequest, int index) {
    }

    @Override
    public final void setDataSource(requests.BaseRequest baseRequest, models.BlockModel blockModel) {
    }

    @Override
    public final void attachFile(File file) {
    }

    protected final void loadSavedValue() {
        if (this.field.isPersistent()) {
            String key = "qs_" + this.field.getKey();
            // A missing key yields "", which clears the field; setText fires the installed
            // watcher, so any listener already set is notified.
            setText(AdSessionManager.getInstance().getPreferences().getString(key, ""));
        }
        if (this.field.isReadOnly()) {
            setEnabled(false);
        }
        // For the "email" key, a username from the listener's credentials overwrites any persisted
        // text, but only once a listener exists.
        if ("email".equals(this.field.getKey())) {
            FieldWidget.FieldListener fieldListener = this.listener;
            if (fieldListener != null) {
                Credentials credentials = ((StepFragment) fieldListener).getCredentials();
                if (credentials != null) {
                    setText(credentials.getUsername());
                }
            }
        }
    }

    /**
     * Switches the title colour between an error colour resource and a normal one.
     */
    private void setErrorState(boolean showError) {
        ((StepFieldView) this.stepField).getTitleView().setTextColor(ContextCompat.getColor(getContext(), showError ? 2131099965 : 2131100893));
    }

    @Override
    public final void setValue(StepFieldValue value) {
        ItemValue itemValue = value.getFirst(this.field.getKey());
        if (itemValue != null) {
            // The ItemValue id carries the text, matching how getValue builds it.
            setText(itemValue.getId());
            saveToPrefs();
        } else if (!this.field.isPersistent()) {
            setText((CharSequence) null);
        }
    }

    @Override
    public final StepFieldValue getValue() {
        // Each read persists the text for persistent fields; the result is never null, and empty
        // text gives an ItemValue with id "".
        saveToPrefs();
        String txt = getText().toString();
        return StepFieldValue.of(this.field.getKey(), new ItemValue(txt, ""));
    }

    @Override
    public final void onError(StepFieldValue stepFieldValue, String value) {
    }

    @Override
    public final void showError(CharSequence message) {
        ((SubitoEditTextLayout) getParent()).showError(message.toString());
        setErrorState(true);
        setErrorShown(true);
    }

    @Override
    public final void clearError() {
        ((SubitoEditTextLayout) getParent()).hideError();
    }

    @Override
    public final void setListener(FieldWidget.FieldListener listener2) {
        this.listener = listener2;
        loadSavedValue();
    }

    @Override
    public final void setCallback(callbacks.FieldChangeListener callback) {
    }

    @Override
    public final void attachView(FieldContainer stepField2) {
        this.stepField = stepField2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.bottomMargin += DensityUtils.of(getResources()).getSpacing();
        ((StepFieldView) stepField2).getContainer().setLayoutParams(params);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final boolean validate() {
        // TextUtils.isEmpty checks length only, so text made of spaces passes as filled.
        if (this.field.isOptional() || !TextUtils.isEmpty(getText().toString())) {
            setErrorShown(false);
            setErrorState(false);
            return true;
        }
        setErrorShown(true);
        showError(getContext().getString(2132017403));
        return false;
    }

    private void saveToPrefs() {
        // Stored as the raw text, not serialized, unlike the select widget.
        if (this.field.isPersistent()) {
            String content = getText().toString();
            String key = "qs_" + this.field.getKey();
            AdSessionManager.getInstance().saveString(key, content);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        charSequence.toString();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String newText;
        if (!this.updating) {
            this.updating = true;
            try {
                // Normalizes numeric input; text that is not a valid long is cleared
                newText = editable.toString();
                if (!TextUtils.isEmpty(newText)) {
                    try {
                        // Example: "007" parses to 7 and becomes "7"; "-", or twenty nines (beyond
                        // Long.MAX_VALUE), throws and clears the field. Both replace and clear
                        // call this watcher again, and that nested call stops at the guard.
                        editable.replace(0, editable.length(), Long.toString(Long.parseLong(newText)));
                    } catch (NumberFormatException ignore) {
                        editable.clear();
                    }
                }
            } finally {
                this.updating = false;
            }
        } else {
            // Reached only by the nested call from the rewrite above, so that rewrite triggers no
            // notification.
            return;
        }
        String newText2 = editable.toString();
        if (!TextUtils.isEmpty(newText2) && isErrorShown()) {
            setErrorShown(false);
            setErrorState(false);
        }
        // The numeric path reports once per outer edit, without comparing against the previous
        // text.
        if (this.listener != null) {
            StepFieldValue value = StepFieldValue.of(this.field.getKey(), new ItemValue(newText2, ""));
            ((StepFragment) this.listener).notifyFieldChanged(this.field, value);
        }
    }
}
