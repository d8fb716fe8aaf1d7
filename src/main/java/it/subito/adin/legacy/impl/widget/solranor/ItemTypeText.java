/*
 * Binds one form field to a single-line Cactus text input and reports each change to the bound
 * StepFragment as a StepFieldValue under the field key. bindForm sets the input type, masking,
 * length cap and hint from the field, then attaches one of two text watchers. Persistent fields
 * keep their text in shared preferences under "qs_" plus the key, and restoreState reads it back.
 * The field must be bound with bindForm before bindFragment, setParentView must run before any
 * colour change, and the parent must be the helper-text container.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import solranor.request.SessionRequest;
import elrizo.SolraNorField;
import app.ad.events.NewSession;
import app.adin.config.PreferencesKt2;
import app.solranor.model.JsonModelContract;
import app.ui3.ContextExtensionsKt;
import cactus.tokens.SpacingsKt;
import it.subito.adin.legacy.impl.R;
import it.subito.adin.legacy.impl.android.InputTypes;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.TextViewStyles;
import it.subito.session.api.secret.Credentials;

import java.io.File;

public class ItemTypeText extends CactusTextField implements StepFieldDelegate,
        TextWatcher {

    /**
     * Set by bindFragment; while null, edits and sendValue deliver nothing.
     */
    private StepFragment fragment;

    /**
     * Form field from bindForm; every later method reads its key or flags, so none of them may run
     * before bindForm.
     */
    private SolraNorField field;
    /**
     * Step wrapper from setParentView whose label applyTextColor recolours.
     */
    private StepFieldView stepView;
    /**
     * True while the numeric watcher rewrites the text, so the afterTextChanged call caused by
     * that rewrite returns at once instead of recursing.
     */
    private boolean updating;

    public ItemTypeText(Context context) {
        super(context);
    }

    public ItemTypeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sends the current text only when b is false and a fragment is bound; with b true nothing
     * happens.
     */
    public static void sendValue(ItemTypeText view, boolean b) {
        if (!b) {
            if (view.fragment != null) {
                StepFieldValue value = StepFieldValue.of(view.field.getKey(),
                        new ItemValue(view.getText().toString(), ""));
                view.fragment.deliverFieldValue(view.field, value);
            }
        }
    }

    static Tag getFragment(ItemTypeText view) {
        return view.fragment;
    }

    /**
     * Lets the anonymous watcher in bindForm put the label back to its normal colour.
     */
    static void resetColor(ItemTypeText view) {
        view.applyTextColor(false);
    }

    @Override
    public boolean isComposite() {
        return true;
    }

    @Override
    public void bindForm(SolraNorField field) {
        this.field = field;
        setTag("field_" + field.getKey());
        String format = field.getFormat();
        // A result of 0 keeps the input type from the layout, and the watcher choice below reads
        // whichever type ends up set.
        int type = InputTypes.getInputType(format);
        if (type != 0) {
            // noinspection ResourceType
            setInputType(type);
        }

        // Password format only masks the shown characters; the delivered value is still the plain
        // text.
        if ("password".equals(format)) {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        Integer maxl = field.getMaxLength();
        // Replaces any filters already on the view with a single length cap, so with maxl 10 an
        // eleventh character is rejected.
        if (maxl != null) {
            setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxl)});
        }

        // A non-empty suffix takes priority over the placeholder as the hint.
        String hint = field.getSuffixWithSpace();
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        } else {
            setHint(field.getPlaceholder());
        }

        // Only the class bits decide, so a number class with signed or decimal flags still gets
        // the numeric watcher, and every other class gets the anonymous one.
        final int inputType = getInputType() & InputType.TYPE_MASK_CLASS;
        if (inputType == InputType.TYPE_CLASS_NUMBER) {
            addTextChangedListener(this);
        } else {
            addTextChangedListener(new TextWatcher() {
                // Text before the current edit, so an edit that leaves the text unchanged is not
                // delivered.
                private String previous;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previous = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // Typing into an errored field resets the error state and the label colour,
                    // but the helper text stays until clearError.
                    if (!TextUtils.isEmpty(text) && isErrored()) {
                        onCheckedChanged(false);
                        resetColor(ItemTypeText.this);
                    }
                    // Delivers only when a fragment is bound and the text differs from the text
                    // before the edit; for example, replacing "abc" with "abc" sends nothing.
                    if (getFragment(ItemTypeText.this) != null && !text.equals(previous)) {
                        previous = text;
                        StepFieldValue value = StepFieldValue.of(field.getKey(),
                                new ItemValue(text, ""));
                        ((StepFragment) getFragment(ItemTypeText.this)).deliverFieldValue(field, value);
                    }
                }
            });
        }

        // Restores persisted text and flags; if no fragment is bound yet, the email prefill waits
        // for the call in bindFragment.
        restoreState();
    }

    @Override
    public void bindSource(SessionRequest source, int options) {
        // Intentional empty impl
    }

    @Override
    public void bindData(SessionRequest source, JsonModelContract model) {
        // Intentional empty impl
    }

    @Override
    public void bindEvents(NewSession event) {

    }

    @Override
    public boolean validate() {
        // Only a required field with empty text fails; whitespace counts as text, so " " passes.
        if (!field.isOptional() && TextUtils.isEmpty(getText().toString())) {
            onCheckedChanged(true);
            // setError2 also shows the message and recolours the label.
            setError2(getContext().getString(R.string.required_field_error));
            return false;
        }
        // A passing check resets the error state and the label colour but leaves any helper text
        // shown.
        onCheckedChanged(false);
        applyTextColor(false);
        return true;
    }

    @Override
    public void bindFragment(StepFragment fragment) {
        this.fragment = fragment;
        // Runs restoreState again so the email prefill, which needs the fragment, can apply; any
        // setText there now reaches the watchers and is delivered to this fragment.
        restoreState();
    }

    @Override
    public void setParentView(StepFieldView view) {
        stepView = view;
        // New full-width params replace the container's old ones, with the token field margin
        // added to the default bottom margin.
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        lp.bottomMargin += SpacingsKt.getToSpacings(getResources()).getFieldMargin();
        stepView.getContainer().setLayoutParams(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setError2(CharSequence error) {
        // Requires the parent to be a SubitoEditTextLayout; any other parent makes this cast throw
        // ClassCastException.
        SubitoEditTextLayout overlapLayout = (SubitoEditTextLayout) getParent();
        overlapLayout.showHelperText(error.toString());
        applyTextColor(true);
        onCheckedChanged(true);
    }

    @Override
    public void setFile(File file) {
        // Intentional empty impl.
    }

    /**
     * Only hides the helper text; the error state and label colour are reset by validate or by
     * typing.
     */
    @Override
    public void clearError() {
        ((ItemTypeTextContainer) getParent()).hideHelperText();
    }

    @Override
    protected void onFinishInflate() {
        // Runs after inflation, so these settings override the same attributes set in XML.
        super.onFinishInflate();
        setOnFocusChangeListener(new ItemTypeTextFocusListener(this));
        setHintTextColor(ContextCompat.getColor(getContext(), R.color.placeholder));
        setTypeface(ContextExtensionsKt.getFontRegular(getContext()));
        TextViewStyles.applyCompactTextStyle(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void setValue(StepFieldValue value) {
        // Uses the first value's id as the text; when there is no entry for this key, a
        // non-persistent field is cleared and a persistent one keeps its text.
        ItemValue v = value.firstValue(field.getKey());
        if (v != null) {
            setText(v.getId());
            saveToPreferences();
        } else if (!field.isPersistent()) {
            setText(null);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Returns for the nested call fired by the s.replace or s.clear below.
        if (updating) {
            return;
        }
        updating = true;
        try {
            String txt = s.toString();
            if (!TextUtils.isEmpty(txt)) {
                try {
                    // Normalises the text through a long: "007" becomes "7" and "-0" becomes "0",
                    // while anything that does not parse, such as "12a" or a number outside the
                    // long range, clears the field.
                    long value = Long.parseLong(txt);
                    s.replace(0, s.length(), Long.toString(value));
                } catch (NumberFormatException e) {
                    s.clear();
                }
            }
        } finally {
            // The flag is reset in finally, so later edits are still handled even if the rewrite
            // throws.
            updating = false;
        }
        String text = s.toString();
        if (!TextUtils.isEmpty(text) && isErrored()) {
            onCheckedChanged(false);
            applyTextColor(false);
        }
        // Unlike the anonymous watcher, this path delivers every edit, even one that leaves the
        // text unchanged.
        if (fragment != null) {
            StepFieldValue value = StepFieldValue.of(field.getKey(), new ItemValue(text, ""));
            fragment.deliverFieldValue(field, value);
        }
    }

    @Override
    public void onFieldChanged(String field, StepFieldValue value) {

    }

    @Override
    public StepFieldValue getValue2() {
        // Reading the value also persists it, so for persistent fields getValue2 has a write side
        // effect.
        saveToPreferences();
        return StepFieldValue.of(this.field.getKey(), new ItemValue(getText().toString(), ""));
    }

    private void saveToPreferences() {
        if (this.field.isPersistent()) {
            SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());
            String key = "qs_" + this.field.getKey();
            // apply writes asynchronously, under the same "qs_" key that restoreState reads.
            preferences.edit()
                    .putString(key, getText().toString())
                    .apply();
        }
    }

    protected void restoreState() {
        // A missing key reads as empty text, so a persistent field with no saved value is set to
        // empty.
        if (this.field.isPersistent()) {
            SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());
            String key = "qs_" + this.field.getKey();
            String val = preferences.getString(key, "");
            setText(val);
        }
        if (this.field.isReadonly()) {
            setEnabled(false);
        }
        // For the email field, the stored credentials' username replaces any persisted text.
        if ("email".equals(field.getKey()) && fragment != null) {
            Credentials credentials = fragment.getCredentials();
            if (credentials != null) {
                setText(credentials.getUsername());
            }
        }
    }

    /**
     * Switches the step label, not the input text, between the error and hint colours; stepView
     * must already be set.
     */
    private void applyTextColor(boolean isError) {
        int color = isError ? R.color.error : R.color.hint;
        stepView.getLabelView().setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
