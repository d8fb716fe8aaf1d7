/*
 * Reads the "payments" array of a JSON object and keeps only the entries whose type is credit
 * card, PayPal or mobile payment, ignoring case. Each element is parsed through the context, and
 * the kept ones are wrapped in PaymentMethods in their original order.
 */
package it.subito.networking.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import it.subito.networking.model.account.PaymentMethod;
import it.subito.networking.model.account.PaymentMethods;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PaymentMethodsDeserializer implements JsonDeserializer<PaymentMethods> {

    public static final String PAYMENTS_FIELD = "payments";

    /**
     * Sets only the initial list capacity; more entries still fit.
     */
    private static final int DEFAULT_PAYMENT_METHODS_COUNT = 4;

    @Override
    public PaymentMethods deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        final List<PaymentMethod> paymentMethods = new ArrayList<>(DEFAULT_PAYMENT_METHODS_COUNT);

        // The whole input must be a JSON object that holds a "payments" array.
        final JsonArray paymentsArray = json.getAsJsonObject().getAsJsonArray(PAYMENTS_FIELD);

        for (JsonElement element : paymentsArray) {
            // Delegating to the context applies whatever adapter is registered for PaymentMethod.
            final PaymentMethod payment = context.deserialize(element, PaymentMethod.class);

            final String payType = payment.getType();
            final List<String> availablePaymentTypes = Arrays.asList(
                    "CreditCard".toLowerCase(Locale.getDefault()),
                    "PayPal".toLowerCase(Locale.getDefault()),
                    "MobilePayment".toLowerCase(Locale.getDefault())
            );
            // Entries with a null type or any other type are dropped. Both sides are lowercased
            // with the default locale, so "PAYPAL" and "paypal" both match "PayPal".
            if (payType != null && availablePaymentTypes.contains(payType.toLowerCase(Locale.getDefault()))) {
                paymentMethods.add(payment);
            }
        }

        return new PaymentMethods(paymentMethods);
    }

}
