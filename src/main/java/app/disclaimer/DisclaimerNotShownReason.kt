package app.disclaimer

/**
 * Why the terms of service disclaimer is not shown now.
 */
sealed class DisclaimerNotShownReason {
    object NotEligible : DisclaimerNotShownReason()

    object WaitingConsentDelay : DisclaimerNotShownReason()

    object UserNotLogged : DisclaimerNotShownReason()

    object AlreadyAccepted : DisclaimerNotShownReason()

    object ShownRecently : DisclaimerNotShownReason()
}
