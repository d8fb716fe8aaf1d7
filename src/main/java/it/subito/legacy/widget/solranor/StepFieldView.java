/*
 * Wraps a single step field in a labelled container. onFinishInflate must run before bind, because
 * bind writes to the title, hint and error views it looks up. bind applies title and hint, may
 * hide the whole view depending on the field key and the hosting SolraNorNg, then picks a layout
 * from the field type and inflates it into the stub. After that every FieldWidget call is passed
 * to the inflated view when it implements FieldWidget. Error display is shared: a child with its
 * own label handles errors itself, otherwise the title is tinted and the error view is used.
 * SavedState wraps a Bundle holding this view's state, a child value and restored values.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import callbacks.FieldChangeListener;
import entities.BlockModel;
import it.subito.legacy.activities.SolraNorNg;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import requests.BaseRequest;

import java.io.File;
import java.util.Locale;

/**
 * Container for a single step field: shows its title and hint, inflates the
 * "ai_view_&lt;type&gt;" layout into its stub and forwards FieldWidget calls to it.
 */
public class StepFieldView extends RelativeLayout implements FieldWidget, FieldContainer {
    private StepField stepField;
    private TextView titleView;
    private TextView descriptionView;
    private LinearLayout container;
    private TextView hintView;
    private TextView errorView;
    private ViewStub contentStub;

    /**
     * Stays null when bind returns before inflating, so forwarded calls do nothing, getValue
     * returns null and validate returns true.
     */
    private View contentView;

    public StepFieldView(Context context) {
        super(context);
    }
    public StepFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public StepFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean hasOwnLabel() {
        // A container never claims its own label; only the inflated child can.
        return false;
    }

    @Override
    public final void attachFile(File file) {
        if (contentView instanceof FieldWidget)
            ((FieldWidget) contentView).attachFile(file);
    }

    @Override
    public final void setDataSource(BaseRequest request, BlockModel block) {
        if (contentView instanceof FieldWidget) {
            ((FieldWidget) contentView).setDataSource(request, block);
        }
    }

    @Override
    public final StepFieldValue getValue() {
        if (contentView instanceof FieldWidget)
            return ((FieldWidget) contentView).getValue();
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (contentView instanceof FieldWidget)
            ((FieldWidget) contentView).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void bind(StepField stepField) {
        this.stepField = stepField;

        String title = stepField.getLabel();

        // Boolean fields never show the title, even when a label is set; the hint below follows
        // the same rule.
        if (!TextUtils.isEmpty(title) && !this.stepField.getType().equals("boolean")) {
            this.titleView.setText(title);
            this.titleView.setVisibility(VISIBLE);
        } else {
            this.titleView.setVisibility(GONE);
        }

        String hint = stepField.getHint();

        if (!TextUtils.isEmpty(hint) && !stepField.getType().equals("boolean")) {
            hintView.setText(hint);
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(GONE);
        }

        // Unlike the key checks below, this hides without returning, so the content is still
        // inflated and bound while invisible.
        if (stepField.isHidden()) {
            hide();
        }

        // Each key check below returns before inflation, leaving contentView null for a field
        // hidden this way.
        if (stepField.getKey().equals("full_shipment")) {
            SolraNorNg solraNorNg = getSolraNorActivity();
            if (solraNorNg != null && solraNorNg.isNotShippable()) {
                hide();
                return;
            }
        }

        if (stepField.getKey().equals("name")) {
            SolraNorNg solraNorNg = getSolraNorActivity();
            if (solraNorNg != null && solraNorNg.isNotOffer()) {
                hide();
                return;
            }
        }

        // The email field is always hidden when hosted in an SolraNorNg.
        if (stepField.getKey().equals("email") && getSolraNorActivity() != null) {
            hide();
            return;
        }
        if (stepField.getKey().equals("more_photos")) {
            SolraNorNg solraNorNg = getSolraNorActivity();

            if (solraNorNg != null && solraNorNg.hasMorePhotosStep()) {
                hide();
                return;
            }

        }

        // Type "Select" resolves to the layout "ai_view_select". Locale.ROOT keeps the lowercasing
        // independent of the device language. A result of 0 means no such layout exists, and the
        // field is hidden.
        int fieldResId = getResources().getIdentifier(
                "ai_view_" + stepField.getType().toLowerCase(Locale.ROOT),
                "layout",
                getContext().getPackageName());

        if (fieldResId == 0) {
            hide();
            return;
        }

        this.contentStub.setLayoutResource(fieldResId);
        // A ViewStub replaces itself on inflate and can be inflated only once, so bind is meant to
        // run once per StepFieldView.
        View inflatedView = this.contentStub.inflate();

        // The mask keeps the low 28 bits, giving a non-negative id. A hashCode of -1 (0xFFFFFFFF)
        // becomes 0x0FFFFFFF = 268435455, below the 0x7f range of app resource ids.
        inflatedView.setId(stepField.hashCode() & 0xFFFFFFF);

        if (inflatedView instanceof FieldWidget) {
            FieldWidget uiField = (FieldWidget) inflatedView;
            // The child gets this container as its tracker before it binds.
            uiField.setStepTracker(this);
            uiField.bind(stepField);
            // A self-labelled child shows its own errors, so the shared error view is kept hidden.
            if (uiField.hasOwnLabel()) {
                this.errorView.setVisibility(View.GONE);
            }
        }

        contentView = inflatedView;
    }

    public final SolraNorNg getSolraNorActivity() {
        Context context = getContext();

        while (context instanceof ContextWrapper) {
            if (context instanceof SolraNorNg) {
                return (SolraNorNg) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public final TextView getDescriptionView() {
        return this.descriptionView;
    }

    public final LinearLayout getContainer() {
        return this.container;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final void hide() {
        this.setVisibility(GONE);
    }

    @Override
    public final void setCallback(FieldChangeListener listener) {
        if (contentView instanceof FieldWidget)
            ((FieldWidget) contentView).setCallback(listener);
    }

    @Override
    public final void setValueFor(StepFieldValue parentValue, String field) {
        if (contentView instanceof FieldWidget)
            ((FieldWidget) contentView).setValueFor(parentValue, field);
    }

    @Override
    public final void setValue(StepFieldValue value) {
        if (contentView instanceof FieldWidget)
            ((FieldWidget) contentView).setValue(value);
    }

    @Override
    public final void showError(CharSequence error) {
        // The title is tinted only while it is shown, and this happens even when the child then
        // displays the error itself.
        if (titleView.getVisibility() == View.VISIBLE) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), 2131099965));
        }

        if (contentView instanceof FieldWidget) {
            FieldWidget field = ((FieldWidget) contentView);

            if (field.hasOwnLabel()) {
                field.showError(error);
                return;
            }
        }

        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        this.titleView = findViewById(2131364400);
        this.descriptionView = findViewById(2131364399);
        this.container = findViewById(2131363034);
        this.hintView = findViewById(2131362033);
        this.errorView = findViewById(2131362031);
        this.contentStub = findViewById(2131362032);
    }

    @Override
    public final void bindItem(BaseRequest parentRequest, int index) {
        if (contentView instanceof FieldWidget) {
            ((FieldWidget) contentView).bindItem(parentRequest, index);
        }
    }

    @Override
    public final void clearError() {
        if (contentView instanceof FieldWidget) {
            FieldWidget field = ((FieldWidget) contentView);
            // Mirrors showError: a self-labelled child clears its own error, and the title colour
            // and shared error view are left untouched.
            if (field.hasOwnLabel()) {
                field.clearError();
                return;
            }
        }

        if (titleView.getVisibility() == View.VISIBLE) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), 2131100893));
        }

        errorView.setVisibility(View.GONE);
    }

    /**
     * Intentionally empty: this view is itself the tracker it hands to its child in bind.
     */
    @Override
    public final void setStepTracker(FieldContainer container) {
    }

    @Override
    public final boolean validate() {
        if (contentView instanceof FieldWidget) {
            return ((FieldWidget) contentView).validate();
        }
        // A field with no widget content, for example one hidden before inflation, never blocks
        // validation.
        return true;
    }

    @Override
    public final void setOnChangeListener(FieldWidget.FieldListener listener) {
        if (contentView instanceof FieldWidget) {
            ((FieldWidget) contentView).setOnChangeListener(listener);
        }
    }

    /**
     * Thin wrapper over a Bundle: "parent" holds this view's own state, "child" holds a field
     * value, and "restored_values" is filled separately through setRestoredValues.
     */
    public static final class SavedState {
        private Bundle state;

        public static SavedState restore(Parcelable state) {
            // Anything other than a Bundle, null included, is rejected.
            if (!(state instanceof Bundle))
                throw new IllegalArgumentException("Should be a Bundle");

            SavedState savedState = new SavedState();
            savedState.state = (Bundle) state;
            return savedState;
        }

        public static SavedState create(Parcelable instanceState, StepFieldValue childInstanceState) {
            SavedState savedState = new SavedState();
            savedState.state = new Bundle();
            savedState.state.putParcelable("parent", instanceState);
            savedState.state.putParcelable("child", childInstanceState);

            return savedState;
        }

        public Bundle getBundle() {
            return this.state;
        }

        public Parcelable getRestoredValues() {
            // Null until setRestoredValues has stored something under this key.
            return this.state.getParcelable("restored_values");
        }

        public void setRestoredValues(StepFieldValue restoredValues) {
            this.state.putParcelable("restored_values", restoredValues);
        }

        public Parcelable getParentState() {
            return this.state.getParcelable("parent");
        }

        public Parcelable getChildState() {
            return this.state.getParcelable("child");
        }

        public void putStringArray(String key, String[] array) {
            this.state.putStringArray(key, array);
        }

        public String[] getStringArray(String key) {
            return this.state.getStringArray(key);
        }
    }
}
