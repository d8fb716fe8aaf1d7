package it.subito.v2.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.subito.R;
import it.subito.networking.model.account.PaymentMethod;
import it.subito.v2.ui.PaymentMethodBinder;
import it.subito.v2.utils.IdGenerator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * View showing a list of payment methods.
 */
public class PaymentMethodsGroupView extends SingleChoiceGroupView {

    private @Nullable List<PaymentMethod> paymentMethods;

    private @Nullable PaymentMethod selectedMethod;

    public PaymentMethodsGroupView(@NotNull Context context) {
        super(context);
    }

    public PaymentMethodsGroupView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentMethodsGroupView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Update the list of payment methods rendered in the view.
     * <p>
     * The old list (if any) is discarded and the currently selected method restored if it is still available.
     *
     * @param paymentMethods The new list of payment methods to render.
     */
    public void setPaymentMethods(@NonNull List<PaymentMethod> paymentMethods) {
        // List.equals compares element by element. An equal list keeps the current buttons and
        // selection.
        if (this.paymentMethods != null && this.paymentMethods.equals(paymentMethods)) {
            return;
        }

        RadioGroup itemsGroup = getItems();
        // Read before the views are removed and clearCheck resets the checked id to -1.
        final int previouslySelectedMethodId = itemsGroup.getCheckedRadioButtonId();

        // Clean up old items
        itemsGroup.removeAllViews();
        // This fires the listener with -1, which leaves selectedMethod null until a new item is
        // checked.
        itemsGroup.clearCheck();
        // Assigned before any check call, so the listener resolves ids against the new list.
        this.paymentMethods = paymentMethods;

        // Add new items
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (PaymentMethod m : paymentMethods) {
            addMethodButton(inflater, m);
        }

        // Restore selected method if it still available
        PaymentMethod restoreMethod = findMethodById(paymentMethods, previouslySelectedMethodId);
        boolean stillAvailable = restoreMethod != null;

        // The -1 test keeps a "nothing selected" state from matching a method whose id happens to
        // be -1.
        if (previouslySelectedMethodId != -1 && stillAvailable) {
            itemsGroup.check(previouslySelectedMethodId);
        } else {
            if (paymentMethods.size() > 0) {
                // ..otherwise pick the first choice
                itemsGroup.check(IdGenerator.paymentMethodId(paymentMethods.get(0)));
            } else {
                // ..or no choice if the list is empty
                itemsGroup.check(-1);
            }
        }
    }

    /**
     * Add a payment method button to the view.
     * <p>
     * The button is rendered by {@link PaymentMethodBinder}.
     *
     * @param inflater A layout inflater.
     * @param method   The payment method to add to the view.
     */
    private void addMethodButton(@NonNull LayoutInflater inflater, @NonNull PaymentMethod method) {
        // The button id equals the method id, so a checked id maps back through findMethodById.
        final int methodId = IdGenerator.paymentMethodId(method);
        RadioButton methodButton = (RadioButton) inflater.inflate(R.layout
                .single_choice_item, this, false);
        methodButton.setId(methodId);
        getItems().addView(methodButton);

        PaymentMethodBinder.bind(getContext(), method, methodButton);
    }

    @Override
    protected void initViews() {
        super.initViews();

        final TextView label = getLabel();
        final TextView description = getDescription();
        final RadioGroup items = getItems();

        label.setText(R.string.payment_methods_label);
        description.setText(R.string.payment_methods_description);

        // Keeps selectedMethod in sync. It is null when nothing is checked or the id is not in the
        // current list.
        items.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedMethod = null;
                if (paymentMethods != null) {
                    selectedMethod = findMethodById(paymentMethods, checkedId);
                }
            }
        });
    }

    /**
     * Linear scan; the first match wins, and null is returned when nothing matches.
     */
    private @Nullable PaymentMethod findMethodById(@NonNull List<PaymentMethod> paymentMethods, int methodId) {
        PaymentMethod selected = null;
        for (PaymentMethod m : paymentMethods) {
            int currentMethodId = IdGenerator.paymentMethodId(m);
            if (currentMethodId == methodId) {
                selected = m;
                break;
            }
        }
        return selected;
    }

    public @Nullable PaymentMethod getSelectedPaymentMethod() {
        return selectedMethod;
    }

}
