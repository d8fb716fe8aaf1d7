/*
 * Container that shows a field's label, tip and error and inflates the matching input widget into
 * a ViewStub. onFinishInflate finds the child views and must come before bindForm, which sets
 * label and tip, may hide the whole view, and otherwise picks the layout "ai_view_" plus the
 * lowercased field type, inflates it and binds the field to it. The other StepFieldDelegate calls
 * are passed to that inflated view when it implements the interface and skipped when it does not.
 * Errors go to the shared error text unless the child is composite, in which case the child shows
 * them.
 */
package it.subito.adin.legacy.impl.widget.solranor;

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

import elrizo.SolraNorField;
import app.ad.events.NewSession;
import app.solranor.model.JsonModelContract;
import solranor.request.SessionRequest;
import it.subito.adin.legacy.impl.activities.SolraNorNg;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import java.io.File;
import java.util.Locale;

/**
 * A View that contains both the field Label and the field value.
 * The value is managed by the inflated child view implementing {@link StepFieldDelegate}.
 */

public class StepFieldView
        extends RelativeLayout
        implements StepFieldDelegate, Marker2 {

    private TextView subtitleView;
    private TextView errorView;
    private TextView labelView;
    private TextView descriptionView;
    /**
     * Field last bound by bindForm.
     */
    private SolraNorField form;

    private ViewStub contentStub;
    /**
     * Null until bindForm inflates a widget, so forwarded calls do nothing before that or after
     * bindForm returned early.
     */
    private View childView; // inflated widget, usually a StepFieldDelegate

    /**
     * Wraps a Bundle holding the parent's and child's saved states, optional restored values and
     * string arrays under caller-chosen keys.
     */
    public static final class SavedState {

        private Bundle bundle;

        public static SavedState fromParcelable(Parcelable state) {
            // Only a Bundle can be wrapped; any other Parcelable, and null, throws.
            if (state instanceof Bundle) {
                SavedState savedState = new SavedState();
                savedState.bundle = (Bundle) state;
                return savedState;
            }
            throw new IllegalArgumentException("Should be a Bundle");
        }

        public static SavedState create(Parcelable parentState, Parcelable childState) {
            SavedState savedState = new SavedState();
            // Parent and child states are stored under "parent" and "child", read back by
            // getParentState and getChildState.
            savedState.bundle = new Bundle();
            savedState.bundle.putParcelable("parent", parentState);
            savedState.bundle.putParcelable("child", childState);
            return savedState;
        }

        public final void putRestoredState(Parcelable state) {
            bundle.putParcelable("restored_values", state);
        }

        public final void putStrings(String key, String[] strings) {
            bundle.putStringArray(key, strings);
        }

        public final Bundle getBundle() {
            return bundle;
        }

        public final Parcelable getRestoredState() {
            // Null when putRestoredState was never called on this bundle.
            return bundle.getParcelable("restored_values");
        }

        public final Parcelable getParentState() {
            return bundle.getParcelable("parent");
        }

        public final Parcelable getChildState() {
            return bundle.getParcelable("child");
        }

        public final String[] getStrings(String key) {
            return bundle.getStringArray(key);
        }
    }

    private LinearLayout container;

    public StepFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StepFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepFieldView(Context context) {
        super(context);
    }

    @Override
    public final void setFile(File file) {
        // Forwarding is skipped when no widget was inflated or it is not a StepFieldDelegate; the
        // same check guards the forwarding methods below.
        if (childView instanceof StepFieldDelegate) {
            ((StepFieldDelegate) childView).setFile(file);
        }
    }

    @Override
    public final StepFieldValue getValue2() {
        if (childView instanceof StepFieldDelegate) {
            return ((StepFieldDelegate) childView).getValue2();
        }
        // No value is available without a delegate child.
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (childView instanceof StepFieldDelegate) {
            ((StepFieldDelegate) childView).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void bindSource(SessionRequest request, int index) {
        if (childView instanceof StepFieldDelegate) {
            ((StepFieldDelegate) childView).bindSource(request, index);
        }
    }

    @Override
    public final void bindForm(SolraNorField field) {
        this.form = field;
        String label = field.getDisplayLabel();
        // The label is shown only when non-empty and the field type is not "boolean"; otherwise it
        // is removed from the layout.
        if (!TextUtils.isEmpty(label) && !form.getType().equals("boolean")) {
            labelView.setText(label);
            labelView.setVisibility(View.VISIBLE);
        } else {
            labelView.setVisibility(View.GONE);
        }

        String tip = field.getTip();
        // The tip follows the same rule as the label.
        if (!TextUtils.isEmpty(tip) && !field.getType().equals("boolean")) {
            subtitleView.setText(tip);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        // A hidden field still goes on to inflate its widget unless a later check returns first.
        if (field.isHidden()) {
            hide();
        }

        // For "full_shipment", "name" and "more_photos", a condition reported by the hosting
        // SolraNorNg hides the view and stops before any widget is inflated; outside SolraNorNg
        // these fields are inflated as usual.
        if (field.getKey().equals("full_shipment")) {
            SolraNorNg solraNor = getSolraNor();
            if (solraNor != null && solraNor.isNotShippable()) {
                hide();
                return;
            }
        }

        if (field.getKey().equals("name")) {
            SolraNorNg solraNor = getSolraNor();
            if (solraNor != null && solraNor.isNotJobOffer()) {
                hide();
                return;
            }
        }

        // "email" is hidden whenever the view is hosted by SolraNorNg.
        if (field.getKey().equals("email") && getSolraNor() != null) {
            hide();
            return;
        }


        if (field.getKey().equals("more_photos")) {
            SolraNorNg solraNor = getSolraNor();
            if (solraNor != null && solraNor.isMorePhotosPriceMissing()) {
                hide();
                return;
            }
        }

        // The layout name comes from the type, e.g. type "Town" gives "ai_view_town", resolved by
        // name at runtime.
        String layout = "ai_view_" + field.getType().toLowerCase(Locale.ROOT);

        int id = getResources().getIdentifier(layout, "layout", getContext().getPackageName());
        // getIdentifier returns 0 when no such layout exists; the view is then hidden and has no
        // child.
        if (id == 0) {
            hide();
            return;
        }

        contentStub.setLayoutResource(id);
        // inflate replaces the stub in the layout, so a second bindForm on the same view cannot
        // inflate again.
        View view = contentStub.inflate();
        // The id is the field's hash masked to its low 28 bits, which keeps it non-negative; e.g.
        // a hash of -1 gives 0x0FFFFFFF.
        view.setId(field.hashCode() & 0xfffffff);

        if (view instanceof StepFieldDelegate) {
            StepFieldDelegate fieldWidget = (StepFieldDelegate) view;
            // The child receives this container before its own bindForm runs.
            fieldWidget.setParentView(this);
            fieldWidget.bindForm(field);

            // A composite child shows its own errors, so the shared error text is hidden.
            if (fieldWidget.isComposite()) {
                errorView.setVisibility(View.GONE);
            }
        }

        // Stored even when the inflated view is not a delegate; the forwarding checks then find
        // nothing to call.
        childView = view;
    }

    @Override
    public final void setError2(CharSequence error) {
        // A visible label is recolored for the error in both cases, before the composite check.
        if (labelView.getVisibility() == View.VISIBLE) {
            labelView.setTextColor(ContextCompat.getColor(getContext(), 2131099969));
        }

        if (childView instanceof StepFieldDelegate) {
            StepFieldDelegate fieldWidget = (StepFieldDelegate) childView;
            // A composite child gets the error itself and the shared error text stays hidden.
            if (fieldWidget.isComposite()) {
                fieldWidget.setError2(error);
                return;
            }
        }

        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
    }

    public final SolraNorNg getSolraNor() {
        // Unwraps ContextWrapper layers until a SolraNorNg is found, returning null when the chain
        // ends without one.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof SolraNorNg) {
                return (SolraNorNg) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    @Override
    public final void bindFragment(StepFragment stepFragment) {
        if (childView instanceof StepFieldDelegate) {
            ((StepFieldDelegate) childView).bindFragment(stepFragment);
        }
    }

    @Override
    public final boolean isComposite() {
        return false; // always false
    }

    public final TextView getDescriptionView() {
        return descriptionView;
    }

    public final LinearLayout getContainer() {
        return container;
    }

    public final TextView getLabelView() {
        return labelView;
    }

    @Override
    public final void setValue(StepFieldValue value) {
        if (childView instanceof StepFieldDelegate) {
            ((StepFieldDelegate) childView).setValue(value);
        }
    }

    public final void hide() {
        // GONE, so the field takes no space in the layout.
        setVisibility(View.GONE);
    }

    @Override
    public final void bindEvents(NewSession event) {
        if (childView instanceof StepFieldDelegate) {
            ((StepFieldDelegate) childView).bindEvents(event);
        }
    }

    @Override
    public final void onFieldChanged(String fieldKey, StepFieldValue fieldValue) {
        if (childView instanceof StepFieldDelegate) {
            ((StepFieldDelegate) childView).onFieldChanged(fieldKey, fieldValue);
        }
    }

    @Override
    public final void bindData(SessionRequest requestData, JsonModelContract modelData) {
        if (childView instanceof StepFieldDelegate) {
            ((StepFieldDelegate) childView).bindData(requestData, modelData);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up by id after inflation; bindForm and the error methods rely on
        // them, so they must not run before this.
        labelView = findViewById(2131364417);
        descriptionView = findViewById(2131364416);

        container = findViewById(2131363042);
        subtitleView = findViewById(2131362030);
        errorView = findViewById(2131362028);
        contentStub = findViewById(2131362029);
    }

    @Override
    public final void clearError() {
        if (childView instanceof StepFieldDelegate) {
            StepFieldDelegate fieldWidget = (StepFieldDelegate) childView;
            // A composite child clears its own error and the label color is left as is; otherwise
            // a visible label gets its normal color back and the shared error text is hidden.
            if (fieldWidget.isComposite()) {
                fieldWidget.clearError();
                return;
            }
        }

        if (labelView.getVisibility() == View.VISIBLE) {
            labelView.setTextColor(ContextCompat.getColor(getContext(), 2131100903));
        }

        errorView.setVisibility(View.GONE);
    }

    /**
     * Ignored by the container.
     */
    @Override
    public final void setParentView(StepFieldView stepFieldView) {
    }

    @Override
    public final boolean validate() {
        if (childView instanceof StepFieldDelegate) {
            return ((StepFieldDelegate) childView).validate();
        }
        // Without a delegate child the field counts as valid.
        return true;
    }
}
