/*
 * JSON model that pairs a response status string with the payment method read from the "fastpay"
 * key.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;
import it.subito.models.PaymentMethodsResponse;

public class FastpayData extends BaseJsonModel {

    @Key("status")
    private String status;

    @Key("fastpay")
    private PaymentMethodsResponse.Method method;

}
