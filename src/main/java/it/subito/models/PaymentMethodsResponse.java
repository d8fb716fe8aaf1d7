/*
 * A reply listing payment methods, each with a label, payment type, method and card type read from
 * JSON. The nested Method class exposes no accessors, only string constants.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import it.subito.models.solranor.SolraNorBaseResponse;

public class PaymentMethodsResponse extends SolraNorBaseResponse {

  /**
   * One element of payment_list; its instance fields are read only through the JSON mapping.
   */
  public static class Method {
    public static String TYPE_CC = "cc";
    public static String TYPE_FAST = "fast";

    public static String CC_TYPE_V = "V";

    @Key("label")
    private String label;

    @Key("payment_type")
    private String type;

    @Key("payment_method")
    private String method;

    @Key("cc_type")
    private String ccType;
  }

  @Key("payment_list")
  private PaymentMethodsResponse.Method[] methods;

}
