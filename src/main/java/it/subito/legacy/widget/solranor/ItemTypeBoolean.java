/*
 * On/off form step field built from a SwitchCompat, a label, an optional subtitle and hint, and a
 * row that toggles the switch when tapped. bindField fills the texts from the StepField and sets
 * the initial switch state. Each check change clears the field view's error and reports the new
 * value to the StepFragment listener. For persistent fields, the switch state is also kept in
 * AdSessionManager preferences under "qs_" plus the field key: it is read back on bind and written
 * whenever the value is read or restored.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import blocks.BlockModel;
import it.subito.common.ui.DensityUtils;
import it.subito.legacy.activities.SolraNorNg;
import it.subito.legacy.fragments.solranor.StepFragment;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import listeners.FieldChangeListener;
import requests.BaseRequest;
import session.AdSessionManager;

import java.io.File;

public class ItemTypeBoolean extends ConstraintLayout implements FieldWidget, CompoundButton.OnCheckedChangeListener {
    private StepField fieldDef;
    private FieldContainer fieldView;

    private AppCompatTextView hintView;
    private AppCompatTextView subtitleView;
    private TextView labelView;
    private FieldListener listener;
    private SwitchCompat switchView;

    @Override
    public final void clearErrorState() {
    }

    @Override
    public final boolean isAutocomplete() {
        return false;
    }

    @Override
    public final StepFieldValue getFieldValue() {
        if (fieldDef.isPersistent()) {
            // Reading the value has a side effect for persistent fields: the current state is
            // written to preferences, so both onSaveInstanceState and onCheckedChanged store it.
            String switchKey = QUICK_SWITCH_PREFIX + fieldDef.getKey();
            AdSessionManager.getInstance().saveBoolean(switchKey, switchView.isChecked());
        }

        // Checked maps to id "1" and unchecked to id "0"; the result holds a single entry under
        // the field key.
        ItemValue itemValue = switchView.isChecked() ? new ItemValue("1", "Si") : new ItemValue("0", "No");

        return StepFieldValue.of(fieldDef.getKey(), itemValue);
    }

    @Override
    public final void setLayoutError(CharSequence error) {
    }

    @Override
    public final void setListener(FieldListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        switchView = findViewById(2131363021);
        labelView = findViewById(2131363023);
        subtitleView = findViewById(2131363020);
        hintView = findViewById(2131363019);
        switchView.setOnCheckedChangeListener(this);
        // Tapping the row toggles the switch, which in turn fires onCheckedChanged.
        findViewById(2131363022).setOnClickListener(v -> toggleSwitch(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final boolean validate() {
        // A required field validates only when the switch is on; an optional field always passes.
        return fieldDef.isOptional() || switchView.isChecked();
    }

    @Override
    public final void onSectionChanged(BaseRequest request, BlockModel currentSection) {
    }

    @Override
    public final void onItemSelected(BaseRequest request, int position) {
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        StepFieldView.SavedState savedState = StepFieldView.SavedState.restore(state);
        super.onRestoreInstanceState(savedState.getParentState());
        restoreValue((StepFieldValue) savedState.getChildState());
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Goes through getFieldValue, so saving instance state also writes the preference for
        // persistent fields.
        return StepFieldView.SavedState.create(super.onSaveInstanceState(), getFieldValue()).getBundle();
    }

    @Override
    public final void onValidationChanged(FieldChangeListener listener) {
    }

    @Override
    public final void onValueChanged(StepFieldValue value, String key) {
    }

    @Override
    public final void bindField(StepField mFieldDef) {
        this.fieldDef = mFieldDef;
        setTag("field_" + this.fieldDef.getKey());

        if (mFieldDef.getSubtitle() != null) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(mFieldDef.getSubtitle());
        }

        if (mFieldDef.getHintText() != null) {
            hintView.setVisibility(VISIBLE);
            hintView.setText(mFieldDef.getHintText());
        }

        labelView.setText(mFieldDef.getTitle());

        // A default of "1" checks the switch, and any other non-null default unchecks it.
        String oldValue = fieldDef.getDefaultValue();
        if (oldValue != null) {
            switchView.setChecked(oldValue.equals("1"));
        }

        // For persistent fields the stored state overrides the default, falling back to false when
        // nothing has been stored yet. Each setChecked in bindField that changes the state fires
        // onCheckedChanged, which notifies the listener if one is already set.
        if (fieldDef.isPersistent()) {
            String switchKey = QUICK_SWITCH_PREFIX + fieldDef.getKey();
            boolean lastValue = AdSessionManager.getInstance().getPreferences().getBoolean(switchKey, false);
            switchView.setChecked(lastValue);
        }

        // Disables the view, the switch and the tappable row, so none of them can change the
        // value.
        if (this.fieldDef.isReadOnly()) {
            setEnabled(false);
            switchView.setEnabled(false);
            findViewById(2131363022).setEnabled(false);
        }

        if (mFieldDef.getKey().equals("item_shippable")) {
            SolraNorNg activity = null;
            // Walks the ContextWrapper chain. Shipping is enabled only when an SolraNorNg hosts
            // the view.
            for (Context context = getContext(); context instanceof ContextWrapper;
                    context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof SolraNorNg) {
                    activity = (SolraNorNg) context;
                    break;
                }
            }
            if (activity != null) {
                mFieldDef.enableShipping();
            }
        }
    }

    @Override
    public final void attachFieldView(FieldContainer view) {
        fieldView = view;
        RelativeLayout.LayoutParams statusParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        statusParams.bottomMargin = statusParams.bottomMargin + DensityUtils.from(getResources()).getSpacing();

        View container = ((StepFieldView) fieldView).getContainer();
        container.setLayoutParams(statusParams);
    }

    public ItemTypeBoolean(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemTypeBoolean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeBoolean(Context context) {
        super(context);
    }

    private static final String QUICK_SWITCH_PREFIX = "qs_";

    @Override
    public final void onFileSelected(File uri) {
    }

    @Override
    public final void restoreValue(StepFieldValue value) {
        // Nothing changes when the restored value has no entry for this key.
        ItemValue restoredValue = value.getFirst(fieldDef.getKey());
        if (restoredValue != null) {
            // The listener is detached so that restoring neither clears errors nor notifies the
            // StepFragment, and then it is reattached.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(restoredValue.getId().equals("1"));
            switchView.setOnCheckedChangeListener(this);

            if (fieldDef.isPersistent()) {
                String switchKey = QUICK_SWITCH_PREFIX + fieldDef.getKey();
                AdSessionManager.getInstance().saveBoolean(switchKey, switchView.isChecked());
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (fieldView != null) {
            ((StepFieldView) fieldView).clearError();
        }

        // The listener is cast to StepFragment; the getFieldValue call here also stores the state
        // for persistent fields.
        if (listener != null) {
            ((StepFragment) listener).notifyFieldChanged(fieldDef, getFieldValue());
        }
    }

    public static void toggleSwitch(ItemTypeBoolean self) {
        self.switchView.toggle();
    }
}
