package validation

import java.util.regex.Pattern

/**
 * A set of regular expressions used to validate billing info fields
 */
object ValidationPatterns {

    /**
     * Letter text pattern
     */
    val letterTextPattern = Pattern.compile("^(?=.*[a-zA-Z])[^%^/\\\\()=#+]*\$")

    /**
     * Text without forbidden special characters pattern
     */
    val safeTextPattern = Pattern.compile("^[^%^\\\\()=#+]*\$")


    /**
     * Postal code pattern
     */
    val postalCodePattern = Pattern.compile("^[0-9]{5}\$")

    /**
     * Vat code pattern
     */
    val vatNumberPattern = Pattern.compile("^[0-9]{11}\$")

    /**
     * Alphanumeric pattern
     */
    val alphanumericPattern = Pattern.compile("^[A-Za-z0-9]*\$")

    /**
     * Name pattern
     */
    val namePattern = Pattern.compile("^[a-zA-Z|\\s]+\$")

    /**
     * Phone pattern
     */
    val phonePattern = Pattern.compile("^[-+]?([0-9]\\s?){6,15}\$")

}
