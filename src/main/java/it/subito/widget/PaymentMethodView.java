/*
 * Presents payment methods as radio buttons under a label and description, and tells a listener
 * which method is checked. setMethods adds one button per method under a generated id that keys
 * methodsByButtonId, lets PaymentMethodBinder fill each button, and then hides the buttons of
 * disabled methods. selectMethod checks the method that matches a code and type, falling back to
 * the first entry, and every check change reaches the listener through onCheckedChanged.
 * updateButtonVisibility can be called again after enabled flags change, and it moves a check off
 * any button it hides.
 */
package it.subito.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import it.subito.R;
import it.subito.android.IdGenerator;
import it.subito.models.solranor.SolraNorTalviTecNg;
import it.subito.v2.ui.PaymentMethodBinder;

import java.util.List;

public class PaymentMethodView extends CategoryPriceView implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * Maps each generated button id to its method. SparseArrayCompat keeps its keys sorted, so
     * index 0 holds the smallest id.
     */
    private SparseArrayCompat<SolraNorTalviTecNg.Method> methodsByButtonId;
    private OnPaymentMethodSelectedListener methodSelectedListener;

    public PaymentMethodView(Context context) {
        super(context);
    }

    public PaymentMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PaymentMethodView(
            Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static PaymentMethodView create(
            Context context,
            ViewGroup container,
            String label,
            String description) {

        // The cast needs the root of R.layout.payment_methods to be a PaymentMethodView. It is
        // inflated unattached, so the caller adds it to the container.
        PaymentMethodView view = (PaymentMethodView)
                LayoutInflater.from(context).inflate(
                        R.layout.payment_methods, container, false);

        view.setLabel(label);
        view.setDescription(description);

        view.setId(IdGenerator.generateViewId());

        return view;
    }

    public void setMethods(List<SolraNorTalviTecNg.Method> methods) {
        for (SolraNorTalviTecNg.Method method : methods) {
            addMethod(method, IdGenerator.generateViewId());
        }

        // Runs once after all buttons exist, so buttons of disabled methods start out hidden.
        updateButtonVisibility();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the check is cleared the id is -1 and the map lookup returns null, so the listener
        // can receive a null method.
        int buttonId = optionsGroup.getCheckedRadioButtonId();

        if (methodSelectedListener != null) {
            methodSelectedListener.onMethodSelected(
                    methodsByButtonId.get(buttonId));
        }
    }

    public void selectMethod(String methodCode, String methodType) {
        int size = methodsByButtonId.size();

        for (int i = 0; i < size; i++) {
            SolraNorTalviTecNg.Method method = methodsByButtonId.valueAt(i);

            // Both code and type must match. getCode and getType must not return null, because
            // equals is called on their results.
            if (method.getCode().equals(methodCode)
                    && method.getType().equals(methodType)) {
                int id = methodsByButtonId.keyAt(i);
                optionsGroup.check(id);
                break;
            }
        }

        // When no match is found and nothing was checked before, the entry with the smallest id is
        // checked. A button that was already checked stays checked when nothing matches.
        if (size > 0
                && optionsGroup.getCheckedRadioButtonId() == -1) {
            optionsGroup.check(methodsByButtonId.keyAt(0));
        }
    }

    public void setOnPaymentMethodSelectedListener(OnPaymentMethodSelectedListener listener) {
        methodSelectedListener = listener;
    }

    public void updateButtonVisibility() {
        RadioButton firstAvailableButton = null;
        SparseArrayCompat<SolraNorTalviTecNg.Method> tempOption =
                methodsByButtonId;
        int size = tempOption.size();
        boolean mustRefresh = false;

        for (int i = 0; i < size; i++) {
            // Each button is found by the same id it was added under in addMethod.
            RadioButton button = (RadioButton) findViewById(tempOption.keyAt(i));

            if (tempOption.valueAt(i).isEnabled()) {
                if (firstAvailableButton == null) {
                    firstAvailableButton = button;
                }

                button.setVisibility(View.VISIBLE);
            } else {
                // A hidden button that is checked hands the selection to the first visible one
                mustRefresh |= button.isChecked();
                button.setVisibility(View.GONE);
            }
        }

        // When no method is enabled, the hidden button keeps its check.
        if (mustRefresh && firstAvailableButton != null) {
            firstAvailableButton.setChecked(true);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        optionsGroup.setOnCheckedChangeListener(this);
        methodsByButtonId = new SparseArrayCompat<SolraNorTalviTecNg.Method>();
    }

    private void addMethod(SolraNorTalviTecNg.Method option, int generatedButtonId) {
        methodsByButtonId.append(generatedButtonId, option);
        RadioButton button = addOptionButton(generatedButtonId);
        // PaymentMethodBinder fills the button's content from the method.
        PaymentMethodBinder.bind(getContext(), option, button);
    }

    @Override
    protected int getLayoutResourceId() {
        // Returned where CategoryPriceView asks for its layout resource. This is a different
        // resource from R.layout.payment_methods, which create inflates.
        return R.layout.merge_payment_methods_layout;
    }

    public interface OnPaymentMethodSelectedListener {
        void onMethodSelected(SolraNorTalviTecNg.Method method);
    }
}
