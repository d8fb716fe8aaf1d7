/*
 * Binds one form field to a multi-line Cactus text area and reports each changed text to the bound
 * StepFragment as a StepFieldValue under the field key. bindForm sets the input type, masking,
 * length cap and hint from the field and attaches one of two text watchers. Persistent fields keep
 * their text in shared preferences under "qs_" plus the key, and restoreState reads it back. The
 * field must be bound with bindForm before bindFragment, setParentView must run before any colour
 * change, and the parent must be the helper-text container.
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
import it.subito.common.ui.widget.CactusTextArea;
import it.subito.common.ui.widget.TextViewStyles;
import it.subito.session.api.secret.Credentials;

import java.io.File;

public class ItemTypeTextArea extends CactusTextArea implements StepFieldDelegate,
        TextWatcher {

    /**
     * Set by bindFragment; while null, edits and sendValue deliver nothing.
     */
    private StepFragment fragment;
    /**
     * Form field from bindForm; every later method reads its key or flags.
     */
    private SolraNorField field;
    private StepFieldView stepView;
    /**
     * True while the numeric watcher rewrites the text, so the nested afterTextChanged call from
     * that rewrite returns at once.
     */
    private boolean updating;
    /**
     * Text captured in beforeTextChanged for the numeric watcher. The rewrite in afterTextChanged
     * fires beforeTextChanged again, so lastText then holds the text before normalising, such as
     * "07", and the normalised "7" is still delivered.
     */
    private String lastText;

    public ItemTypeTextArea(Context context) {
        super(context);
    }

    public ItemTypeTextArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeTextArea(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sends the current text only when b is false and a fragment is bound.
     */
    public static void sendValue(ItemTypeTextArea view, boolean b) {
        if (!b) {
            if (view.fragment != null) {
                StepFieldValue value = StepFieldValue.of(view.field.getKey(),
                        new ItemValue(view.getText().toString(), ""));
                view.fragment.deliverFieldValue(view.field, value);
            }
        }
    }

    static Tag getFragment(ItemTypeTextArea view) {
        return view.fragment;
    }

    /**
     * Lets the anonymous watcher put the label back to its normal colour.
     */
    static void resetColor(ItemTypeTextArea view) {
        view.applyTextColor(false);
    }

    @Override
    public boolean isComposite() {
        return true;
    }

    @Override
    public void bindSource(SessionRequest source, int options) {
        // Intentional empty impl
    }

    @Override
    public void bindEvents(NewSession event) {

    }

    @Override
    public void bindFragment(StepFragment fragment) {
        this.fragment = fragment;
        // Runs restoreState again now that the fragment is known, so the email field can take the
        // credentials username.
        restoreState();
    }

    @Override
    public void setParentView(StepFieldView view) {
        stepView = view;
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // New full-width params replace the container's old ones, with the token field margin
        // added to the bottom.
        lp.bottomMargin += SpacingsKt.getToSpacings(getResources()).getFieldMargin();
        stepView.getContainer().setLayoutParams(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Intentional empty impl
    }

    @Override
    public void setFile(File file) {
        // Intentional empty impl.
    }

    @Override
    public void bindData(SessionRequest source, JsonModelContract model) {
        // Intentional empty impl
    }

    @Override
    public void bindForm(SolraNorField field) {
        this.field = field;
        setTag("field_" + this.field.getKey());
        String format = this.field.getFormat();
        // A result of 0 keeps the layout's input type, and the watcher choice below uses whichever
        // type ends up set.
        int type = InputTypes.getInputType(format);
        if (type != 0) {
            // noinspection ResourceType
            setInputType(type);
        }

        if ("password".equals(format)) {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        Integer maxl = this.field.getMaxLength();
        // Replaces all existing filters with a single length cap.
        if (maxl != null) {
            setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxl)});
        }

        String hint = this.field.getSuffixWithSpace();
        // A non-empty suffix takes priority over the placeholder as the hint.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        } else {
            setHint(this.field.getPlaceholder());
        }

        final int inputType = getInputType() & InputType.TYPE_MASK_CLASS;
        // Only the input class decides; any number class gets this view's own normalising watcher.
        if (inputType == InputType.TYPE_CLASS_NUMBER) {
            addTextChangedListener(this);
        } else {
            addTextChangedListener(new TextWatcher() {
                // Text before the current edit; an edit that leaves the text unchanged is not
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
                    // New text clears the errored flag and the label colour, but the helper text
                    // stays until clearError.
                    if (!TextUtils.isEmpty(text) && isErrored()) {
                        setErrored(false);
                        resetColor(ItemTypeTextArea.this);
                    }
                    // Delivers only when a fragment is bound and the text changed; pasting "abc"
                    // over "abc" sends nothing.
                    if (getFragment(ItemTypeTextArea.this) != null && !text.equals(previous)) {
                        previous = text;
                        StepFieldValue value = StepFieldValue.of(field.getKey(),
                                new ItemValue(text, ""));
                        ((StepFragment) getFragment(ItemTypeTextArea.this)).deliverFieldValue(field, value);
                    }
                }
            });
        }

        restoreState();
    }

    @Override
    public boolean validate() {
        // Only a required field with empty text fails; whitespace alone passes.
        if (!this.field.isOptional() && TextUtils.isEmpty(getText().toString())) {
            setErrored(true);
            // setError2 sets the errored flag again and also shows the message and recolours the
            // label.
            setError2(getContext().getString(R.string.required_field_error));
            return false;
        }
        // A pass resets the flag and label colour but does not hide the helper text.
        setErrored(false);
        applyTextColor(false);
        return true;
    }

    @Override
    public void setError2(CharSequence error) {
        setErrored(true);
        applyTextColor(true);
        // Requires the parent to be a SubitoEditTextLayout; any other parent makes this cast
        // throw.
        SubitoEditTextLayout overlapLayout = (SubitoEditTextLayout) getParent();
        overlapLayout.showHelperText(error.toString());
    }

    /**
     * Only hides the helper text and leaves the errored flag as it is.
     */
    @Override
    public void clearError() {
        ((ItemTypeTextContainer) getParent()).hideHelperText();
    }

    @Override
    protected void onFinishInflate() {
        // Runs after inflation, so these settings override XML attributes; unlike the single-line
        // field, the hint colour is not changed here.
        super.onFinishInflate();
        setOnFocusChangeListener(new ItemTypeTextAreaFocusListener(this));
        setTypeface(ContextExtensionsKt.getFontRegular(getContext()));
        TextViewStyles.applyCompactTextStyle(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void setValue(StepFieldValue value) {
        // Uses the first value's id as the text; with no entry for this key, a persistent field
        // keeps its text and any other field is cleared.
        ItemValue v = value.firstValue(this.field.getKey());
        if (v != null) {
            setText(v.getId());
            saveToPreferences();
        } else if (!this.field.isPersistent()) {
            setText(null);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips the nested call triggered by the s.replace or s.clear below.
        if (updating) {
            return;
        }
        updating = true;
        try {
            String txt = s.toString();
            if (!TextUtils.isEmpty(txt)) {
                try {
                    // Normalises through a long: "0042" becomes "42", while text that does not
                    // parse, such as "4.2" or a value outside the long range, clears the field.
                    long value = Long.parseLong(txt);
                    s.replace(0, s.length(), Long.toString(value));
                } catch (NumberFormatException e) {
                    s.clear();
                }
            }
        } finally {
            // Resetting in finally keeps later edits from being ignored even if the rewrite
            // throws.
            updating = false;
        }
        String text = s.toString();
        if (!TextUtils.isEmpty(text) && isErrored()) {
            setErrored(false);
            resetColor(this);
        }
        // Skips delivery when the final text equals lastText.
        if (fragment != null && !text.equals(lastText)) {
            lastText = text;
            StepFieldValue value = StepFieldValue.of(field.getKey(), new ItemValue(text, ""));
            fragment.deliverFieldValue(field, value);
        }
    }

    @Override
    public void onFieldChanged(String field, StepFieldValue value) {

    }

    @Override
    public StepFieldValue getValue2() {
        // Reading the value also persists it for persistent fields.
        saveToPreferences();
        return StepFieldValue.of(
                this.field.getKey(),
                new ItemValue(getText().toString(), "")
        );
    }

    private void saveToPreferences() {
        if (this.field.isPersistent()) {
            SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());
            String key = "qs_" + this.field.getKey();
            // apply writes asynchronously, under the key that restoreState reads back.
            preferences.edit()
                    .putString(key, getText().toString())
                    .apply();
        }
    }

    protected void restoreState() {
        // A missing key gives empty text, so a persistent field with no saved value is emptied.
        if (this.field.isPersistent()) {
            SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());
            String key = "qs_" + this.field.getKey();
            String val = preferences.getString(key, "");
            setText(val);
        }
        // Read-only fields are disabled, and nothing here enables them again.
        if (this.field.isReadonly()) {
            setEnabled(false);
        }
        // For the email field, the credentials username overrides any persisted text, but only
        // once a fragment is bound.
        if ("email".equals(field.getKey()) && fragment != null) {
            Credentials credentials = fragment.getCredentials();
            if (credentials != null) {
                setText(credentials.getUsername());
            }
        }
    }

    private void applyTextColor(boolean isError) {
        // Recolours the step label, not the input; stepView must already be set.
        int color = isError ? R.color.error : R.color.hint;
        stepView.getLabelView().setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
