/*
 * Shows payment methods as radio buttons and reports the chosen method. setMethods adds one button
 * per method, keyed by a generated id in methodsById, and then hides the disabled ones.
 * selectMethod checks the method whose method and channel codes both match, or else the first one.
 * updateVisibility also moves the check off a hidden button.
 */
package it.subito.legacy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.collection.SparseArrayCompat;

import it.subito.common.ui.widget.TextViewStyles;
import it.subito.legacy.PaymentMethodBinder;
import it.subito.legacy.R;
import it.subito.legacy.models.solranor.SolraNorModels;

import java.util.List;

public class PaymentMethodView extends CategoryPriceView implements RadioGroup.OnCheckedChangeListener {

    public interface OnPaymentMethodSelectedListener {
        void onPaymentMethodSelected(SolraNorModels.PaymentMethod2 method);
    }

    private SparseArrayCompat<SolraNorModels.PaymentMethod2> methodsById;
    private OnPaymentMethodSelectedListener listener;

    public PaymentMethodView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PaymentMethodView(Context context) {
        super(context);
    }

    public PaymentMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the merge layout for this view instead of the inherited one.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.merge_payment_methods_layout;
    }

    public static PaymentMethodView create(Context context, ViewGroup parent, String label, String description) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        final PaymentMethodView optionView
                = (PaymentMethodView) inflater.inflate(R.layout.payment_methods, parent, false);
        optionView.setLabel(label);
        optionView.setDescription(description);

        optionView.setId(TextViewStyles.generateViewId());

        return optionView;
    }


    /**
     * Visibility is updated only after all methods are added, so a checked disabled method can be
     * replaced by an enabled one.
     */
    public void setMethods(List<SolraNorModels.PaymentMethod2> options) {
        for (SolraNorModels.PaymentMethod2 option : options) {
            addMethod(option, TextViewStyles.generateViewId());
        }
        updateVisibility();
    }

    /**
     * There is no check for a missing entry, so when the checked id has no method, such as -1, the
     * listener receives null.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        checkedId = optionsGroup.getCheckedRadioButtonId();

        if (listener == null)
            return;

        listener.onPaymentMethodSelected(methodsById.get(checkedId));
    }

    public void setOnPaymentMethodSelectedListener(OnPaymentMethodSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * If no method matches and nothing is checked, the method with the smallest key is checked. A
     * button that was checked before stays checked when there is no match.
     */
    public void selectMethod(String methodCode, String channelCode) {
        for (int i = 0, size = methodsById.size(); i < size; i++) {
            SolraNorModels.PaymentMethod2 pm = methodsById.valueAt(i);
            if (pm.getMethodCode().equals(methodCode) && pm.getChannelCode().equals(channelCode)) {
                int id = methodsById.keyAt(i);
                optionsGroup.check(id);
                break;
            }
        }
        if (methodsById.size() > 0 && optionsGroup.getCheckedRadioButtonId() == -1) {
            optionsGroup.check(methodsById.keyAt(0));
        }
    }

    /**
     * Each key must be the id of a RadioButton inside this view. For example, with A disabled and
     * checked, B enabled and C enabled, A is hidden and B becomes checked. If no method is
     * enabled, the hidden checked button stays checked.
     */
    public void updateVisibility() {
        SparseArrayCompat<SolraNorModels.PaymentMethod2> methods = methodsById;
        RadioButton firstEnabled = null;
        boolean disabled = false;
        for (int i = 0, size = methods.size(); i < size; i++) {
            RadioButton button = (RadioButton) findViewById(methods.keyAt(i));
            SolraNorModels.PaymentMethod2 pm = methods.valueAt(i);
            if (pm.isEnabled()) {
                if (firstEnabled == null) {
                    firstEnabled = button;
                }
                button.setVisibility(View.VISIBLE);
            } else {
                if (button.isChecked()) {
                    disabled = true;
                }
                button.setVisibility(View.GONE);
            }
        }
        if (disabled && firstEnabled != null) {
            firstEnabled.setChecked(true);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        optionsGroup.setOnCheckedChangeListener(this);
        methodsById = new SparseArrayCompat<>();
    }

    /**
     * The method is stored under the id first; PaymentMethodBinder then receives the new button
     * and the method.
     */
    private void addMethod(SolraNorModels.PaymentMethod2 option, int id) {
        methodsById.append(id, option);
        final RadioButton button = addOption(id);
        PaymentMethodBinder.bind(getContext(), option, button);
    }
}
