package com.medallia.digital.mobilesdk;

/** Stand-in for the Medallia SDK's form listener (see MedalliaDigital): no form is ever shown. */
public abstract class MDFormListener {
    public void onFormDismissed(MDFormListenerData data) {
    }

    public void onFormSubmitted(MDFormListenerData data) {
    }
}
