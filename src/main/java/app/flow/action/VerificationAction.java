/*
 * Five actions a verification flow can take, with no data attached to any constant.
 */
package app.flow.action;

public enum VerificationAction {
    VERIFY,
    CONTINUE,
    NEXT,
    CANCEL,
    RESEND
}
