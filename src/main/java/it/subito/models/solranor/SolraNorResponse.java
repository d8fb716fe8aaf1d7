/*
 * Form submission response with a payment URL, a payment success pattern and a per-field error
 * map.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

import it.subito.R;
import it.subito.confs.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class SolraNorResponse extends SolraNorBaseResponse {

    @Key("payment_url")
    private String paymentUrl;
    @Key("confirm_url_regex_ok")
    private String paymentSuccessRegex;
    @Key("errors")
    private Map<String, String> errors = new HashMap<>();

    /**
     * Every added error also sets status to "ko", so isStatusOk then returns false.
     */
    public void addError(final String key, final String message) {
        errors.put(key, message);
        status = "ko";
    }

    public Map<String, String> getErrors() {
        return new HashMap<>(errors);
    }

    @Override
    public void serialize() {
        // Moves a "job_categories" error under the "job_categories[]" key and keeps its message.
        final String jobCategoriesError = errors.get("job_categories");

        if (jobCategoriesError != null) {
            errors.remove("job_categories");
            errors.put("job_categories[]", jobCategoriesError);
        }

        // Replace a too-many-ads email error with an ad limit error
        final String emailError = errors.get("email");

        if (emailError != null) {
            // An email error of exactly "ERROR_TOO_MANY_ADS" is dropped and replaced by an
            // "ad_limit" error with the localized message; through addError this also sets status
            // to "ko".
            if (emailError.equals("ERROR_TOO_MANY_ADS")) {
                errors.remove("email");
                addError("ad_limit", AppConfig.getInstance().getString(R.string.ad_limit_for_category_error));
            }
        }

        super.serialize();
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getPaymentSuccessRegex() {
        return paymentSuccessRegex;
    }

}
