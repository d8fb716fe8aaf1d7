/*
 * A form field shown as a switch with a title, an optional subtitle and optional help text, stored
 * as "1"/"Si" or "0"/"No" under the field key. onFinishInflate finds the child views, and bindForm
 * then sets the labels and the starting state: first the default value, then any saved preference
 * for persistent fields. Every check change clears the parent error and delivers getValue2 to the
 * StepFragment. getValue2 also writes the switch state to SharedPreferences under "qs_" plus the
 * key, so saving state, delivering and reading all persist it.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import solranor.request.SessionRequest;
import elrizo.SolraNorField;
import app.ad.events.NewSession;
import app.adin.config.PreferencesKt2;
import app.solranor.model.JsonModelContract;
import cactus.tokens.SpacingsKt;
import it.subito.adin.legacy.impl.R;
import it.subito.adin.legacy.impl.activities.SolraNorNg;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class ItemTypeBoolean extends ConstraintLayout implements StepFieldDelegate,
        CompoundButton.OnCheckedChangeListener {

    private AppCompatTextView subtitleView;

    private TextView titleView;

    private SwitchCompat switchControl;

    private AppCompatTextView helpView;

    private SolraNorField fieldDefinition;

    private StepFragment stepFragment;

    private StepFieldView stepFieldView;

    public ItemTypeBoolean(Context context) {
        super(context);
    }

    public ItemTypeBoolean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeBoolean(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setFile(final File file) {
    }

    @NotNull
    @Override
    public final StepFieldValue getValue2() {
        // Persist the switch state when the field is persistent
        saveToPreferences();

        ItemValue item;
        // The checked switch maps to id "1" and unchecked to id "0". setValue reads the same ids
        // back.
        if (switchControl.isChecked()) {
            item = new ItemValue("1", "Si");
        } else {
            item = new ItemValue("0", "No");
        }
        return StepFieldValue.of(fieldDefinition.getKey(), item);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    @Override
    public final void bindSource(@NotNull SessionRequest source, final int htmlFormNamesSelector) {
        // Unused
    }

    @Override
    public final void bindForm(@NotNull SolraNorField fieldDefinition) {
        this.fieldDefinition = fieldDefinition;
        setTag("field_" + fieldDefinition.getKey());

        // The subtitle and help views are only made visible here and are never hidden again.
        if (fieldDefinition.getTitle() != null) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(fieldDefinition.getTitle());
        }

        if (fieldDefinition.getTip() != null) {
            helpView.setVisibility(View.VISIBLE);
            helpView.setText(fieldDefinition.getTip());
        }

        titleView.setText(fieldDefinition.getDisplayLabel());

        String defaultValue = this.fieldDefinition.getDefaultValue();
        if (defaultValue != null) {
            // A default of "1" checks the switch; any other non-null default unchecks it. If
            // bindFragment already ran, a change here delivers a value through onCheckedChanged.
            switchControl.setChecked(defaultValue.equals("1"));
        }

        if (this.fieldDefinition.isPersistent()) {
            // The preference overrides the default. For example, key "x" reads "qs_x", and a
            // missing entry gives false.
            String key = "qs_" + this.fieldDefinition.getKey();
            boolean currentValue = PreferencesKt2.getPreferences(getContext()).getBoolean(key, false);

            switchControl.setChecked(currentValue);
        }

        if (this.fieldDefinition.isReadonly()) {
            // Disabling the root as well stops its click handler from toggling the switch.
            setEnabled(false);
            switchControl.setEnabled(false);
            findViewById(R.id.root).setEnabled(false);
        }

        // Only the item_shippable field, hosted by a SolraNorNg somewhere in the context chain,
        // gets markInvalidated.
        if (fieldDefinition.getKey().equals("item_shippable")) {
            Context context = getContext();
            SolraNorNg solraNor = null;
            // Walks the wrapper chain to find the hosting SolraNorNg. It stops at the first
            // context that is not a wrapper.
            while (context instanceof ContextWrapper) {
                if (context instanceof SolraNorNg) {
                    solraNor = (SolraNorNg) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }

            if (solraNor != null) {
                fieldDefinition.markInvalidated();
            }
        }
    }

    @Override
    public final void setError2(@NotNull CharSequence error) {

    }

    @Override
    public final void bindFragment(@NotNull StepFragment fragment) {
        stepFragment = fragment;
    }

    @Override
    public final void setValue(@NotNull StepFieldValue stepFieldValue) {
        String key = fieldDefinition.getKey();
        ItemValue value = stepFieldValue.firstValue(key);

        // A value without this key leaves the switch untouched.
        if (value == null) {
            return;
        }

        // The listener is detached while setting the state, so a restored or pushed value is not
        // delivered back to the fragment.
        switchControl.setOnCheckedChangeListener(null);
        switchControl.setChecked(value.getId().equals("1"));
        switchControl.setOnCheckedChangeListener(this);

        // Persist the switch state when the field is persistent
        saveToPreferences();
    }

    @Override
    public final void bindEvents(@NotNull NewSession newSession) {
    }

    @Override
    public final void onFieldChanged(@NotNull String name, @NotNull StepFieldValue value) {
        // Unused
    }

    @Override
    public final boolean isComposite() {
        return false;
    }

    @Override
    public final void bindData(@NotNull SessionRequest source, @NotNull JsonModelContract data) {
        // Unused
    }

    @Override
    public final void onCheckedChanged(@NotNull CompoundButton buttonView, final boolean isChecked) {
        // Both are null-checked because the listener can fire before setParentView or
        // bindFragment, for example from bindForm.
        if (stepFieldView != null) {
            stepFieldView.clearError();
        }
        if (stepFragment != null) {
            stepFragment.deliverFieldValue(fieldDefinition, getValue2());
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        // The layout must contain these ids. Tapping the root toggles the switch, which fires
        // onCheckedChanged like a direct tap.
        switchControl = findViewById(R.id.id_switch);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        helpView = findViewById(R.id.help);
        switchControl.setOnCheckedChangeListener(this);
        findViewById(R.id.root).setOnClickListener(v -> switchControl.toggle());
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // This uses the same SavedState format as the autocomplete field. The child state is the
        // value written by getValue2.
        StepFieldView.SavedState bundle = StepFieldView.SavedState.fromParcelable(state);
        super.onRestoreInstanceState(bundle.getParentState());
        setValue((StepFieldValue) bundle.getChildState());
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Saving state calls getValue2, so it also persists the preference.
        return StepFieldView.SavedState.create(superState, getValue2()).getBundle();
    }

    private void saveToPreferences() {
        // Non-persistent fields write nothing. apply() commits the edit to memory at once and
        // writes to disk in the background.
        if (fieldDefinition.isPersistent()) {
            SharedPreferences preferences = PreferencesKt2.getPreferences(getContext());
            String key = "qs_" + fieldDefinition.getKey();
            boolean switchValue = switchControl.isChecked();
            preferences.edit().putBoolean(key, switchValue).apply();
        }
    }

    @Override
    public final void clearError() {
    }

    @Override
    public final void setParentView(final StepFieldView stepFieldView) {
        this.stepFieldView = stepFieldView;

        // Apply custom layout params to the container of the parent view
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        // New params, so the bottom margin equals the field margin, applied to the parent's
        // container.
        params.bottomMargin += SpacingsKt.getToSpacings(getResources()).getFieldMargin();
        stepFieldView.getContainer().setLayoutParams(params);
    }

    @Override
    public final boolean validate() {
        // An optional field is always valid; a required one is valid only when switched on.
        return fieldDefinition.isOptional() || switchControl.isChecked();
    }

}
