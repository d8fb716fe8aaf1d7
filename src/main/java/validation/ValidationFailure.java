package validation;

/**
 * Base of the closed sets of validation errors (app.billing.ValidationError): a failed check on one
 * form field, with no state of its own.
 */
public abstract class ValidationFailure {
}
