/*
 * Radio-button picker for payment methods, built on the labelled single-choice group.
 * setPaymentMethods rebuilds one button per method, each with a view id taken from the method's
 * hash code. The group's checked-change callback, wired in initViews, maps the checked id back to
 * a method, stores it as the current selection and passes it to the registered listener. When the
 * list is replaced, the old choice is kept if it is still present; otherwise the first method is
 * checked.
 */
package it.subito.promote.impl.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.subito.common.ui.DensityUtils;
import it.subito.legacy.PaymentMethodBinder;
import it.subito.networking.model.account.PaymentMethod;
import it.subito.promote.impl.R;

import java.util.List;

public class PaymentMethodsGroupView extends SingleChoiceGroupView {
    private List<PaymentMethod> paymentMethods;
    private PaymentMethod selectedPaymentMethod;
    private PaymentMethodChangeListener changeListener;

    public PaymentMethodsGroupView(Context context) {
        super(context);
    }

    public PaymentMethodsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentMethodsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        List<PaymentMethod> currentMethods = this.paymentMethods;
        // An equal list leaves the buttons and the checked state untouched, so repeated updates
        // with the same data cause no rebuild or listener call.
        if (currentMethods != null && currentMethods.equals(paymentMethods)) {
            return;
        }
        RadioGroup items = getItems();
        // Read before the buttons are removed, because clearing the group resets the checked id to
        // -1.
        int checkedId = items.getCheckedRadioButtonId();
        items.removeAllViews();
        // The checked id becomes -1 here while the old list is still stored. Stable ids are never
        // negative, so the callback finds no method and the selection is set to null.
        items.clearCheck();
        this.paymentMethods = paymentMethods;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (PaymentMethod paymentMethod : paymentMethods) {
            addPaymentMethodItem(inflater, paymentMethod);
        }
        // Example: if the old choice had id 12345 and an equal method is in the new list, its
        // button gets id 12345 again and is re-checked. Otherwise the first method is checked, or
        // nothing when the list is empty.
        boolean checkedStillPresent = findPaymentMethodById(paymentMethods, checkedId) != null;
        if (checkedId != -1 && checkedStillPresent) {
            items.check(checkedId);
        } else if (paymentMethods.size() > 0) {
            items.check(stableId(paymentMethods.get(0)));
        } else {
            items.check(-1);
        }
    }

    private void addPaymentMethodItem(LayoutInflater layoutInflater, PaymentMethod paymentMethod) {
        int id = stableId(paymentMethod);
        RadioButton button = (RadioButton) layoutInflater.inflate(R.layout.single_choice_item, this, false);
        button.setId(id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        // Each button gets an 8dp top margin, converted to pixels for the current screen density.
        params.setMargins(0, (int) DensityUtils.dpToPx(getContext(), 8f), 0, 0);
        button.setLayoutParams(params);
        getItems().addView(button);
        // Called after the button is added to the group. The binder fills the button's content
        // from the method.
        PaymentMethodBinder.bind(getContext(), paymentMethod, button);
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView label = getLabel();
        TextView description = getDescription();
        RadioGroup items = getItems();
        label.setText(R.string.payment_methods_label);
        description.setText(R.string.payment_methods_description);
        items.setOnCheckedChangeListener((group, checkedId) -> onPaymentMethodChecked(group, checkedId));
    }

    private void onPaymentMethodChecked(RadioGroup radioGroup, int checkedId) {
        // The field is cleared first, so a checked id with no matching method, including -1,
        // leaves no selection.
        this.selectedPaymentMethod = null;
        List<PaymentMethod> methods = this.paymentMethods;
        if (methods != null) {
            this.selectedPaymentMethod = findPaymentMethodById(methods, checkedId);
            PaymentMethodChangeListener listener = this.changeListener;
            if (listener != null) {
                PaymentMethod selected = this.selectedPaymentMethod;
                if (selected != null) {
                    listener.onPaymentMethodChanged(selected);
                }
            }
        }
    }

    private PaymentMethod findPaymentMethodById(List<PaymentMethod> paymentMethods, int id) {
        for (PaymentMethod paymentMethod : paymentMethods) {
            if (stableId(paymentMethod) == id) {
                return paymentMethod;
            }
        }
        return null;
    }

    public PaymentMethod getSelectedPaymentMethod() {
        return this.selectedPaymentMethod;
    }

    public void setPaymentMethodChangeListener(PaymentMethodChangeListener paymentMethodChangeListener) {
        this.changeListener = paymentMethodChangeListener;
    }

    // Non-negative view id derived from the object's hash code
    private static int stableId(Object object) {
        // Clearing the sign bit keeps ids away from -1, which the group uses to mean nothing is
        // checked. Methods with equal hash codes share an id, and a lookup returns the first of
        // them in list order.
        return object.hashCode() & 0x7fffffff;
    }

    public interface PaymentMethodChangeListener {
        void onPaymentMethodChanged(PaymentMethod paymentMethod);
    }
}
